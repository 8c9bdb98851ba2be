/*
 * On click, opens FileListActivity with the isExtends flag set and waits for its result under
 * request code 3, which comes back to the ActionView's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.FileListActivity;
import org.peldevik.client2791147.view.ActionView;

public final class FilePickClickListener implements View.OnClickListener
{
    private ActionView view;

    public FilePickClickListener(ActionView view)
    {
        this.view = view;
    }

    public final void onClick(View v)
    {
        Intent intent = new Intent(v.getContext(), FileListActivity.class);
        intent.putExtra("isExtends", true);
        ActionView.getActivity(view).startActivityForResult(intent, 3);
    }
}
