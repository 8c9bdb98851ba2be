// Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location.BDLocationListener),
// which no package registry serves. Not the SDK: only what the app uses.
package com.baidu.location;

/**
 * Told by LocationClient about each location it gets (null when there is none).
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
