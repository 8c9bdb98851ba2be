/*
 * The view's loaded flag holds the direction: true steps back and false steps forward. Each tick
 * also clears the loading flag.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopDetailPageView;

/**
 * Pages the gallery every 3 seconds, reversing direction at either end. It runs until its thread
 * is interrupted, so it needs its own thread.
 */
public final class AutoScrollRunnable implements Runnable {
	private WeShopDetailPageView view;
	
	public AutoScrollRunnable(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		while(true)
        {
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				// Restoring the interrupt status before returning lets whoever owns the thread see
				// why it stopped.
				Thread.currentThread().interrupt();
				return;
			} 
			// The position is read before stepping, so the flag flips on the tick that reaches an
			// end.
			int lastPosition = WeShopDetailPageView.getGallery(this.view).getSelectedItemPosition();
	        WeShopDetailPageView.setLoading(this.view, false);
	        if (WeShopDetailPageView.isLoaded(this.view))
	        {
	        	WeShopDetailPageView.getGallery(this.view).selectPrevious();
	        	if(lastPosition <= 0) {
	        		WeShopDetailPageView.setLoaded(this.view, WeShopDetailPageView.isLoaded(this.view) ^ true);
		        }
	        }
			else
			{
		          WeShopDetailPageView.getGallery(this.view).selectNext();
		          // With 5 pictures, the forward tick from position 4 flips the flag, and the next
		          // tick steps back.
		          if(lastPosition >= WeShopDetailPageView.getDetail(this.view).item.pictures.size() - 1) {
		        	  WeShopDetailPageView.setLoaded(this.view, WeShopDetailPageView.isLoaded(this.view) ^ true);
		          }
			}
        }
	}
}
