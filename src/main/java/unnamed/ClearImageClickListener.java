/*
 * Clears the ActionView's stored image URI and swaps the preview back to the placeholder: the
 * placeholder is shown and the preview is removed from the layout.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.ActionView;

public final class ClearImageClickListener implements View.OnClickListener
{
    private ActionView view;

    public ClearImageClickListener(ActionView view)
    {
        this.view = view;
    }

    public final void onClick(View v)
    {
        ActionView.setImageUri(view, null);
        ActionView.getPlaceholderView(view).setVisibility(View.VISIBLE);
        ActionView.getPreviewView(view).setVisibility(View.GONE);
    }
}
