/*
 * Positive-button handler for the delete confirmation. It closes the dialog and starts the server
 * delete on a new thread, keeping the tapped view for the later fade-out.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

final class ConfirmDeleteClickListener implements DialogInterface.OnClickListener
{
	   final DeleteConfirmClickListener2 parentListener;
	   final View view;
	   ConfirmDeleteClickListener(DeleteConfirmClickListener2 l,View v)
	   {
	    parentListener = l;
	    view = v;
	   }
	   public final void onClick(DialogInterface dialog, int which)
	   {
	    dialog.dismiss();
	    new Thread(new DeleteCartItemTask(this)).start();
	   }
	  }
