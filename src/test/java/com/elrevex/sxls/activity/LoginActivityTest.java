/*
 * Drives the login and register screens as a user would, by filling their EditText fields and
 * clicking buttons, then polls with Host.await until the server round trip shows its outcome.
 * signIn and signInNewUser are static so the other screen tests can log in before opening account
 * screens. Each test gets the app from Host.start() as a MainApp, so the stored "token" config
 * entry can be read to tell whether a login took effect. Results of screens started for a result
 * are handed back by hand with receiveResult.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.util.HttpUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J13: registering returns to login with the name filled; logging in stores the token; a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private MainApp app;

	@Before
	public void setUp() {
		app = (MainApp) Host.start();
	}

	/** Logs in on the login screen, as a user would; the token is then stored. */
	static void signIn(MainApp app, String name, String pwd) {
		LoginActivity login = Host.open(new Intent(app, LoginActivity.class));
		login.usernameEdit.setText(name);
		login.passwordEdit.setText(pwd);
		login.findViewById(R.id.btn_login).performClick();
		// The only success signal is the login screen finishing itself within 5000 ms. A refused
		// login therefore fails this assertion instead of blocking the test.
		assertTrue(Host.await(login::isFinishing, 5000));
	}

	/** Registers a new user (password "pw") on the stub server and logs in as it. */
	static String signInNewUser(MainApp app) {
		// nanoTime makes each call produce a new name, so a repeated run does not try to register
		// a name used before.
		String name = "u" + System.nanoTime();
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("name", name));
		form.add(new BasicNameValuePair("", "pw"));
		form.add(new BasicNameValuePair("email", "u@example.com"));
		// The account is created with a direct HTTP post, so RegisterActivity is not involved. The
		// response is not read: if registering fails, the await inside signIn fails instead.
		HttpUtils.httpPost(form, "http://203.0.113.10/sxlsprj/api/v1/userinfo.php?a=register");
		signIn(app, name, "pw");
		return name;
	}

	@Test
	public void registerThenLogIn() {
		LoginActivity login = Host.open(new Intent(app, LoginActivity.class));
		login.findViewById(R.id.btn_register).performClick();
		// Peeking leaves the register intent queued. The same intent is later passed to
		// receiveResult as the request being answered.
		Intent toRegister = shadowOf(login).peekNextStartedActivity();
		RegisterActivity register = (RegisterActivity) Host.next(login, 2000);
		String name = "r" + System.nanoTime();
		((EditText) register.findViewById(R.id.et_name)).setText(name);
		((EditText) register.findViewById(R.id.et_email)).setText("r@example.com");
		((EditText) register.findViewById(R.id.et_pwd)).setText("secret");
		((EditText) register.findViewById(R.id.et_confirm_pwd)).setText("secret");
		register.findViewById(R.id.btn_register).performClick();
		// The success dialog comes only after the register request returns, so its message is
		// polled until it ends with the new name.
		assertTrue(Host.await(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).endsWith(name), 5000));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.step();
		assertTrue(register.isFinishing());
		// Feeds RegisterActivity's result code and intent into LoginActivity. The next assertion
		// proves the user name reached the login field through that result.
		shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
		assertEquals(name, login.usernameEdit.getText().toString());

		login.passwordEdit.setText("secret");
		login.findViewById(R.id.btn_login).performClick();
		assertTrue(Host.await(login::isFinishing, 5000));
		// A successful login finishes with result code 100, and the token config entry is no
		// longer empty.
		assertEquals(100, shadowOf(login).getResultCode());
		assertFalse(app.getConfig("token", "").isEmpty());
	}

	@Test
	public void missingOrWrongPasswordIsRefused() {
		LoginActivity login = Host.open(new Intent(app, LoginActivity.class));
		login.usernameEdit.setText("demo");
		login.findViewById(R.id.btn_login).performClick();
		// With the password left empty, the refusal is a toast raised at once, so no waiting is
		// needed.
		assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());

		login.passwordEdit.setText("wrong");
		login.findViewById(R.id.btn_login).performClick();
		// The wrong password is refused only after the request returns. The screen then stays open
		// and the token remains the empty default.
		assertTrue(Host.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertFalse(login.isFinishing());
		assertEquals("", app.getConfig("token", ""));
	}

	@Test
	public void registerRefusesUnconfirmedPassword() {
		RegisterActivity register = Host.open(new Intent(app, RegisterActivity.class));
		((EditText) register.findViewById(R.id.et_name)).setText("someone");
		((EditText) register.findViewById(R.id.et_email)).setText("s@example.com");
		((EditText) register.findViewById(R.id.et_pwd)).setText("one");
		((EditText) register.findViewById(R.id.et_confirm_pwd)).setText("two");
		register.findViewById(R.id.btn_register).performClick();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		// The mismatch is caught before anything else happens: both the result dialog and
		// progressDialog are still null.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null && register.progressDialog == null);
	}
}
