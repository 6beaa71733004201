/*
 * Tells Apache HttpClient whether to retry a request after an IOException, capping attempts at
 * CacheUtils.maxRetries.
 */
package com.elrevex.sxls.common;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.protocol.HttpContext;

final class RetryHandler implements HttpRequestRetryHandler {
    RetryHandler() {
    }

    // Retries lost responses and timeouts; other failures only when the request carries no body.
    public final boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        // executionCount counts attempts made so far; with maxRetries 3, failures on attempts 1 to
        // 3 may retry and the fourth stops.
        if (executionCount > CacheUtils.maxRetries) {
            return false;
        }
        if ((exception instanceof NoHttpResponseException) || (exception instanceof SocketTimeoutException) || (exception instanceof ConnectTimeoutException)) {
            return true;
        }
        // "http.request" is the context key under which HttpClient stores the request being sent.
        return !(context.getAttribute("http.request") instanceof HttpEntityEnclosingRequest);
    }
}
