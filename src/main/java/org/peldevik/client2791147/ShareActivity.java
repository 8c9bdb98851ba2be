/*
 * onCreate records the ActionItem and the three text extras, builds a title above an empty list,
 * and starts ChannelLoader on a new thread. ChannelLoader fetches and parses the channel JSON and
 * posts a ChannelsShown to the handler. On the UI thread, ChannelsShown shows either an error
 * toast, the server's message, or the channel titles. ShareItemClickListener reaches the picked
 * channel, the share data and the busy flag through the static accessors.
 */
package org.peldevik.client2791147;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiFormInfo;
import unnamed.HttpHelper;
import unnamed.JsonArray;
import unnamed.JsonObject;
import unnamed.LoadingDialog;
import unnamed.NoopDialogListenerD;
import unnamed.PageResult;
import unnamed.ServerConfig;
import unnamed.ShareItem;
import unnamed.ShareItemClickListener;

/**
 * 分享: lists the share channels the server offers (/content/ShareList); a picked channel sends
 * the "ActionItem" with "Title", "ImageURL" and "Description" (ShareRequestTask) and opens the
 * share form.
 */
public class ShareActivity extends Activity
{
	private Handler handler = new Handler();
	private ActionItem shareActionItem;
	private String shareTitle;
	private String imgUrl;
	private String shareDescription;
	private ArrayList<ShareItem> shareItems = new ArrayList<ShareItem>();
	private ApiFormInfo shareHelper;
	private LoadingDialog shareMenu;
	/**
	 * Starts false; only setBusy changes it.
	 */
	private boolean busy = false;
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		shareActionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// Missing extras become "", so these fields never hold null.
		shareTitle = textExtra("Title");
		imgUrl = textExtra("ImageURL");
		shareDescription = textExtra("Description");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(R.string.share);
		title.setTextSize(18);
		title.setTextColor(getResources().getColor(R.color.listtitlecolor));
		title.setPadding(16, 16, 16, 16);
		root.addView(title);
		listView = new ListView(this);
		listView.setOnItemClickListener(new ShareItemClickListener(this));
		root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);

		// The network request runs off the UI thread.
		new Thread(new ChannelLoader()).start();
	}

	private String textExtra(String key)
	{
		String value = getIntent().getStringExtra(key);
		return value != null ? value : "";
	}

	/** 加载分享渠道 */
	private final class ChannelLoader implements Runnable
	{
		public final void run()
		{
			try
			{
				// Built as base URL + "/content/ShareList." + extension + "?" + common query
				// parameters.
				String url = ServerConfig.getBaseUrl(ShareActivity.this, "") + "/content/ShareList." + ServerConfig.extension + "?"
						+ ServerConfig.getCommonParams(ShareActivity.this);
				JsonObject json = HttpHelper.loadJson(ShareActivity.this, url, 0, false, false);
				// Any exception while fetching or parsing goes to the catch below, which reports
				// failure.
				PageResult result = new PageResult(json.getObject("StatusInfo"));
				ArrayList<ShareItem> items = new ArrayList<ShareItem>();
				// Without "Items", a successful answer yields an empty list.
				if (json.has("Items"))
				{
					JsonArray array = json.getArray("Items");
					for (int i = 0; i < array.items.size(); i++)
					{
						items.add(new ShareItem(array.get(i)));
					}
				}
				handler.post(new ChannelsShown(result, items));
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// A null result tells ChannelsShown that loading failed.
				handler.post(new ChannelsShown(null, null));
			}
		}
	}

	private final class ChannelsShown implements Runnable
	{
		private PageResult result;
		private ArrayList<ShareItem> items;

		ChannelsShown(PageResult result, ArrayList<ShareItem> items)
		{
			this.result = result;
			this.items = items;
		}

		public final void run()
		{
			// Failure to load gives a generic toast, and the list keeps its old contents.
			if (result == null)
			{
				Toast.makeText(ShareActivity.this, R.string.errorstring6, Toast.LENGTH_LONG).show();
				return;
			}
			// When the server reports no success, its message is shown in a dialog.
			if (!result.success)
			{
				showMessage(ShareActivity.this, ShareActivity.this, result.message);
				return;
			}
			// Replaced only on success, and the titles are built in the same order, so a list
			// position indexes shareItems.
			shareItems = items;
			String[] titles = new String[items.size()];
			for (int i = 0; i < titles.length; i++)
			{
				titles[i] = items.get(i).title;
			}
			listView.setAdapter(new ArrayAdapter<String>(ShareActivity.this, android.R.layout.simple_list_item_1, titles));
		}
	}

	/**
	 * The dialog is built on context, and a goes to the button listener; the call in this file
	 * passes the activity as both.
	 */
	public static void showMessage(ShareActivity a, ShareActivity context, String message)
	{
		new AlertDialog.Builder(context).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.ensure, new NoopDialogListenerD(a)).show();
	}

	public static Handler getHandler(ShareActivity a) { return a.handler; }
	public static ActionItem getShareActionItem(ShareActivity a) { return a.shareActionItem; }
	public static String getShareTitle(ShareActivity a) { return a.shareTitle; }
	public static String getImgUrl(ShareActivity a) { return a.imgUrl; }
	public static String getShareDescription(ShareActivity a) { return a.shareDescription; }
	public static ArrayList getShareItems(ShareActivity a) { return a.shareItems; }
	public static ApiFormInfo getShareHelper(ShareActivity a) { return a.shareHelper; }
	public static void setShareHelper(ShareActivity a, ApiFormInfo helper) { a.shareHelper = helper; }
	public static LoadingDialog getShareMenu(ShareActivity a) { return a.shareMenu; }
	public static void setShareMenu(ShareActivity a, LoadingDialog menu) { a.shareMenu = menu; }
	public static boolean isBusy(ShareActivity a) { return a.busy; }
	public static void setBusy(ShareActivity a, boolean busy) { a.busy = busy; }
}
