/*
 * Checks that profile edits survive a save and a fresh load. open() starts MyUserInfoActivity and
 * treats its scroll view turning visible as the sign that the profile has loaded, before any field
 * is read. The test signs in a new account and changes name, gender, birthday (via the date
 * picker) and children's age (via a list dialog). It then saves and reads everything back from a
 * second instance, so the save-and-load round trip is what gets checked, not the first screen's
 * state.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.app.MainApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J14: the profile is loaded, edited and saved; a new load shows the saved values. */
@RunWith(RobolectricTestRunner.class)
public class MyUserInfoActivityTest {
	private MainApp app;

	@Before
	public void setUp() {
		app = (MainApp) Host.start();
	}

	private MyUserInfoActivity open() {
		MyUserInfoActivity info = Host.open(new Intent(app, MyUserInfoActivity.class));
		assertTrue(Host.await(() -> info.scrollView.getVisibility() == View.VISIBLE, 5000));
		return info;
	}

	@Test
	public void profileLoadedEditedAndSaved() {
		String name = LoginActivityTest.signInNewUser(app);
		MyUserInfoActivity info = open();
		assertEquals(name, info.usernameView.getText().toString());

		info.nameEdit.setText("小明家长");
		info.femaleButton.setChecked(true);
		info.birthdayView.performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so updateDate(2007, 8, 15) comes back as "2007-09-15"
		// after the reload.
		date.updateDate(2007, 8, 15);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.step();
		info.childrenAgeView.performClick();
		// clickOnItem(5) picks the sixth entry of the age list, which the reloaded screen shows as
		// "6".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		info.findViewById(R.id.btn_do).performClick();
		// The success toast is awaited before reopening; otherwise the second load could run
		// before the save has finished.
		assertTrue(Host.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

		MyUserInfoActivity again = open();
		assertEquals("小明家长", again.nameEdit.getText().toString());
		assertTrue(again.femaleButton.isChecked());
		assertEquals("2007-09-15", again.birthdayView.getText().toString());
		assertEquals("6", again.childrenAgeView.getText().toString());
	}
}
