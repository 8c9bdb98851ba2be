/*
 * Handles a text size choice from a dialog. It maps the chosen index to a platform text appearance
 * style, stores the style as txtSize, redraws the view's HTML and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class TextSizeListener implements android.content.DialogInterface.OnClickListener {
    private TextSizeMenuListener owner;

    TextSizeListener(TextSizeMenuListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        int textStyle;
        switch(which) {
            case 0:
                textStyle = android.R.style.TextAppearance_Small;
                break;
            case 1:
                textStyle = android.R.style.TextAppearance_Medium;
                break;
            // Index 0 gives Small, 1 gives Medium, and any other index, including 2, gives Large.
            default:
                textStyle = android.R.style.TextAppearance_Large;
        }

        SharedPreferences.Editor editor = this.owner.view.context.getSharedPreferences("htmlshow", 0).edit();
        editor.putInt("txtSize", textStyle);
        editor.commit();
        this.owner.view.webView.getSettings().setBlockNetworkImage(true);
        // The page is rebuilt from getHtml rather than reloaded from the network.
        this.owner.view.webView.loadDataWithBaseURL("", this.owner.view.getHtml(), "text/html", "utf-8", "");
        this.owner.view.dismissDialog();
    }
}
