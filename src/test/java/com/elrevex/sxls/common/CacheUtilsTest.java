/*
 * Calls HttpUtils.httpGetCached and httpGet, then reads the CacheUtils singleton using the same
 * URL as the key. A successful first page is stored under its exact URL. The same list with &pi=2
 * added, and a reply with code 0, leave nothing stored.
 */
package com.elrevex.sxls.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elrevex.sxls.Host;
import com.elrevex.sxls.entity.ResponseInfo;
import com.elrevex.sxls.util.HttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offline copy: a list's first page is kept by URL; later pages and failed replies are not. */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {
	private static final String LIST = "http://203.0.113.10/sxlsprj/api/v1/album.php?a=list&t=tj&ps=2";

	@Before
	public void setUp() {
		Host.start();
	}

	@Test
	public void firstPageIsKeptForOffline() {
		ResponseInfo info = HttpUtils.httpGetCached(LIST);
		// Code 1 marks a reply that arrived; its body carries the server's own code field, 100.
		assertEquals(1, info.getCode());
		assertTrue(info.getContent().startsWith("{\"code\":100"));
		assertEquals(info.getContent(), CacheUtils.getInstance().getCache(LIST));
		// Keys are whole URLs, so adding &pi=2 makes a separate key that nothing has filled.
		assertNull(CacheUtils.getInstance().getCache(LIST + "&pi=2"));
	}

	@Test
	public void moreAndFailedRepliesAreNotKept() {
		// The page-2 fetch itself succeeds with code 1, so the empty cache entry cannot be put
		// down to a failed request.
		assertEquals(1, HttpUtils.httpGet(LIST + "&pi=2").getCode());
		assertNull(CacheUtils.getInstance().getCache(LIST + "&pi=2"));
		String missing = "http://203.0.113.10/sxlsprj/nothing";
		ResponseInfo info = HttpUtils.httpGetCached(missing);
		// A missing path gives code 0 and null content, and nothing is stored for it.
		assertEquals(0, info.getCode());
		assertNull(info.getContent());
		assertNull(CacheUtils.getInstance().getCache(missing));
	}
}
