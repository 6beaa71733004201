/*
 * Tests the album detail screen through its package-visible fields (album, listView, the buttons
 * and the comment box), using the stub server's albums 1, 3 and 12. setUp starts a fresh host and
 * empties the tables, so saving the free album starts from an empty shelf. open builds the screen
 * for an album id by intent and waits until its album field is set; comment reads the text of a
 * row built through the list's adapter.
 */
package com.elrevex.sxls.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.R;
import com.elrevex.sxls.Saved;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.d.AlbumDao;
import com.elrevex.sxls.entity.AlbumInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/**
 * J8 album detail: opened from a shop list it shows the album with gallery and comments; a
 * comment needs login and, once posted, is listed; 更多评论 brings the rest, each once; sharing without WeChat fails; the free
 * album's button saves it and opens its tracks.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumShopDetailActivityTest {
	private MainApp app;

	@Before
	public void setUp() {
		app = (MainApp) Host.start();
		Saved.clear(app);
	}

	private AlbumShopDetailActivity open(int id) {
		AlbumShopDetailActivity detail = Host.open(new Intent(app, AlbumShopDetailActivity.class)
				.putExtra("id", id).putExtra("title", "t"));
		// The assertions that follow read views filled in once album is set.
		assertTrue(Host.await(() -> detail.album != null, 5000));
		return detail;
	}

	private static String comment(AlbumShopDetailActivity detail, int row) {
		ListView list = detail.listView;
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_content)).getText().toString();
	}

	@Test
	public void showsAlbumPostsCommentAndSavesFreeAlbum() {
		Activity tab = Host.tab(Host.open(new Intent(app, AlbumShopActivity.class).putExtra("tab_index", 0)));
		ListView list = AlbumShopActivityTest.list(tab);
		assertTrue(Host.await(() -> list.getAdapter() != null, 5000));
		// The right-hand icon of the shop's first row opens that album's detail screen.
		list.getAdapter().getView(0, null, list).findViewById(R.id.iv_icon_right).performClick();
		AlbumShopDetailActivity detail = (AlbumShopDetailActivity) Host.next(tab, 5000);
		assertTrue(Host.await(() -> detail.album != null, 5000));
		assertEquals("清晨儿歌", detail.titleView.getText().toString());
		assertEquals("一路唱着歌去上学，轻快的儿歌陪孩子走过每个清晨。", detail.descriptionView.getText().toString());
		assertEquals(3, detail.gallery.getAdapter().getCount());
		assertTrue(detail.listView.getAdapter().getCount() >= 2);
		assertEquals("免费", detail.actionButton.getText().toString());

		detail.msgButton.performClick();
		// With no token in the config, the comment button opens the login screen instead of the
		// comment box.
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		detail.findViewById(R.id.btn_share).performClick();
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

		// Storing the token from GiveCountActivityTest.login(0) makes the screen count as logged
		// in.
		app.putConfig("token", GiveCountActivityTest.login(0));
		detail.msgButton.performClick();
		detail.sendButton.performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		// nanoTime makes the text unique, so the check below finds this post and not one from an
		// earlier run.
		String text = "好听 " + System.nanoTime();
		detail.commentEdit.setText(text);
		detail.sendButton.performClick();
		assertTrue(Host.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
		// A fresh detail screen for album 1 lists the new comment first.
		assertEquals(text, comment(open(1), 0));

		// The free album's button saves it to the shelf table, opens its tracks with the album as
		// an extra, and closes the detail screen.
		detail.actionButton.performClick();
		Intent tracks = shadowOf(detail).getNextStartedActivity();
		assertEquals(AudioShopActivity.class.getName(), tracks.getComponent().getClassName());
		assertEquals(1, ((AlbumInfo) tracks.getSerializableExtra("album")).getId());
		assertTrue(new AlbumDao(app).existsByFlagId(1));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void moreCommentsBringsEveryRemainingCommentOnce() {
		AlbumShopDetailActivity detail = open(3);
		// Album 3 shows 10 comments at first; one click on more brings the total to 12, all
		// distinct, and hides the button.
		assertEquals(10, detail.listView.getAdapter().getCount());
		detail.moreButton.performClick();
		assertTrue(Host.await(() -> detail.listView.getAdapter().getCount() == 12, 5000));
		Set<String> texts = new HashSet<>();
		for (int row = 0; row < 12; row++) {
			texts.add(comment(detail, row));
		}
		assertEquals(12, texts.size());
		assertEquals(View.GONE, detail.moreButton.getVisibility());
	}

	@Test
	public void pricedAlbumAsksForLogin() {
		AlbumShopDetailActivity detail = open(12);
		// Logged out, the priced album's button opens login, and the detail screen stays open.
		assertEquals("捐赠", detail.actionButton.getText().toString());
		detail.actionButton.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertFalse(detail.isFinishing());
	}
}
