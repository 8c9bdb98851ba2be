/*
 * Menu action that opens a single-choice dialog for small, medium or large text, preselecting the
 * size saved under txtSize in the htmlshow preferences. The shown dialog is stored on the view,
 * and the choice goes to TextSizeListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
    final ContentShowView view;

    public TextSizeMenuListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int checkedItem;
        // Sizes are stored as TextAppearance style ids. A missing value counts as small, and any
        // other unknown id preselects large.
        int savedSize = this.view.context.getSharedPreferences("htmlshow", 0).getInt("txtSize", android.R.style.TextAppearance_Small);
        if (savedSize == android.R.style.TextAppearance_Small) {
            checkedItem = 0;
        } else if (savedSize == android.R.style.TextAppearance_Medium) {
            checkedItem = 1;
        } else {
            checkedItem = 2;
        }
        this.view.dialog = new AlertDialog.Builder(this.view.context).setIcon(R.drawable.icon32x32).setTitle(R.string.seltextsize).setSingleChoiceItems(new CharSequence[]{this.view.context.getString(R.string.small), this.view.context.getString(R.string.middle), this.view.context.getString(R.string.big)}, checkedItem, new TextSizeListener(this)).show();
        return false;
    }
}
