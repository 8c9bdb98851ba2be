/*
 * Posted to the UI thread before the startup thread waits on the load latch. It calls
 * PhoneGap.initView and then registers the plugin name and its class name with the app view's
 * plugin manager.
 */
package unnamed;

import org.peldevik.client2791147.PhoneGap;

final class PluginRegisterRunnable implements Runnable {
    private PhoneGapStartupTask startupTask;

    PluginRegisterRunnable(PhoneGapStartupTask task) {
        startupTask = task;
    }

    public final void run() {
        PhoneGap.initView(startupTask.gap);
        // register the zhui plugin with phonegap
        PhoneGap.getAppView(startupTask.gap).pluginManager.addService("PhoneGapZhuiPlugin",
                "org.peldevik.client2791147.PhoneGapZhuiPlugin");
    }
}
