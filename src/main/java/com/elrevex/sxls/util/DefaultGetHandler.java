/*
 * Runs a GET by passing it straight to CacheUtils.requestGet and returning that result unchanged.
 */
package com.elrevex.sxls.util;

import com.elrevex.sxls.common.CacheUtils;

import org.apache.http.client.methods.HttpGet;

final class DefaultGetHandler implements GetRequestHandler {

	@Override
	public final Object execute(HttpGet get) {
		return CacheUtils.requestGet(get);
	}

}
