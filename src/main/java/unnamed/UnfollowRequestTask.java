/*
 * Background half of an unfollow click: calls ApiClient.cancelFollow with the first action's
 * target id and the list view's context. Only on success does it post UnfollowSuccessRunnable to
 * the list's handler.
 */
package unnamed;

final class UnfollowRequestTask implements Runnable {
    final FollowClickListener clickListener;

    UnfollowRequestTask(FollowClickListener followClickListener) {
        this.clickListener = followClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (ApiClient.cancelFollow(this.clickListener.holder.currentlv.getContext(), this.clickListener.item.actions.get(0).targetId).result.success) {
                this.clickListener.holder.currentlv.handler.post(new UnfollowSuccessRunnable(this));
            }
        } catch (Exception e) {
            // On failure, nothing in the row changes.
            e.printStackTrace();
        }
    }
}
