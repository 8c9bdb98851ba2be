/*
 * Stand-in for the WeChat SDK's API object (com.tencent.mm.sdk.openapi.IWXAPI), which no registry
 * serves here. It only answers whether WeChat is installed: not installed, unless a test's own
 * call sets `installed`.
 */
package com.tencent.mm.sdk.openapi;

public class IWXAPI {

	/** Set only by a test's own call. */
	public static boolean installed = false;

	final String appId;

	IWXAPI(String appId) {
		this.appId = appId;
	}

	public boolean isWXAppInstalled() {
		return installed;
	}
}
