/*
 * Minus-button handler for a MyRange counter: lowers the number in its edit text by one, never
 * below 1, and resets unparsable text to 1.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.component.MyRange;

public final class DecrementClickListener implements View.OnClickListener {
	private MyRange range;
	public DecrementClickListener(MyRange range){
		this.range=range;
	}
 public final void onClick(View paramView) {
   try {
     int i = Integer.parseInt(MyRange.getEditText(this.range).getText().toString());
     // Values of 1 or less are left as they are, so 1 stays 1 while 5 becomes 4.
     if (i > 1) {
    	 MyRange.getEditText(this.range).setText("" + (i - 1));
    	 // Moves the cursor to the end of the new text.
    	 MyRange.getEditText(this.range).setSelection(MyRange.getEditText(this.range).getText().length());
     }

     if (MyRange.getDecrementListener(this.range) != null) {
       MyRange.getDecrementListener(this.range);
       Integer.parseInt(MyRange.getEditText(this.range).getText().toString());
     }
   }
   catch (NumberFormatException localNumberFormatException) {
	   MyRange.getEditText(this.range).setText("1");
	   MyRange.getEditText(this.range).setSelection(MyRange.getEditText(this.range).getText().length());
   }
 }
}
