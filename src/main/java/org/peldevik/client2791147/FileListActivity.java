package org.peldevik.client2791147;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import unnamed.ActionItem;
import unnamed.FileListAdapter;
import unnamed.FileListView;

/**
 * 文件选择: browses the phone's folders; a confirmed file is returned (RESULT_OK, its path as the
 * result intent's action).
 */
public class FileListActivity extends BaseActivity
{
	public ListView listView;
	/** Row 0 is the shown folder (the "up" row), then its folders and files. */
	private ArrayList<String> paths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mainView.addView(new FileListView(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	public final void setupTitleBar(String title, ArrayList<ActionItem> items)
	{
		showTitledList(title, items);
	}

	/** Lists the folder path: folders first, each group by name. */
	public static void showDirectory(FileListActivity activity, String path, File[] files)
	{
		File[] children = files != null ? files : new File[0];
		Arrays.sort(children, new FolderFirst());
		activity.paths = new ArrayList<String>();
		activity.paths.add(path);
		for (File child : children)
		{
			activity.paths.add(child.getAbsolutePath());
		}
		activity.titleView.setText(path);
		activity.listView.setAdapter(new FileListAdapter(activity, activity, activity.paths));
	}

	private static final class FolderFirst implements Comparator<File>
	{
		public final int compare(File a, File b)
		{
			if (a.isDirectory() != b.isDirectory())
			{
				return a.isDirectory() ? -1 : 1;
			}
			return a.getName().compareToIgnoreCase(b.getName());
		}
	}

	public static ArrayList getPaths(FileListActivity activity)
	{
		return activity.paths;
	}
}
