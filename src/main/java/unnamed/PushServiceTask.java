/*
 * Runnable that binds this device's push token with the server and makes sure the configured push
 * service is running. The PushType string resource selects the mode. In socket mode it sends the
 * token and records it with a haveSend flag in main's shared preferences store, then starts
 * TuisongService. In http mode it only starts CheckNewService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.zhui.push.TuisongService;

import org.peldevik.client2791147.CheckNewService;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.main;

public final class PushServiceTask implements Runnable {
	private Context context;
	public PushServiceTask(Context context)
	{
		this.context = context;
	}
	public final void run()
	{
		try
		{
			ApiClient.logDebug("mSPUtil.getBoolean(haveSend) = " + main.getSpUtil().getBoolean("haveSend"));
			ApiClient.logDebug("mSPUtil.getString(TSID) = " + main.getSpUtil().getString("TSID"));
			ApiClient.logDebug("TSID = " + main.tsid);
			// The bind request is sent again when it was never sent or when the stored TSID
			// differs from the current main.tsid.
			if ((!main.getSpUtil().getBoolean("haveSend")) || (!main.getSpUtil().getString("TSID").equals(main.tsid)))
			{
				if (context.getString(R.string.PushType).equals("socket"))
				{
					ApiClient.logDebug("sendToken");
					String url = ServerConfig.getBaseUrl(context, "") + "/apns/Bind." + ServerConfig.extension + "?TOKEN=" + main.tsid + ServerConfig.getCommonParams(context);
					new ResponseResult(HttpHelper.loadJson(context, url, 0, false, true));
					// The flags are written only after the load returns without throwing.
					main.getSpUtil().putString("TSID", main.tsid);
					main.getSpUtil().putBoolean("haveSend", true);
					ApiClient.logDebug("saveToken");
				}
			}
			ApiClient.logDebug("startService");
			// Each service is started only if it is not already running, checked by its class
			// name.
			if ((context.getString(R.string.PushType).equals("http")) && (!main.isServiceRunning(context, "org.peldevik.client2791147.CheckNewService")))
			{
				context.startService(new Intent(context, CheckNewService.class));
			}
			if ((context.getString(R.string.PushType).equals("socket")) && (!main.isServiceRunning(context, "cn.zhui.push.TuisongService")))
			{
				context.startService(new Intent(context, TuisongService.class));
			}
			ApiClient.logDebug("startServiceOK");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure clears the stored TSID and haveSend, so the bind is tried again on the
			// next run.
			main.getSpUtil().putString("TSID", "");
			main.getSpUtil().putBoolean("haveSend", false);
		}
	}
}
