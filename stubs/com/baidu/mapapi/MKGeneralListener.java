// Stand-in for the Baidu map SDK's MKGeneralListener (com.baidu.mapapi.MKGeneralListener),
// which no package registry serves. Not the SDK: only what the app uses.
package com.baidu.mapapi;

/**
 * Told about the map engine's network and key-permission state.
 */
public interface MKGeneralListener {
	void onGetNetworkState(int state);

	void onGetPermissionState(int state);
}
