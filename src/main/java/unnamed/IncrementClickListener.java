/*
 * Plus-button handler for a MyRange counter: raises the number by one while it is below both 99999
 * and the range's maximum, and resets unparsable text to 1.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.component.MyRange;

public final class IncrementClickListener implements View.OnClickListener {
	private MyRange range;

	public IncrementClickListener(MyRange range){
		this.range=range;
	}

 public final void onClick(View paramView) {
   try {
     // With a maximum of 10, 9 becomes 10 and 10 stays 10. The 99999 cap keeps the value within
     // five digits.
     if ((Integer.parseInt(MyRange.getEditText(this.range).getText().toString()) < 99999) && (Integer.parseInt(MyRange.getEditText(this.range).getText().toString()) < MyRange.getMax(this.range))) {
    	 MyRange.getEditText(this.range).setText("" + (Integer.parseInt(MyRange.getEditText(this.range).getText().toString()) + 1));
     }
    	 // Runs even when the value is unchanged, moving the cursor to the end.
    	 MyRange.getEditText(this.range).setSelection(MyRange.getEditText(this.range).getText().length());

     if (MyRange.getIncrementListener(this.range) != null) {
       MyRange.getIncrementListener(this.range);
       Integer.parseInt(MyRange.getEditText(this.range).getText().toString());
     }
   }
   catch (NumberFormatException localNumberFormatException) {
	   MyRange.getEditText(this.range).setText("1");
	   MyRange.getEditText(this.range).setSelection(MyRange.getEditText(this.range).getText().length());
   }
 }
}
