/*
 * Runs the given form's first button through handleItemClick, so that form's buttons must be
 * non-empty; the items come from the view's current form info at click time.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.ActionView;

public final class FirstItemClickListener implements View.OnClickListener {
  private ActionView actionView;
  private ApiFormInfo group;

  public FirstItemClickListener(ActionView actionView, ApiFormInfo apiFormInfo)
  {
    this.actionView = actionView;
    this.group = apiFormInfo;
  }

  public final void onClick(View view)
  {
    ActionView.handleItemClick(this.actionView, ActionView.getActivity(this.actionView), this.group.buttons.get(0), ActionView.getFormInfo(this.actionView).items);
  }
}
