// Stand-in for the Baidu map SDK's BMapManager (com.baidu.mapapi.BMapManager), which no package
// registry serves. Not the SDK: only what the app uses.
package com.baidu.mapapi;

import android.content.Context;

/**
 * The map engine's manager. The stand-in has no engine and no network, so it never has a network
 * or key-permission state to tell the general listener that init registers.
 */
public class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		return true;
	}

	public void destroy() {
	}
}
