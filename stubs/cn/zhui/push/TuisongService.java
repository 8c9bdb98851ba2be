// Stand-in for the push SDK's TuisongService (cn.zhui.push.TuisongService), which no package
// registry serves. Not the SDK: it opens no connection; it only counts its starts and stops.
package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Vector;

public class TuisongService extends Service {
	/**
	 * Push messages known so far (PushPacket adds to it and counts repeats).
	 */
	public static Vector messageList = new Vector();
	public static int starts;
	public static int stops;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		starts++;
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		stops++;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
