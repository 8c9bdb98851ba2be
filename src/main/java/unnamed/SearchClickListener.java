/*
 * Click listener that runs a search from the typed text. It URL-encodes the search field's text,
 * places it into the module's search URL template, wraps the URL in an ActionJson and ActionItem,
 * and navigates to it.
 */
package unnamed;

import android.view.View;

import java.net.URLEncoder;

import org.peldevik.client2791147.component.ModulePageLayout;

public final class SearchClickListener implements View.OnClickListener {
    private ModuleConfig module;
    private SearchModuleView searchHolder;
    private ModulePageLayout pageLayout;
    public SearchClickListener(ModulePageLayout layout, SearchModuleView searchHolder, ModuleConfig moduleConfig) {
        pageLayout = layout;
        this.searchHolder = searchHolder;
        this.module = moduleConfig;
    }

    @Override
    public final void onClick(final View v) {
        // Any exception in these steps, such as a null searchUrl, is printed and the click then
        // does nothing.
        try {
            // The one-argument encode uses the platform's default charset.
            String keyword = URLEncoder.encode(this.searchHolder.searchEdit.getText()
                    .toString());
            // Every occurrence of the placeholder is replaced. A template without it is navigated
            // to unchanged.
            String url = this.module.searchUrl.replace("{zhuiword}", keyword);
            ActionJson obj = new ActionJson(url);
            ActionItem action = new ActionItem(obj);
            Navigator.navigate(ModulePageLayout.getContext(pageLayout), action, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }// end of the onClick()
}
