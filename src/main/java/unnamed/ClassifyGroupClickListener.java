/*
 * Handles taps on category groups in the classify list. A group without children starts a search
 * for that category, and every tap swaps the group's arrow icon. Groups are looked up by position
 * in the list that was handed to the adapter.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import java.util.ArrayList;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopShopHomeView;

final class ClassifyGroupClickListener implements ExpandableListView.OnGroupClickListener {
    private ArrayList groups;
    private ClassifyView classifyView;

    ClassifyGroupClickListener(ClassifyView classifyView2,
                               ArrayList categories) {
        classifyView = classifyView2;
        groups = categories;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v,
                                      int groupPosition, long id) {
        CategoryGroup group = (CategoryGroup) groups.get(groupPosition);
        // For a leaf group, the search box is cleared, the list hidden, the tag set to the group's
        // name and the keyword emptied before the search runs.
        if (group.children.size() == 0) {
            // 没有子分类时直接按该分类搜索
            WeShopShopHomeView.getSearchEdit(classifyView.homeView).setText("");
            classifyView.hideList();
            WeShopShopHomeView.setTag(classifyView.homeView, group.name);
            WeShopShopHomeView.setKeyword(classifyView.homeView, "");
            // 搜索
            classifyView.homeView.search(
                    WeShopShopHomeView.getCategoryId(classifyView.homeView),
                    "",
                    ""
            );
        }
        // This is checked before the list toggles the group, so an expanded group is about to
        // collapse and gets icon_unfold.
        if (classifyView.listView.isGroupExpanded(groupPosition)) {
            ImageView iv = (ImageView) v.findViewById(R.id.imageview);
            iv.setImageResource(R.drawable.icon_unfold);
        } else {
            ImageView iv = (ImageView) v.findViewById(R.id.imageview);
            iv.setImageResource(R.drawable.icon_pack_up);
        }
        // Returning false lets ExpandableListView do its own expand or collapse afterwards.
        return false;
    }
}
