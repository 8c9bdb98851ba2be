/*
 * Posted when the code request reports failure; shows the response's message through the login
 * view's showMessage helper.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopLoginView;

final class SendCodeResultRunnable implements Runnable {
	
	private SendPhoneCodeRunnable owner;
	/**
	 * Built from the StatusInfo object of the response only.
	 */
	private PageResult response;

	SendCodeResultRunnable(
			SendPhoneCodeRunnable sendphonecoderunnable,
			PageResult hsendphonecode) {
		super();
		owner = sendphonecoderunnable;
		response = hsendphonecode;
	}

	public final void run() {
		WeShopLoginView
				.showMessage(owner.owner.loginView,
						WeShopLoginView
								.getActivity(owner.owner.loginView),
						response.message);
	}
}
