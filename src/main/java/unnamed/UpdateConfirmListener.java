/*
 * Opens the download URL held by UpdateDialogTask with an ACTION_VIEW intent. It reaches the
 * activity through the chain of task, check task, click listener and adapter.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UpdateConfirmListener implements
		DialogInterface.OnClickListener 
{
	private UpdateDialogTask parent;
	
	UpdateConfirmListener(UpdateDialogTask parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(parent.url));
        parent.parent.parent.parent.activity.startActivity(intent);
	}
}
