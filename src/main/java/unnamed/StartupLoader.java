/*
 * Background startup step that restores the saved login, then blocks on main's latch before
 * sending login statistics. It loads the login preferences into a new AdvPrefsStore on main and
 * copies the stored login string to ServerConfig. With a stored login, it initialises the session
 * and counts the latch down itself. Otherwise it posts the registration prompt or automatic
 * registration to the UI thread, and the latch must reach zero elsewhere before await returns. Any
 * exception clears loading and shows the load-error dialog.
 */
package unnamed;

import android.content.SharedPreferences;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.main;

/**
 * 应用程序启动配置类 
 */
public final class StartupLoader implements Runnable {
	final main activity;

	public StartupLoader(main activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			ApiClient.logDebug("ZhuiDebug", "StartUpMonitor:ReadyLoadContent_First");
			
			// 显示加载文字
			main.getHandler().post(new ShowLaunchTextTask(this));
			
			SharedPreferences _sp = this.activity.getSharedPreferences("login", 0);
			main.setPrefsStore(this.activity, new AdvPrefsStore(_sp));
			// 判断是否登陆
			String _s = main.getPrefsStore(this.activity).getString("loginstr");
			ServerConfig.loginStr = _s;
			// The isLoggedIn check sends an already logged-in run to the final branch, which still
			// reinitialises the session and counts down.
			if ((!_s.equals("")) && (!main.isLoggedIn)) {
				// 已经登陆
				ApiClient.logDebug("has reg");
				main.isLoggedIn = true;
				ServerConfig.loginStr = _s;
				main.initLogin(this.activity);
				main.getLatch().countDown();
				ApiClient.logDebug("ZhuiDebug", "latch.countDown()");
			} else {
				if ((_s.equals("")) && (this.activity.getString(R.string.AutoReg).equals(""))){
					ApiClient.logDebug("no reg,no reg");
					// 显示登录注册提示信息
					main.getHandler().post(new ShowRegPromptTask(this));
				}else if ((_s.equals("")) && (!this.activity.getString(R.string.AutoReg).equals(""))){
					// 自动注册
					ApiClient.logDebug("no reg,auto reg");
					// 显示自动注册信息
					main.getHandler().post(new AutoRegTask(this));
				} else {
					ApiClient.logDebug("has login");
					ServerConfig.loginStr = _s;
					main.initLogin(this.activity);
					main.getLatch().countDown();
					ApiClient.logDebug("ZhuiDebug", "latch.countDown()");
				}
			}
			ApiClient.logDebug("ZhuiDebug", "latch.await()");
			// 等待所有线程处理完
			main.getLatch().await();
			// 打印用户ID
			ApiClient.logDebug("ZhuiDebug", "username = " + _sp.getString(
					"username", ""));
			
			// This check runs after the wait, so it reads ServerConfig.loginStr as it stands then,
			// not the value read at start.
			if (!ServerConfig.loginStr.equals("")) main.sendLoginStat(activity);// 登陆统计
			
		} catch (Exception e) {
			e.printStackTrace();
			// Loading is cleared before the error dialog is posted; the dialog's retry button sets
			// it again.
			main.setLoading(this.activity, false);
			main.getHandler().post(new ShowLoadErrorTask(this, e));
			return;
		}
		ApiClient.logDebug("ZhuiDebug", "StartUpMonitor:ContentLoad_End");
	}
}
