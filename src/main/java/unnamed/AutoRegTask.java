/*
 * Runnable posted by StartupLoader that starts automatic registration by executing a RegisterTask
 * on the startup activity, logging before and after.
 */
package unnamed;

/**
 * 自动注册任务
 *
 */
final class AutoRegTask implements Runnable {
	private StartupLoader owner;

	AutoRegTask(StartupLoader owner) {
		this.owner = owner;
	}

	public final void run() {
		ApiClient.logDebug("ZhuiDebug", "StartUpMonitor:AutoReg_Start");
		// 自动注册
		new RegisterTask(this.owner.activity).execute();
		ApiClient.logDebug("ZhuiDebug", "StartUpMonitor:AutoReg_End");
	}
}
