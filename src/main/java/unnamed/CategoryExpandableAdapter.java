/*
 * Adapts a list of CategoryGroup entries, each holding a children list of CategoryChild, to an
 * expandable list for the ClassifyView. Group and child rows are inflated only when no recycled
 * row is passed in, and are otherwise rebound through a view holder stored in the row's tag. Each
 * child row gets a fresh ShopHomeSearchClickListener bound to that child. A group's icon is hidden
 * when the group has no children. Ids are plain positions, so hasStableIds reports false.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

final class CategoryExpandableAdapter extends BaseExpandableListAdapter
{
  /**
   * The initial empty list is replaced by the constructor's list, which is kept by reference
   * rather than copied.
   */
  private ArrayList groups = new ArrayList();
  private BaseActivity activity;
  private LayoutInflater inflater;
  final ClassifyView holder;

  public final Object getChild(int paramInt1, int paramInt2)
  {
    return ((CategoryGroup)this.groups.get(paramInt1)).children.get(paramInt2);
  }

  public final Object getGroup(int paramInt)
  {
    return this.groups.get(paramInt);
  }

  public CategoryExpandableAdapter(ClassifyView paramClassifyView, BaseActivity paramBaseActivity, ArrayList paramArrayList)
  {
    this.holder = paramClassifyView;
    this.activity = paramBaseActivity;
    this.groups = paramArrayList;
    this.inflater = LayoutInflater.from(this.activity);
  }

  public final long getChildId(int paramInt1, int paramInt2)
  {
    return paramInt2;
  }

  public final int getChildrenCount(int paramInt)
  {
    return ((CategoryGroup)this.groups.get(paramInt)).children.size();
  }

  public final View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    ChildViewHolder localChildViewHolder;
    // A null convertView means there is no recycled row, so the layout is inflated and its name
    // view is cached in a tag holder; otherwise the holder is read back from the tag.
    if (paramView == null)
    {
      localChildViewHolder = new ChildViewHolder(this.holder);
      paramView = this.inflater.inflate(R.layout.categorie_child_item, null);
      localChildViewHolder.nameView = ((TextView)paramView.findViewById(R.id.name));
      paramView.setTag(localChildViewHolder);
    }
    else
    {
      localChildViewHolder = (ChildViewHolder)paramView.getTag();
    }
    CategoryChild localCategoryChild = ((CategoryGroup)this.groups.get(paramInt1)).children.get(paramInt2);
    // A null or empty name leaves the text untouched, so a reused row keeps the name of the child
    // it showed before.
    if ((localCategoryChild.name != null) && (!localCategoryChild.name.equals("")))
      localChildViewHolder.nameView.setText(localCategoryChild.name);
    // A new listener is attached on every bind, so a click always targets the child that this row
    // currently shows.
    paramView.setOnClickListener(new ShopHomeSearchClickListener(this, localCategoryChild));
    return paramView;
  }

  public final int getGroupCount()
  {
    return this.groups.size();
  }

  public final long getGroupId(int paramInt)
  {
    return paramInt;
  }

  public final View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    GroupViewHolder localGroupViewHolder;
    if (paramView == null)
    {
      localGroupViewHolder = new GroupViewHolder(this.holder);
      paramView = this.inflater.inflate(R.layout.categorie_group_item, null);
      localGroupViewHolder.nameView = ((TextView)paramView.findViewById(R.id.name));
      localGroupViewHolder.iconView = ((ImageView)paramView.findViewById(R.id.imageview));
      paramView.setTag(localGroupViewHolder);
    }
    else
    {
      localGroupViewHolder = (GroupViewHolder)paramView.getTag();
    }
    CategoryGroup localCategoryGroup = (CategoryGroup)this.groups.get(paramInt);
    // INVISIBLE rather than GONE keeps the icon's space, so a group with no children still takes
    // the same room in the row.
    if (localCategoryGroup.children.size() == 0)
      localGroupViewHolder.iconView.setVisibility(View.INVISIBLE);
    else
      localGroupViewHolder.iconView.setVisibility(View.VISIBLE);
    if ((localCategoryGroup.name != null) && (!localCategoryGroup.name.equals("")))
      localGroupViewHolder.nameView.setText(localCategoryGroup.name);
    return paramView;
  }

  public final boolean hasStableIds()
  {
    return false;
  }

  public final boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    return true;
  }
}
