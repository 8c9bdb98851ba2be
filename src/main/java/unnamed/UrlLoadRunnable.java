/*
 * The last startup step, posted once the load latch opens, reads the "url" extra from the
 * launching intent and passes it to PhoneGap.loadUrlDirect.
 */
package unnamed;

import android.content.Intent;

import org.peldevik.client2791147.PhoneGap;

final class UrlLoadRunnable implements Runnable {
    private PhoneGapStartupTask startupTask;

    UrlLoadRunnable(PhoneGapStartupTask task) {
        startupTask = task;
    }

    public final void run() {
        Intent intent = startupTask.gap.getIntent();
        // getStringExtra returns null when the intent has no "url" extra, and that null is passed
        // on as is.
        String str = intent.getStringExtra("url");
        PhoneGap.loadUrlDirect(startupTask.gap, str);
    }
}
