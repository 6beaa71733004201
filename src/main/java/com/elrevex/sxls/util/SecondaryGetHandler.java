package com.elrevex.sxls.util;

import com.elrevex.sxls.common.CacheUtils;

import org.apache.http.client.methods.HttpGet;

/**
 * GET strategy for httpGetSecondary; it delegates to CacheUtils.requestSecondaryGet, and the
 * result is cast to ResponseInfo.
 */
final class SecondaryGetHandler implements GetRequestHandler {

	@Override
	public final Object execute(HttpGet get) {
		return CacheUtils.requestSecondaryGet(get);
	}

}
