/*
 * Turns stored share-account tokens and expiry times into ShareAccount rows, one for each entry in
 * names.
 */
package com.elrevex.sxls.util;

import android.content.Context;

import com.elrevex.sxls.entity.ShareAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound share accounts, in the preferences file "account". For account type t the bind
 * screen stores "token_t" and "expires_t" (time in ms at which the binding ends).
 */
public final class AccountStore extends PreferenceStore {
	/**
	 * The order here fixes each account's type number: index 0 is type 1, index 1 is type 2.
	 */
	private static final String[] names = {"新浪微博", "腾讯微博"};

	public AccountStore(Context context) {
		super(context, "account");
	}

	/**
	 * One row per account type (1, 2, ...): bindState 1 bound, -1 expired, 0 unbound.
	 */
	public static List buildAccounts(AccountStore store) {
		List accounts = new ArrayList();
		for (int i = 0; i < names.length; i++) {
			ShareAccount account = new ShareAccount();
			account.setType(i + 1);
			account.setName(names[i]);
			// An empty or missing token wins, so an unbound account reads 0 even if an old expiry
			// remains. Otherwise an expiry that was never stored (0) or that lies before now gives
			// -1.
			if (store.getString("token_" + (i + 1), "").length() == 0) {
				account.setBindState(0);
			} else if (store.prefs.getLong("expires_" + (i + 1), 0) < System.currentTimeMillis()) {
				account.setBindState(-1);
			} else {
				account.setBindState(1);
			}
			accounts.add(account);
		}
		return accounts;
	}
}
