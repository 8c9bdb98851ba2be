/*
 * Dialog button listener that only dismisses its dialog; the view passed to the constructor is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeShopEvaluationView;

public final class DismissClickListener3 implements DialogInterface.OnClickListener
{
    public DismissClickListener3(WeShopEvaluationView weShopEvaluationView2)
    {

    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
