/*
 * Fetches the friend-dynamics list on a background thread while a loading dialog shows. Depending
 * on mode, it then either opens BaseActivity with the result and the action's fields as extras, or
 * binds a WeShopFriendDynamicView into the given container. The constructor shows the dialog,
 * doInBackground stores the response in the result field, and onPostExecute branches on that field
 * and dismisses the dialog. A null response or an unsuccessful header leads to an error dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.LayoutRelative;
import org.peldevik.client2791147.view.WeShopFriendDynamicView;

public final class FriendDynamicTask extends AsyncTask
{
	/**
	 * Cast to Activity on the error and mode 1 paths, and to BaseActivity on the inline path.
	 */
	private Context context;
	private ActionItem actionItem;
	/**
	 * 0 starts the activity, 1 starts it for result, and a negative value binds the view inline;
	 * other positive values build the intent without launching it.
	 */
	private int mode;
	private InnerItem innerItem;
	private Intent intent;
	
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog dialog;
	private FriendDynamicInfo result;
	
	public FriendDynamicTask(Context context,ActionItem a, int mode, InnerItem item,LayoutRelative layout,RelativeLayout.LayoutParams param)
	{
		this.context = context;
		this.actionItem = a;
		this.mode = mode;
		this.innerItem = item;
		this.container = layout;
		this.layoutParams = param;
		
		dialog = LoadingDialog.create(context);
		dialog.show();
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return fetchFriendDynamic();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		if (this.result != null)
		{
			if(this.result.header.success)
			{
				if(mode>=0){
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("FriendDynamicList",this.result);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.type);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.params);
					intent.putExtra("InnerItem", innerItem);
					
					if (!this.actionItem.keepInHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					
					switch (mode)
					{
					case 0:
						context.startActivity(intent);
						break;
					case 1:
						((Activity) context).startActivityForResult(intent,
								60234);
						break;
					}
				}else{
					FriendDynamicInfo info = this.result;
					
					WeShopFriendDynamicView layout = new WeShopFriendDynamicView(context);
					layout.setLayoutParams(layoutParams);
					layout.bind((BaseActivity)context, info);
					container.addView(layout);
				}
			}else{
				 Navigator.showErrorDialog((Activity) context,
				 this.result.header.message, this.result.header);
			}
		} else
		{
			String text = context.getString(R.string.errorstring6);
			Navigator.showErrorDialog((Activity) context, text, null);
		}
		
		this.dialog.dismiss();
		
		super.onPostExecute(result);
	}
	
	private FriendDynamicInfo fetchFriendDynamic()
	{

		try{
			// The arguments 1 and 20 are fixed; any exception leaves result null, and
			// onPostExecute reports that with errorstring6.
			result=ApiClient.getFriendDynamics(context,1, 20);
		}catch (Exception e) {
			e.printStackTrace();
			this.dialog.dismiss();
		}
		return result;
	}
}
