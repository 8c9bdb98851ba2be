/*
 * Clickable text span for links inside rendered post content; a tap navigates to its ActionItem
 * through the page's activity.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import org.peldevik.client2791147.view.WeiboDetailPageView;

public final class LinkSpan extends ClickableSpan {
  private WeiboDetailPageView view;
  private ActionItem link;

  public LinkSpan(WeiboDetailPageView view, ActionItem link) {
    this.view = view;
    this.link = link;
  }

  @Override
  public final void onClick(View widget) {
    Navigator.navigate(WeiboDetailPageView.getActivity(this.view), this.link, null);
  }

  @Override
  public final void updateDrawState(TextPaint ds) {
    super.updateDrawState(ds);
    ds.setUnderlineText(false);
    // Links are drawn without underline and in a fixed opaque colour, which replaces the link
    // colour the superclass set.
    ds.setARGB(255, 61, 174, 254);
  }
}
