package com.elrevex.sxls.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.app.MainApp;
import com.elrevex.sxls.entity.BookInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ShopSmokeTmp {
	static String album(int id, int free) {
		return "{\"id\":" + id + ",\"title\":\"专辑" + id + "\",\"addtime\":\"2013\",\"isfree\":" + free + ",\"img_url\":\"\",\"score\":50,\"bgcolor\":\"#ff3a7bd5\",\"subtitle\":\"sub\",\"url\":\"http://x/\",\"isbuy\":0";
	}
	static String comment(int id) {
		return "{\"id\":" + id + ",\"uid\":1,\"addtime\":\"t\",\"content\":\"c" + id + "\",\"replycontent\":\"\",\"name\":\"n\"}";
	}
	static String reply(String uri, String body) {
		System.out.println("REQ " + uri + " BODY " + body);
		if (uri.contains("a=list") && uri.contains("album.php") || uri.contains("a=search"))
			return "{\"code\":100,\"msg\":\"\",\"tcount\":12,\"pcount\":2,\"items\":[" + album(1, 1) + "}," + album(2, 0) + "}]}";
		if (uri.contains("a=detail"))
			return "{\"code\":100,\"msg\":\"\"," + album(2, 0).substring(1) + ",\"description\":\"desc\",\"items_pic\":[{\"id\":1,\"img_url\":\"http://203.0.113.10/none.png\"}],\"items_comment\":[" + comment(1) + "]}";
		if (uri.contains("comment.php?a=list"))
			return "{\"code\":100,\"msg\":\"\",\"tcount\":2,\"pcount\":2,\"items\":[" + comment(2) + "]}";
		if (uri.contains("comment.php?a=add"))
			return "{\"code\":100,\"msg\":\"评论成功\"}";
		if (uri.contains("podcast.php"))
			return "{\"code\":100,\"msg\":\"\",\"tcount\":1,\"pcount\":1,\"items\":[{\"id\":7,\"title\":\"t7\",\"duration\":\"01:02\",\"img_url\":\"\",\"file_url\":\"http://203.0.113.10/a.mp3\",\"addtime\":\"x\",\"bgcolor\":\"#ff112233\",\"clickcount\":1,\"filesize\":10,\"url\":\"u\",\"isfree\":1,\"author\":\"a\"}]}";
		if (uri.contains("a=buy"))
			return "{\"code\":100,\"msg\":\"捐赠成功\"}";
		return null;
	}

	@Test
	public void smoke() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18089), 0);
		server.createContext("/", ex -> {
			InputStream in = ex.getRequestBody();
			String body = new String(in.readAllBytes(), "UTF-8");
			String r = reply(ex.getRequestURI().toString(), body);
			byte[] b = r == null ? new byte[0] : r.getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(r == null ? 404 : 200, b.length == 0 ? -1 : b.length);
			OutputStream os = ex.getResponseBody();
			os.write(b);
			os.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "18089");
		try {
			RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 19;
			Host.start();
			// tabs
			AlbumShopTjActivity tj = Robolectric.buildActivity(AlbumShopTjActivity.class, new Intent().putExtra("tab_index", 0)).setup().get();
			System.out.println("TJ list " + Host.await(() -> tj.listView.getDataAdapter() != null, 8000) + " items " + tj.items.size());
			Button more = (Button) tj.listView.getFooterView();
			more.performClick();
			System.out.println("TJ more " + Host.await(() -> tj.items.size() == 4, 8000));
			AlbumShopActivity host = Robolectric.buildActivity(AlbumShopActivity.class, new Intent().putExtra("tab_index", 0)).setup().get();
			View tab3 = ((android.view.ViewGroup) host.findViewById(com.elrevex.sxls.R.id.ll_tabs_container)).getChildAt(3);
			tab3.performClick();
			System.out.println("TAB " + host.tabHost.getCurrentTabTag() + " " + host.titleView.getText());
			// search
			AlbumShopSearchActivity s = Robolectric.buildActivity(AlbumShopSearchActivity.class, new Intent().putExtra("tab_index", 3)).setup().get();
			Host.await(() -> s.inputMethod != null, 2000);
			s.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
			Host.step();
			System.out.println("SEARCH empty toast [" + ShadowToast.getTextOfLatestToast() + "] content vis " + s.contentLayout.getVisibility());
			s.searchEdit.setText("专辑");
			s.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
			System.out.println("SEARCH " + Host.await(() -> s.pullListView.getDataAdapter() != null, 8000) + " " + s.items.size());
			// detail
			AlbumShopDetailActivity d = Robolectric.buildActivity(AlbumShopDetailActivity.class, new Intent().putExtra("id", 2).putExtra("title", "专辑2")).setup().get();
			System.out.println("DETAIL " + Host.await(() -> d.album != null, 8000) + " btn " + d.actionButton.getText() + " state " + d.actionState + " comments " + d.adapter.getCount() + " more vis " + d.moreButton.getVisibility());
			d.moreButton.performClick();
			System.out.println("MORE " + Host.await(() -> d.moreButton.isEnabled(), 8000) + d.adapter.getCount() + " vis " + d.moreButton.getVisibility());
			d.actionButton.performClick();
			Intent login = shadowOf(d).getNextStartedActivity();
			System.out.println("DO logged out -> " + (login == null ? null : login.getComponent().getShortClassName()));
			((MainApp) RuntimeEnvironment.getApplication()).putConfig("token", "tok1");
			d.actionButton.performClick();
			Intent give = shadowOf(d).getNextStartedActivity();
			System.out.println("DO logged in -> " + give.getComponent().getShortClassName() + " score " + give.getIntExtra("score", -1));
			d.msgButton.performClick();
			System.out.println("POPUP " + d.postPopup.isShowing());
			d.commentEdit.setText("好听");
			d.sendButton.performClick();
			System.out.println("POST " + Host.await(() -> d.commentEdit.getText().length() == 0, 8000) + " toast " + ShadowToast.getTextOfLatestToast());
			d.findViewById(com.elrevex.sxls.R.id.btn_share).performClick();
			System.out.println("SHARE toast " + ShadowToast.getTextOfLatestToast());
			// give count
			GiveCountActivity g = Robolectric.buildActivity(GiveCountActivity.class, give).setup().get();
			System.out.println("GIVE score " + g.scoreView.getText() + " count " + g.countInput.getText());
			g.findViewById(com.elrevex.sxls.R.id.btn_do).performClick();
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			System.out.println("GIVE " + Host.await(() -> g.isFinishing(), 8000) + " result " + shadowOf(g).getResultCode() + " toast " + ShadowToast.getTextOfLatestToast());
			// audio shop
			BookInfo b = new BookInfo();
			b.setBookId(1); b.setTitle("专辑1"); b.setFinished(true); b.setSummary("#ff000000"); b.setCategory(""); b.setPublisher("p"); b.setCover("c");
			AudioShopActivity a = Robolectric.buildActivity(AudioShopActivity.class, new Intent().putExtra("album", b)).setup().get();
			System.out.println("AUDIO " + Host.await(() -> a.adapter != null, 8000));
			View row = a.adapter.getView(0, null, a.listView);
			Button btn = (Button) row.findViewById(com.elrevex.sxls.R.id.btn_do);
			System.out.println("AUDIO btn " + btn.getText());
			btn.performClick();
			System.out.println("AUDIO saved " + Host.await(() -> a.playingState.contains("#7#"), 8000) + " " + a.playingState);
			Host.await(() -> false, 1500);
			View row2 = a.adapter.getView(0, null, a.listView);
			System.out.println("AUDIO btn after " + ((Button) row2.findViewById(com.elrevex.sxls.R.id.btn_do)).getText());
		} finally {
			server.stop(0);
		}
	}
}
