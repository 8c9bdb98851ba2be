// Stand-in for the zxing barcode scanner's CaptureActivity
// (com.google.zxing.client.android.CaptureActivity), which no package registry serves.
// Not the scanner: there is no camera. It takes the text to "scan" from its starting intent:
//   input extra  "SCAN_TEXT"   (String) - the text the scan reads
//   result extra "SCAN_RESULT" (String) - zxing's key for the scanned text
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Finishes at once: RESULT_OK with SCAN_RESULT = the SCAN_TEXT extra, or RESULT_CANCELED when the
 * intent has none.
 */
public class CaptureActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = getIntent().getStringExtra("SCAN_TEXT");
		if (text != null) {
			Intent result = new Intent();
			result.putExtra("SCAN_RESULT", text);
			setResult(RESULT_OK, result);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
