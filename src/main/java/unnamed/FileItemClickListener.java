/*
 * Handles a click on a row of the file list, using the position captured when the row was bound.
 * Row 0 is the parent-directory entry and moves up one level. Other rows open a directory, or for
 * a file show a confirm dialog whose OK button is FileOpenOkListener. A position at or beyond the
 * size of the activity's current paths list does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import java.io.File;

import org.peldevik.client2791147.FileListActivity;
import org.peldevik.client2791147.R;

/**
 * 点击后的操作
 */
final class FileItemClickListener implements View.OnClickListener{
	final FileListAdapter adapter;
	private int position;
	
	FileItemClickListener(FileListAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}
	
	@Override
	public final void onClick(View view) {
		int currentPosition=position;
		// The paths list can be shorter than the captured position, for example after
		// showDirectory replaced it; such a click is ignored.
		if (FileListActivity.getPaths(adapter.activity).size()<=currentPosition)
			;
		else{
			if (currentPosition==0){
				File current=new File((String)FileListActivity.getPaths(adapter.activity).get(currentPosition));
				// At the filesystem root getParent returns null, so clicking the back row there
				// does nothing.
				if (current.getParent()!=null)
					FileListActivity.showDirectory(adapter.activity,current.getParent(),current.getParentFile().listFiles());
			}
			else{
				File f=new File((String)FileListActivity.getPaths(adapter.activity).get(currentPosition));				
				if (f.isDirectory())
					FileListActivity.showDirectory(adapter.activity,f.getAbsolutePath(),f.listFiles());
				else{	//文件单击
					// The full path string is passed to the dialog's OK listener, which returns it
					// to the caller.
					final String result=(String)FileListActivity.getPaths(adapter.activity).get(currentPosition);
					
					final AlertDialog.Builder dialog=new AlertDialog.Builder(view.getContext());
					dialog.setIcon(R.drawable.icon32x32);
					dialog.setTitle(R.string.prompt);
					dialog.setMessage(R.string.warnstring4);
					dialog.setPositiveButton(R.string.ensure, new FileOpenOkListener(this,result));
					dialog.setNegativeButton(R.string.cancel, new CancelClickListener(this));
					dialog.show();
				}
			}
		}
	}
}
