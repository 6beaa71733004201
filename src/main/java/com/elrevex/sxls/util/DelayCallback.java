/*
 * Notified once a DelayTimer's delay has elapsed, on its handler's thread.
 */
package com.elrevex.sxls.util;

public interface DelayCallback {
	void onTimeout();
}
