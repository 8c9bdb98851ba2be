/*
 * Starts the ZXing CaptureActivity for a result. Request code 60234 tags the result that comes
 * back to the option list activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

final class ScanClickListener implements View.OnClickListener 
{
	private OptionListAdapter parent;
	
	ScanClickListener(OptionListAdapter parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) 
	{
		Intent intent = new Intent(parent.activity, CaptureActivity.class);
		parent.activity.startActivityForResult(intent, 60234);
	}
}
