/*
 * Maps a menu dialog index to an action. Indexes below the action count navigate to that action.
 * The index equal to the count starts the view's load-more task on a new thread, unless retry is
 * disabled.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeiboDetailPageView;

// 微博详情菜单点击监听器
public final class WeiboDetailMenuListener implements DialogInterface.OnClickListener {
    private WeiboDetailPageView view;
    private PageResult menu;
    private Context context;
    private CharSequence[] items;

    public WeiboDetailMenuListener(WeiboDetailPageView weiboDetailPageView,
                                   PageResult page, Context context2, CharSequence[] cs) {
        view = weiboDetailPageView;
        menu = page;
        context = context2;
        items = cs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        if (item < menu.actions.size()) {
            Navigator.navigate(context, menu.actions.get(item), null);
        } else {
            // Example: with 3 actions, item 3 retries; item 4, or item 3 when retry is disabled,
            // does nothing.
            if (item == menu.actions.size() && !menu.retryDisabled) {
                new Thread(WeiboDetailPageView.getLoadMoreTask(view)).start();
            } else {// 点击取消
                CharSequence[] menuItems = items;
            }
        }
    }
}
