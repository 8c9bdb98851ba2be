/*
 * Runs the update check in the background. It builds the Update request URL from the current
 * version and the common parameters, loads the JSON reply, and posts the outcome to the activity's
 * handler2. A successful reply posts UpdateDialogTask with the version text and download URL. A
 * failed reply posts UpdateInfoToast with the server message. Any exception posts
 * UpdateErrorToast.
 */
package unnamed;

import org.peldevik.client2791147.OptionListActivity;
import org.peldevik.client2791147.R;

final class UpdateCheckTask implements Runnable
{
	final UpdateCheckClickListener parent;
	
	UpdateCheckTask(UpdateCheckClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void run()
	{
		try
		{
			OptionListActivity activity = parent.parent.activity;
			StringBuilder builder = new StringBuilder(
					ServerConfig.getBaseUrl(activity, "")
					);
			
			// With an extension of aspx, for example, the path becomes
			// /utility/Update.aspx?Version= followed by softversionshow and then the common
			// parameters.
			builder.append("/utility/Update.")
			.append(ServerConfig.extension)
			.append("?");
			builder.append("Version=").append(activity.getString(R.string.softversionshow));
			builder.append(ServerConfig.getCommonParams(activity));
			
			JsonObject resBody = HttpHelper.loadJson(
					activity, 
					builder.toString(),
					0, true, true);
			
			UpdateResponse response = new UpdateResponse(resBody);
			if (response.result.success)
			{
				String updateInfo = parent.parent.activity.getString(R.string.currentversion) + "：" + 
	                     parent.parent.activity.
	                     getString(R.string.softversionshow) + "\n" + 
	                     parent.parent.activity.getString(R.string.newversion) + "：" + 
	                     response.version + "\n" + 
	                     parent.parent.activity.getString(R.string.updateinfo) + "：" + 
	                     response.info;
				String downloadUrl = response.downloadUrl;
				UpdateDialogTask task = new UpdateDialogTask(this, updateInfo, downloadUrl);
				// The dialog and toasts are posted to handler2 instead of being shown from this
				// worker thread.
				parent.parent.activity.handler2.post(task);
			}
			else
			{
				parent.parent.activity.handler2.post(new UpdateInfoToast(this, response));
			}	
		}
		catch (Exception ex)
		{
			parent.parent.activity.handler2.post(new UpdateErrorToast(this, ex));
		}
	}
}
