/*
 * Gallery module view that inflates its layout, hides the arrow area and registers itself in the
 * page layout's two shared flag lists. The constructor appends one touch flag (false) and one done
 * flag (true), then takes the last position as its own slot. The two lists must therefore grow in
 * step for that index to point at both entries. The touch and selection listeners write only to
 * this slot.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.ModulePageLayout;
import org.peldevik.client2791147.component.MyGallery;

public final class ModuleGalleryLayout extends LinearLayout
{
	// 模块的父控件
  final ModulePageLayout pageLayout;
  public MyGallery gallery;
  private RelativeLayout arrowLayout;
  /**
   * Slot of this gallery in both flag lists. For example, if two galleries were built before it,
   * this one gets index 2.
   */
  int index;
  boolean ready;

  public ModuleGalleryLayout(ModulePageLayout layout, Context context)
  {
    super(context);
    ready = true;
    pageLayout = layout;
    inflate(context, R.layout.module_gallery, this);
    gallery = ((MyGallery)findViewById(R.id.modulegallery_gallery));
    arrowLayout = ((RelativeLayout)findViewById(R.id.arrowlayout));
    arrowLayout.setVisibility(View.GONE);
    gallery.setSpacing(-1);
    ModulePageLayout.getFlags(layout).add(Boolean.valueOf(false));
    ModulePageLayout.getDoneFlags(layout).add(Boolean.valueOf(true));
    index = ModulePageLayout.getFlags(layout).size() - 1;

    gallery.setOnTouchListener(new GalleryTouchListener2(this, layout));

    gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this, layout));
  }
}
