/*
 * Keeps a TextModelView's input to 140 characters and shows the current count followed by the
 * sendnum string.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.ActionView;

public final class TextLimitWatcher implements TextWatcher {
	  private TextModelView textModel;
	  private ActionView actionView;

	  public TextLimitWatcher(ActionView actionView, TextModelView t)
	  {
	    this.actionView = actionView;
	    this.textModel = t;
	  }

	  public final void onTextChanged(CharSequence text, int start, int before, int count)
	  {
	    this.textModel.counterView.setText(this.textModel.textInput.getText().length() + this.actionView.getResources().getString(R.string.sendnum));
	    // Example: pasting 150 characters cuts the text to its first 140. That setText fires this
	    // method again, which shows 140 in the normal colour, and on return the counter is set to
	    // -65536, which is Color.RED.
	    if (this.textModel.textInput.getText().length() > 140) {
	      this.textModel.textInput.setText(this.textModel.textInput.getText().subSequence(0, 140));
	      this.textModel.counterView.setTextColor(-65536);
	    } else {
	      this.textModel.counterView.setTextColor(this.actionView.getResources().getColor(R.color.listsummarycolor));
	    }
	  }

	  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
	  {
	  }

	  public final void afterTextChanged(Editable editable)
	  {
	    if (this.textModel.textInput.getText().length() > 140)
	      this.textModel.textInput.getText().subSequence(0, 140);
	  }
}
