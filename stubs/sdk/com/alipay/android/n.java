// Stand-in for the Alipay secure-pay SDK (com.alipay.android), which can't be had here.
// Only the members the app calls: the result's signature check. The stand-in's replies carry
// no signature, so there is nothing to check: 0 (1 would mean "signature check failed").
package com.alipay.android;

public class n {
	public n(String result) {
	}

	public int a() {
		return 0;
	}
}
