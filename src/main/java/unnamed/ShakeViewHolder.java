/*
 * Holds a CShakeView and starts the shaker that CShakeView.getShaker returns for it.
 */
package unnamed;

import org.peldevik.client2791147.view.CShakeView;

public class ShakeViewHolder {
    public final CShakeView view;


    public ShakeViewHolder(CShakeView view2) {
        view = view2;
    }

    public void startShake() {
        CShakeView.getShaker(view).start();
    }

   
}
