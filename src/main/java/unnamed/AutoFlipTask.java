/*
 * Timer task whose runs each post a new Message with what = 1 to the page layout's handler;
 * FlipPageHandler.handleMessage acts only on that code.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

import org.peldevik.client2791147.component.ModulePageLayout;

public final class AutoFlipTask extends TimerTask {
    private ModulePageLayout pageLayout;
    public AutoFlipTask(ModulePageLayout layout) {
        pageLayout = layout;
    }
    @Override
    public final void run() {
        Message message = new Message();
        message.what = 1;
        pageLayout.handler.sendMessage(message);
    }//end of the run()
}
