/*
 * Clears the ActionView's attached file URI, empties the image holder's picture and hides its
 * remove button.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.ActionView;

public final class RemoveImageClickListener implements View.OnClickListener
{
    private ActionView view;

    public RemoveImageClickListener(ActionView view)
    {
        this.view = view;
    }

    public final void onClick(View v)
    {
        ActionView.setFileUri(view, null);
        ActionView.getImageHolder(view).imageView.setImageBitmap(null);
        ActionView.getImageHolder(view).removeView.setVisibility(View.GONE);
    }
}
