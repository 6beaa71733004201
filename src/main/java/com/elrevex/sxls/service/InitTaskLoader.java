/*
 * ResultDispatcher built from the parsed init response's error info and data, keeping a reference
 * to the InitTask that created it.
 */
package com.elrevex.sxls.service;

import android.content.Context;

import com.elrevex.sxls.entity.ErrorInfo;
import com.elrevex.sxls.util.ResultDispatcher;

final class InitTaskLoader extends ResultDispatcher {

	/**
	 * The owner.
	 */
	final InitTask owner;

	/**
	 * Creates a new InitTaskLoader instance.
	 */
	InitTaskLoader(final InitTask task, final Context context, final ErrorInfo errorInfo, Object... params) {
		super(context, errorInfo, params);
		owner = task;
	}
}
