/*
 * Runnable posted 400 ms after the show animation starts; it makes the ClassifyView's dismiss
 * layout visible.
 */
package unnamed;

import android.view.View;

final class ClassifyDelayedShowTask implements Runnable {
    private ClassifyAnimationListener listener;

    ClassifyDelayedShowTask(ClassifyAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.classifyView.dismissLayout.setVisibility(View.VISIBLE);
    }
}
