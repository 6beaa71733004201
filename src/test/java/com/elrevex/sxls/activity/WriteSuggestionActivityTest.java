/*
 * Drives the feedback screen under Robolectric. Each test opens WriteSuggestionActivity through
 * Host.open, sets its public edit fields directly and clicks the btn_do view. The first test
 * expects the screen to finish and a thanks toast. The second expects refusal toasts for blank and
 * over-long content, with the screen left open and no submitTask created.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.app.MainApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** J18: feedback (name, content of at most 500 characters, counted, contact) is sent; empty or long content is refused. */
@RunWith(RobolectricTestRunner.class)
public class WriteSuggestionActivityTest {
	private MainApp app;

	@Before
	public void setUp() {
		app = (MainApp) Host.start();
	}

	@Test
	public void feedbackSent() {
		WriteSuggestionActivity write = Host.open(new Intent(app, WriteSuggestionActivity.class));
		write.nameEdit.setText("家长");
		write.contentEdit.setText("希望多一些故事");
		write.contactEdit.setText("parent@example.com");
		// The counter shows 500 minus the content length, padded by two spaces on each side; the
		// content here is 7 characters, so 500 - 7 = 493.
		assertEquals("  493  ", write.countView.getText().toString());
		write.findViewById(R.id.btn_do).performClick();
		// The screen is not expected to finish at the moment of the click, so Host.await polls
		// isFinishing for up to 5000 ms.
		assertTrue(Host.await(write::isFinishing, 5000));
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyOrLongContentRefused() {
		WriteSuggestionActivity write = Host.open(new Intent(app, WriteSuggestionActivity.class));
		// Content made only of spaces counts as empty.
		write.contentEdit.setText("   ");
		write.findViewById(R.id.btn_do).performClick();
		assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());

		char[] text = new char[501];
		Arrays.fill(text, '长');
		write.contentEdit.setText(new String(text));
		// 501 characters give 500 - 501 = -1, yet the counter reads 1, so it shows the overshoot
		// without a sign.
		assertEquals("  1  ", write.countView.getText().toString());
		write.findViewById(R.id.btn_do).performClick();
		assertEquals("反馈内容不能超过500字", ShadowToast.getTextOfLatestToast());
		assertFalse(write.isFinishing());
		assertTrue(write.submitTask == null);
	}
}
