/*
 * Linear layout that inflates the image module resource into itself and exposes the contained
 * FrameImageView as a public field for callers to fill. The page layout argument is not stored.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.FrameImageView;
import org.peldevik.client2791147.component.ModulePageLayout;

public final class ImageModuleLayout extends LinearLayout
{
  public FrameImageView image;

  public ImageModuleLayout(ModulePageLayout layout, Context context)
  {
    super(context);
    inflate(context, R.layout.module_image, this);
    image = ((FrameImageView)findViewById(R.id.moduleimage_image));
  }
}
