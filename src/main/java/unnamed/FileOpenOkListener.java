/*
 * Confirms the chosen file by returning its path to the caller in a RESULT_OK Intent, then
 * finishes the file list activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class FileOpenOkListener implements DialogInterface.OnClickListener{
	private FileItemClickListener owner;
	private String path;
	
	FileOpenOkListener(FileItemClickListener owner,String path){
		this.owner=owner;
		this.path=path;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int paramAnonymousInt){
		// The path travels in the Intent's action field, so the receiver reads it with getAction.
		Intent intent = new Intent().setAction(path);
		owner.adapter.activity.setResult(Activity.RESULT_OK, intent);
		owner.adapter.activity.finish();
	}
}
