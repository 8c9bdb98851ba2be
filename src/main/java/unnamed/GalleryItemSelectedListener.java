/*
 * Gallery selection listener that records whether the first item is selected, in the page layout's
 * done-flag list at the owning gallery's slot. It stores true for position 0 and false for any
 * other position. The constructor's layout argument is not kept; the page layout comes from the
 * owner.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import org.peldevik.client2791147.component.ModulePageLayout;

final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener
{
    private ModuleGalleryLayout owner;

    GalleryItemSelectedListener(ModuleGalleryLayout owner, ModulePageLayout layout)
    {
        this.owner = owner;
    }

    public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
    {
      if (paramInt == 0)
        ModulePageLayout.getDoneFlags(owner.pageLayout).set(owner.index, Boolean.valueOf(true));
      else
        ModulePageLayout.getDoneFlags(owner.pageLayout).set(owner.index, Boolean.valueOf(false));
    }
    public final void onNothingSelected(AdapterView paramAdapterView)
    {
    }
  }
