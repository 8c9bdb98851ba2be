/*
 * Updates a row after a successful follow, running through the list's handler as posted by
 * FollowRequestTask. It sets the first action's type to 264, shows a short confirmation toast, and
 * restyles the row's arrow icon, summary text, text color and container background to the followed
 * look.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.R;

final class FollowSuccessRunnable implements Runnable {
    private FollowRequestTask task;

    FollowSuccessRunnable(FollowRequestTask followRequestTask) {
        this.task = followRequestTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // This must change before the next click, because FollowClickListener reads this type to
        // decide between another follow request and an unfollow.
        this.task.clickListener.item.actions.get(0).type = 264;
        Toast.makeText(this.task.clickListener.holder.activity, this.task.clickListener.holder.activity.getResources().getString(R.string.following_ok), Toast.LENGTH_SHORT).show();
        this.task.clickListener.viewHolder.arrowView.setImageResource(R.drawable.icon_unfollow);
        this.task.clickListener.viewHolder.summaryView.setText(this.task.clickListener.holder.activity.getResources().getString(R.string.followed));
        this.task.clickListener.viewHolder.summaryView.setTextColor(this.task.clickListener.holder.activity.getResources().getColor(R.color.listsummarycolor));
        this.task.clickListener.viewHolder.container.setBackgroundDrawable(this.task.clickListener.holder.activity.getResources().getDrawable(R.drawable.bg_button_shopbasecolor));
    }
}
