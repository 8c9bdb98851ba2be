/*
 * Fetches the shake view's page in the background and stores the result on the view. A successful
 * result keeps its first item and posts the view's update runnable to its handler. A failed result
 * or any exception calls onLoadFailed.
 */
package unnamed;

import org.peldevik.client2791147.view.CShakeView;

public final class ShakeRunnable implements Runnable {
    private CShakeView view;

    public ShakeRunnable(CShakeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            CShakeView.setLoading(this.view, true);
            CShakeView.setResult(this.view, ApiClient.fetchPage(CShakeView.getActivity(this.view), CShakeView.getUrl(this.view), "", CShakeView.getPage(this.view), 0, CShakeView.getNavId(this.view)));
            if (CShakeView.getResult(this.view).result.success) {
                // A successful result with an empty item list throws here, and the catch handles
                // it as a failed load.
                CShakeView.setResultItem(this.view, CShakeView.getResult(this.view).items.get(0));
                CShakeView.getHandler(this.view).post(CShakeView.getUpdateRunnable(this.view));
                return;
            }
            this.view.onLoadFailed();
        } catch (Exception e) {
            e.printStackTrace();
            this.view.onLoadFailed();
        }
    }
}
