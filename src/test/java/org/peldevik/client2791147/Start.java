package org.peldevik.client2791147;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start command: launches main against the backend stand-in and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		AppHost.backend();
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		main activity = controller.get();
		AppHost.waitFor(() -> activity.findViewById(R.id.footerList).isShown());
		System.out.println(AppHost.text(activity.getWindow().getDecorView()));
	}
}
