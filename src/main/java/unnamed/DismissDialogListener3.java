/*
 * Dialog button handler that only dismisses the dialog; the list view passed to the constructor is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.CListView;

//结束对话框监听
public final class DismissDialogListener3 implements DialogInterface.OnClickListener{
	
    public DismissDialogListener3(CListView listview) {
    	
	}

	public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

}
