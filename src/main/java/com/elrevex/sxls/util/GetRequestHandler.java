/*
 * Runs a prepared HttpGet, letting HttpUtils pick how a GET is carried out through the handler
 * object it passes in.
 */
package com.elrevex.sxls.util;

import org.apache.http.client.methods.HttpGet;

interface GetRequestHandler {
	public Object execute(HttpGet get);
}
