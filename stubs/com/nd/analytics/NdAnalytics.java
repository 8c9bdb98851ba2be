// Stand-in for the NdAnalytics statistics SDK (com.nd.analytics.NdAnalytics), which no package
// registry serves. Not the SDK: it only counts the session calls; nothing is sent.
package com.nd.analytics;

import android.content.Context;

public final class NdAnalytics {
	public static int sessionStarts;
	public static int sessionStops;

	private NdAnalytics() {
	}

	public static void onStartSession(Context context) {
		sessionStarts++;
	}

	public static void onStopSession(Context context) {
		sessionStops++;
	}
}
