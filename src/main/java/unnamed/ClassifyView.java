/*
 * Builds a slide-in panel holding an expandable category list with a header row and a dismiss
 * area. setCategories fills the list. showList and hideList play the enter and exit animations.
 * The shown and animating flags, updated by ClassifyAnimationListener, stop either call from
 * starting while an animation runs or when the panel is already in that state.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopShopHomeView;

// 分类视图
public final class ClassifyView extends RelativeLayout {
    final WeShopShopHomeView homeView;
    /**
     * animating is true from the show animation's start to its end; shown becomes true when it
     * ends.
     */
    boolean animating = false, shown = false;
    CategoryExpandableAdapter adapter;
    ExpandableListView listView;
    LinearLayout dismissLayout;
    private Animation showAnimation;
    private Animation hideAnimation;

    public ClassifyView(WeShopShopHomeView weShopShopHomeView, Context context) {
        super(context);
        homeView = weShopShopHomeView;
        inflate(context, R.layout.classify_view, this);
        listView = (ExpandableListView) findViewById(R.id.listview);

        // Header row labelled with the all-categories string; clicks on it go to
        // SubmitClickListener2.
        TextView tv = new TextView(context);
        tv.setBackgroundColor(context.getResources().getColor(
                R.color.groupclassifycolor));
        tv.setPadding(20, 15, 5, 5);
        tv.setTextSize(20);
        tv.setTextColor(Resources.getSystem().getColor(android.R.color.white));
        tv.setText(context.getResources().getString(R.string.allclassify));
        listView.addHeaderView(tv);
        dismissLayout = (LinearLayout) findViewById(R.id.dismiss);

        // 加载动画
        hideAnimation = AnimationUtils.loadAnimation(context,
                R.anim.anim_exit_h);
        showAnimation = AnimationUtils.loadAnimation(context,
                R.anim.anim_enter_h);
        // This 400 ms is the same delay ClassifyAnimationListener waits before showing the dismiss
        // area.
        showAnimation.setDuration(400);
        showAnimation.setAnimationListener(new ClassifyAnimationListener(this));
        hideAnimation.setAnimationListener(new FadeAnimationListener(
                this));
        dismissLayout.setOnClickListener(new RefreshClickListener2(this));
        tv.setOnClickListener(new SubmitClickListener2(this));
    }

    public final void setCategories(BaseActivity act, ArrayList categories) {
        adapter = new CategoryExpandableAdapter(this, act, categories);
        listView.setAdapter(adapter);
        // Only groups with children are expanded; leaf groups stay collapsed and start a search
        // when tapped.
        for (int i = 0; i < categories.size(); ++i)
            if (((CategoryGroup) categories.get(i)).children.size() != 0) {
                listView.expandGroup(i);
            }
        listView.setOnGroupClickListener(new ClassifyGroupClickListener(this,
                categories));
    }

    public final void showList() {
        if (!shown && !animating) {
            listView.setVisibility(View.VISIBLE);
            listView.startAnimation(showAnimation);
        }
    }

    /**
     * Does nothing unless the show animation has finished and no animation is running.
     */
    public final void hideList() {
        if (shown && !animating) {
            dismissLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            listView.startAnimation(hideAnimation);
        }
    }
}
