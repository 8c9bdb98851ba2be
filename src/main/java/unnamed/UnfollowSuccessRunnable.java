/*
 * Reverses FollowSuccessRunnable after a successful unfollow. It sets the first action's type back
 * to 263, so the next click follows again, and shows a short toast. It then restores the
 * add-follow icon, the follow label followed by "TA", white text and the blue button background.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.R;

final class UnfollowSuccessRunnable implements Runnable {
    private UnfollowRequestTask task;

    UnfollowSuccessRunnable(UnfollowRequestTask unfollowRequestTask) {
        this.task = unfollowRequestTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.task.clickListener.item.actions.get(0).type = 263;
        // The toast uses the list view's context, while its text comes from the activity's
        // resources.
        Toast.makeText(this.task.clickListener.holder.currentlv.getContext(), this.task.clickListener.holder.activity.getResources().getString(R.string.unfollowing_ok), Toast.LENGTH_SHORT).show();
        this.task.clickListener.viewHolder.arrowView.setImageResource(R.drawable.icon_add_follow);
        this.task.clickListener.viewHolder.summaryView.setText(this.task.clickListener.holder.activity.getResources().getString(R.string.following) + "TA");
        this.task.clickListener.viewHolder.summaryView.setTextColor(this.task.clickListener.holder.activity.getResources().getColor(android.R.color.white));
        this.task.clickListener.viewHolder.container.setBackgroundDrawable(this.task.clickListener.holder.activity.getResources().getDrawable(R.drawable.bg_button_shopbule));
    }
}
