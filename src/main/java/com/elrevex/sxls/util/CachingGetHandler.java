/*
 * Implements GetRequestHandler by passing the HttpGet straight through; it holds no state, so one
 * instance can serve every request.
 */
package com.elrevex.sxls.util;

import com.elrevex.sxls.common.CacheUtils;

import org.apache.http.client.methods.HttpGet;

/**
 * GET strategy for httpGetCached; it delegates to CacheUtils.requestGetAndCache, and the
 * result is cast to ResponseInfo.
 */
final class CachingGetHandler implements GetRequestHandler {

	@Override
	public final Object execute(HttpGet get) {
		return CacheUtils.requestGetAndCache(get);
	}

}
