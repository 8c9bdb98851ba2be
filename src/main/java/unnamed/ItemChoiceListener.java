/*
 * Handles a choice from the list shown for a failed page result; the progress dialog is dismissed
 * first in every case. Indexes below the result's action count navigate to that action. The index
 * just after them reruns the view's load task unless retryDisabled is set, and any other index
 * does nothing further. For example, with 2 actions, 0 and 1 navigate and 2 retries.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.peldevik.client2791147.view.CListGridImgTxtView;

public final class ItemChoiceListener implements DialogInterface.OnClickListener {
    private Context context;
    private CharSequence[] choices;
    private CListGridImgTxtView gridView;
    private PageResult result;

    public ItemChoiceListener(CListGridImgTxtView cListGridImgTxtView, PageResult pageResult, Context context, CharSequence[] charSequenceArr) {
        this.gridView = cListGridImgTxtView;
        this.result = pageResult;
        this.context = context;
        this.choices = charSequenceArr;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        CListGridImgTxtView.getProgressDialog(this.gridView).dismiss();
        if (which < this.result.actions.size()) {
            Navigator.navigate(this.context, this.result.actions.get(which), null);
        } else if (which == this.result.actions.size() && !this.result.retryDisabled) {
            new Thread(CListGridImgTxtView.getLoadTask(this.gridView)).start();
        } else {
            CharSequence[] charSequenceArr = this.choices;
        }
    }
}
