/*
 * Closes the cart view's edit dialog and clears the stored reference so the view no longer holds a
 * dismissed dialog. The dialog must still be set when this runs.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import org.peldevik.client2791147.view.WeShopCartView;

final class DismissDialogClickListener2 implements View.OnClickListener
{
	   private NumEditClickListener holder;
	   DismissDialogClickListener2(NumEditClickListener cl)
	   {
	    holder=cl;
	   }
	   public final void onClick(View v)
	   {
	    WeShopCartView.getEditDialog(holder.adapter.shopCartView).dismiss();
	    WeShopCartView.setEditDialog(holder.adapter.shopCartView,(Dialog)null);
	   }
	  }
