// Stand-in for the UnionPay plugin SDK's UPPayAssistEx (com.unionpay.UPPayAssistEx), which no
// package registry serves. Not the SDK: only what the app uses. Payments run in the separate
// UnionPay plugin app: startPay looks for it (it is not on this machine, so the payment stays
// unpaid), and installUPPayPlugin installs it only from a plugin package bundled in the assets.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class UPPayAssistEx {

	public static final int PLUGIN_NOT_FOUND = -1;

	private static final String PLUGIN_PACKAGE = "com.unionpay.uppay";
	private static final String PLUGIN_ASSET = "UPPayPluginEx.apk";

	/**
	 * 0 when the plugin took the order (tn), PLUGIN_NOT_FOUND when it is not installed. The plugin
	 * answers the activity's onActivityResult with the extra pay_result: success, fail or cancel.
	 */
	public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
		try {
			activity.getPackageManager().getPackageInfo(PLUGIN_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return PLUGIN_NOT_FOUND;
		}
		Intent intent = new Intent();
		intent.setClassName(PLUGIN_PACKAGE, PLUGIN_PACKAGE + ".PayActivity");
		intent.putExtra("paydata", orderInfo);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, 10);
		return 0;
	}

	/** Starts installing the bundled plugin; false when the app bundles none. */
	public static boolean installUPPayPlugin(Context context) {
		try {
			InputStream in = context.getAssets().open(PLUGIN_ASSET);
			File file = new File(context.getExternalFilesDir(null), PLUGIN_ASSET);
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
