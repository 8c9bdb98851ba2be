/*
 * Inflates the catalog layout, gives its ListView to the activity's listView field and sets a
 * title bar with no title. It then starts browsing at the filesystem root by passing "/" and its
 * listing to showDirectory while the view is being built.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.File;

import org.peldevik.client2791147.FileListActivity;
import org.peldevik.client2791147.R;

/**
 * 文件列表视图
 * @see RelativeLayout
 * @see FileListActivity
 */
public final class FileListView extends RelativeLayout
{
	public FileListView(FileListActivity activity,Context context){
		super(context);
		inflate(context, R.layout.catalog, this);
		activity.listView=(ListView)findViewById(R.id.catalist);
		activity.setupTitleBar(null, null);
		FileListActivity.showDirectory(activity,"/",new File("/").listFiles());
	}

}
