/*
 * Send-button handler for MySendMessage: calls the listener's send, then hides the soft keyboard
 * for the input view. With no listener set it does nothing.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.component.MySendMessage;

public final class SendMessageClickListener implements View.OnClickListener {
	private MySendMessage messageView;

	public SendMessageClickListener(MySendMessage paramContext){
		this.messageView=paramContext;
	}

  @Override
  public final void onClick(View paramView)
  {
    if (MySendMessage.getListener(messageView) != null) {
    	MySendMessage.getListener(messageView).send();
    	MySendMessage.getInputMethodManager(this.messageView).hideSoftInputFromWindow(MySendMessage.getInputView(this.messageView).getWindowToken(), 0);
    }
  }
}
