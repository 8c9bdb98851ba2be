/*
 * Builds a module page from its page info. bind always shows the item's title with an empty list
 * first. Without page info, it hands the loading to ModuleLoadTask and returns. Otherwise, it
 * applies the configured background and adds a scrollable ModulePageLayout filled from the page
 * info.
 */
package org.peldevik.client2791147.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.component.ModulePageLayout;

import unnamed.ActionItem;
import unnamed.BackgroundImageTask;
import unnamed.ModuleLoadTask;
import unnamed.ModulePageInfo;

/**
 * 模块页：可滚动的 ModulePageLayout，按页面配置铺上背景色或背景图。
 */
public class ModulePageView extends LinearLayout {

	public ModulePageView(Context context) {
		super(context);
	}

	public final void bind(BaseActivity activity, ActionItem actionItem, ModulePageInfo pageInfo) {
		activity.showTitledList(actionItem.title, new ArrayList<ActionItem>());
		// 没带数据时由 ModuleLoadTask 取来，放进页面容器
		if (pageInfo == null) {
			// This view's layout params must be RelativeLayout.LayoutParams or null, or the cast
			// throws ClassCastException.
			new ModuleLoadTask(activity, actionItem, null, -1, null, activity.mainView, (RelativeLayout.LayoutParams) getLayoutParams()).execute();
			return;
		}
		// A color of 0 counts as unset and keeps the default background.
		if (pageInfo.backgroundColor != 0) {
			setBackgroundColor(pageInfo.backgroundColor);
		}
		// backgroundImageUrl must not be null; an empty string means there is no image.
		if (!pageInfo.backgroundImageUrl.equals("")) {
			new BackgroundImageTask(activity, this, pageInfo.backgroundImageUrl).execute();
		}
		ScrollView scrollView = new ScrollView(activity);
		ModulePageLayout pageLayout = new ModulePageLayout(activity);
		pageLayout.setOrientation(VERTICAL);
		scrollView.addView(pageLayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		addView(scrollView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// Runs after the layout is inside the scroll view and this page, so its content goes into
		// the attached hierarchy.
		pageLayout.bindPage(pageInfo, activity);
	}
}
