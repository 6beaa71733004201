/*
 * Feeds JsonUtil.parseAlbumListByPage fixed strings and reads the Object array it returns. Slot 0
 * is the ErrorInfo with the reply code and message, slot 1 the list of AlbumInfo, and slots 2 and
 * 3 the tcount and pcount values. One test parses a two-album page and checks how the JSON fields
 * map to AlbumInfo getters. The other checks that empty input gives null, non-JSON input gives
 * null code and list slots, and a refusal keeps its message but has no list.
 */
package com.elrevex.sxls.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.entity.AlbumInfo;
import com.elrevex.sxls.entity.ErrorInfo;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A paged list reply as the shop lists receive it, and the replies that carry no list. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {
	// album.php?a=list&t=tj&ps=2&pi=1 from the stub server, descriptions shortened.
	private static final String LIST = "{\"code\":100,\"msg\":\"\",\"tcount\":6,\"pcount\":3,\"items\":["
			+ "{\"id\":1,\"title\":\"清晨儿歌\",\"addtime\":\"2013-06-01\",\"isfree\":1,"
			+ "\"img_url\":\"http://203.0.113.10/sxlsprj/upload/img/a1.png\",\"score\":0,\"bgcolor\":\"#ff3a7bd5\","
			+ "\"subtitle\":\"清晨出门时听的儿歌\",\"url\":\"http://203.0.113.10/sxlsprj/album.html?id=1\",\"isbuy\":0,"
			+ "\"description\":\"一路唱着歌去上学。\"},"
			+ "{\"id\":2,\"title\":\"小熊的故事\",\"addtime\":\"2013-06-03\",\"isfree\":0,"
			+ "\"img_url\":\"http://203.0.113.10/sxlsprj/upload/img/a2.png\",\"score\":50,\"bgcolor\":\"#ffd5793a\","
			+ "\"subtitle\":\"睡前故事第一辑\",\"url\":\"http://203.0.113.10/sxlsprj/album.html?id=2\",\"isbuy\":1,"
			+ "\"description\":\"小熊和它的朋友们。\"}]}";

	@Before
	public void setUp() {
		Host.start();
	}

	@Test
	public void albumListPageGivesItemsAndPaging() {
		Object[] result = JsonUtil.parseAlbumListByPage(LIST);
		assertEquals(100, ((ErrorInfo) result[0]).getCode());
		// Unchecked cast: slot 1 is taken to hold AlbumInfo items.
		List<AlbumInfo> items = (List<AlbumInfo>) result[1];
		assertEquals(2, items.size());
		AlbumInfo free = items.get(0), priced = items.get(1);
		assertEquals(1, free.getId());
		assertEquals("清晨儿歌", free.getTitle());
		assertEquals("http://203.0.113.10/sxlsprj/upload/img/a1.png", free.getImageUrl());
		// isfree 1 and isbuy 0 map to isFree true and isBought false; the second album has the
		// opposite values.
		assertTrue(free.isFree());
		assertFalse(free.isBought());
		assertEquals(2, priced.getId());
		assertFalse(priced.isFree());
		assertTrue(priced.isBought());
		// The integer score 50 comes back as a float, compared here with zero tolerance.
		assertEquals(50f, priced.getScore(), 0f);
		assertEquals("小熊和它的朋友们。", priced.getDescription());
		// The paging slots are compared as boxed Integers, so they must hold Integer objects, 6
		// from tcount and 3 from pcount.
		assertEquals(6, result[2]);
		assertEquals(3, result[3]);
	}

	@Test
	public void repliesWithoutListLeaveSlotsEmpty() {
		// Empty input gives no array at all. The malformed reply below still gives an array, with
		// null slots.
		assertNull(JsonUtil.parseAlbumListByPage(""));
		Object[] malformed = JsonUtil.parseAlbumListByPage("<html>502 Bad Gateway</html>");
		assertNull(malformed[0]);
		assertNull(malformed[1]);
		// Code 102 without items: the message is read and the list slot stays null.
		Object[] refused = JsonUtil.parseAlbumListByPage("{\"code\":102,\"msg\":\"请先登录\"}");
		assertEquals("请先登录", ((ErrorInfo) refused[0]).getMessage());
		assertNull(refused[1]);
	}
}
