/*
 * Buffers OK activity results for an ActionView. The first one is stored and the waiting flag set;
 * the next one clears the flag and goes straight to the view.
 */
package unnamed;

import android.content.Intent;
import android.app.Activity;

import org.peldevik.client2791147.view.ActionView;

public final class ActivityResultHandler implements ActivityResultListener {
	private ActionView actionView;

	public ActivityResultHandler(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intentData) {
		// Any result other than RESULT_OK is dropped.
		if(resultCode != Activity.RESULT_OK){return;}
		// Example: OK results A then B arrive; A is only stored, then B clears the flag and is
		// passed on directly, not A.
		if(!ActionView.isWaitingResult(this.actionView)){
			ActionView.setRequestCode(this.actionView, requestCode);
			ActionView.setResultCode(this.actionView, resultCode);
			ActionView.setResultData(this.actionView, intentData);
			ActionView.setWaitingResult(this.actionView, Boolean.valueOf(true));
		}else{
			ActionView.setWaitingResult(this.actionView, Boolean.valueOf(false));
			this.actionView.onActivityResult(requestCode, resultCode, intentData);
		}
	}
}
