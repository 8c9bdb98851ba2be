package unnamed;

import org.peldevik.client2791147.main;

/**
 * Reports a page of the home's HTML mode once it has loaded.
 */
public final class PageFinishTask extends PageReportTask {

	public PageFinishTask(main activity, String pageUrl, int type) {
		super(activity, pageUrl, type);
	}
}
