/*
 * Steps a MyScrollViewTo scroll animation on this handler's thread. Each message scrolls the
 * scroll view to getDistance and queues the next message 5 ms later. The loop stops once the
 * distance is 0 or animating is off.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import org.peldevik.client2791147.component.MyScrollViewTo;

public final class ScrollAnimationHandler extends Handler {
	private MyScrollViewTo view;

	public ScrollAnimationHandler(MyScrollViewTo myscrollvieto){
		super();
		this.view=myscrollvieto;
	}
	@Override
	public final void handleMessage(Message msg) {
		if ((MyScrollViewTo.getDistance(this.view) != 0) && (MyScrollViewTo.isAnimating(this.view))) {
			MyScrollViewTo.setDistance(this.view, MyScrollViewTo.getSpeed(this.view));
			// Speed is set to 0 when its sign is opposite to the distance's, for example speed -3
			// with distance 10.
			if (((MyScrollViewTo.getSpeed(this.view) < 0) && (MyScrollViewTo.getDistance(this.view) > 0))
			||  ((MyScrollViewTo.getSpeed(this.view) > 0) && (MyScrollViewTo.getDistance(this.view) < 0))) {
				MyScrollViewTo.setSpeed(this.view,0);
			}


			MyScrollViewTo.getScrollView(this.view).scrollTo(0, MyScrollViewTo.getDistance(this.view));
			sendEmptyMessageDelayed(0,5);
		}
	}
}
