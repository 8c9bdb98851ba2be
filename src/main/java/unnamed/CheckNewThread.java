package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.peldevik.client2791147.AlarmAlert;
import org.peldevik.client2791147.CheckAlarmReceiver;
import org.peldevik.client2791147.R;

/**
 * 检查新内容的工作线程
 * @see CheckAlarmReceiver
 */
public final class CheckNewThread extends Thread{
	private CheckAlarmReceiver receiver;
	private Context context;
	
	/**
	 * 初始化
	 * @param receiver 闹钟接收器
	 * @param context 应用上下文
	 */
	public CheckNewThread(CheckAlarmReceiver receiver,Context context){
		super();
		this.receiver=receiver;
		this.context=context;
	}
	
	@Override
	public final void run(){
		try{
			ApiClient.logDebug("CheckNewService","Checking new content...");
			SharedPreferences prefs = context.getSharedPreferences("org.peldevik.client2791147_preferences",
				Context.MODE_PRIVATE);
			boolean isVibrate=prefs.getBoolean("vibrate", false);
			String lastId=prefs.getString("lastID", "0");
			
			String url=ServerConfig.getBaseUrl(context,"")+"/content/NewCheck."+ServerConfig.extension+"?ZID=0&LastID="+ lastId
					+ ServerConfig.getCommonParams(context);
			final NewContentResponse response=new NewContentResponse(HttpHelper.loadJson(context,url,0,false,true));
			AlarmInfo alarmInfo=new AlarmInfo();
			alarmInfo.newContent=response.content;
			alarmInfo.newLastId=Long.parseLong(response.lastId);
			alarmInfo.newContent=response.content;
			alarmInfo.trackType=response.trackType;
			alarmInfo.trackId=response.trackId;
			ApiClient.logDebug("CheckNewService","OK,LastID:" + response.lastId+",newCount:"+ response.newCount);
			if(response.header.success) {
				if (!response.lastId.equals("0") && !response.lastId.equals("")){
					lastId = response.lastId;
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("lastID", lastId);
					editor.commit();
				}
				int newCount=response.newCount;
				ApiClient.logDebug("CheckNewService","OK,LastID:" + lastId+",newCount:"+ newCount);
				if (newCount!=0){
				
					CheckAlarmReceiver.unreadCount+= newCount;
				
					CharSequence tickerText = context.getString(R.string.app_name);
					long when = System.currentTimeMillis();
				
					CharSequence contentTitle = context.getString(R.string.new_)
						+ context.getString(R.string.app_name)
						+ context.getString(R.string.message);
					CharSequence contentText = response.content;
				
				
					Intent notificationIntent = new Intent(context,
							AlarmAlert.class);
					Bundle bundle = new Bundle();
					bundle.putInt("SCID", alarmInfo.scId);
					bundle.putInt("SoftID", alarmInfo.softId);
					bundle.putLong("NewLastID", alarmInfo.newLastId);
					bundle.putString("NewContent", alarmInfo.newContent);
					bundle.putInt("ZhuiType", alarmInfo.trackType);
					bundle.putInt("ZhuiID", alarmInfo.trackId);
					notificationIntent.putExtras(bundle);
				
					PendingIntent contentIntent = PendingIntent.getActivity(
							context, 0, notificationIntent, 0);
				
					Notification notification = new Notification(
						R.drawable.icon32x32, tickerText, when);
					notification.defaults |= Notification.DEFAULT_SOUND;
					if (isVibrate)
						notification.defaults|=Notification.DEFAULT_VIBRATE;
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
				
					notification.setLatestEventInfo(context, contentTitle,
						contentText, contentIntent);
				
					ApiClient.logDebug("CheckNewService","Ready notify:" + newCount);
					receiver.notificationManager.notify(1, notification);
				} // END IF COUNT
			}
		}catch(Exception ex){
			ApiClient.logDebug("CheckNewService","error2:" + ex.getMessage());
		}
	}
	
}
