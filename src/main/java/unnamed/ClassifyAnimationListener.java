/*
 * Tracks the category list's show animation on its ClassifyView. When the animation starts it sets
 * the animating flag and schedules the dismiss area to appear. When it ends it marks the list
 * shown and clears animating.
 */
package unnamed;

import android.view.animation.Animation;

import org.peldevik.client2791147.view.WeShopShopHomeView;

final class ClassifyAnimationListener implements Animation.AnimationListener {
    final ClassifyView classifyView;

    ClassifyAnimationListener(ClassifyView classifyView2) {
        classifyView = classifyView2;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        classifyView.animating = true;
        // The 400 ms delay equals the show animation's duration set in ClassifyView.
        WeShopShopHomeView.getHandler(classifyView.homeView
        ).postDelayed(new ClassifyDelayedShowTask(this), 400);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        classifyView.shown = true;
        classifyView.animating = false;
    }

}
