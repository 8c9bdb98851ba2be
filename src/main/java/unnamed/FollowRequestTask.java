/*
 * Background half of a follow click: calls ApiClient.follow with the first action's target id.
 * Only when the result reports success does it post FollowSuccessRunnable to the list's handler,
 * so the row changes on that handler's thread.
 */
package unnamed;

final class FollowRequestTask implements Runnable {
    final FollowClickListener clickListener;

    FollowRequestTask(FollowClickListener followClickListener) {
        this.clickListener = followClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            if (ApiClient.follow(this.clickListener.holder.activity, this.clickListener.item.actions.get(0).targetId).result.success) {
                this.clickListener.holder.currentlv.handler.post(new FollowSuccessRunnable(this));
            }
        } catch (Exception e) {
            // Failures are only logged, so the item keeps its type and the button keeps its look.
            e.printStackTrace();
        }
    }
}
