/*
 * Click handler that moves a ContentShowView forward by calling its forward method, with no checks
 * of its own.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.ContentShowView;

public final class ForwardClickListener2 implements android.view.View.OnClickListener {
    private ContentShowView view;

    public ForwardClickListener2(ContentShowView view) {
        this.view = view;
    }

    public final void onClick(View v) {
        this.view.forward();
    }
}
