/*
 * Keeps a MyRange edit text to at most five characters and no higher than the range's maximum, and
 * reports each parsable value to the range's value listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import org.peldevik.client2791147.component.MyRange;

public final class RangeTextWatcher implements TextWatcher {
	private MyRange range;
  public RangeTextWatcher(MyRange paramContext) {
	  range =paramContext;

  }

  public final void afterTextChanged(Editable paramEditable)
  {
    try {
      if (MyRange.getValueListener(range) != null)
        MyRange.getValueListener(range).onCountChanged(Integer.parseInt(MyRange.getEditText(this.range).getText().toString()));
    }
    catch (NumberFormatException localNumberFormatException)
    {
    }
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3){
    // Longer text is cut to its first 5 characters, so "123456" becomes "12345". The setText call
    // runs this watcher again on the shortened text.
    if (paramCharSequence.length() > 5) {
    	MyRange.getEditText(this.range).setText(paramCharSequence.subSequence(0, 5));
    	return;
    }
    // Empty text passes this check. With a maximum of 50, typing 75 replaces the text with "50".
    if ((paramCharSequence.length() != 0) && (Integer.parseInt(paramCharSequence.toString()) > MyRange.getMax(this.range)))
    	MyRange.getEditText(this.range).setText("" + MyRange.getMax(this.range));
    MyRange.getEditText(this.range).setSelection(MyRange.getEditText(this.range).getText().length());
  }
}
