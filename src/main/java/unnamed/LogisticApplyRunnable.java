/*
 * Runs on the logistic view's handler with a loaded LogisticInfo. On success it labels the entries
 * by day, storing the year, month and day of the last labeled entry on the view and comparing each
 * entry with them, and labels for today or yesterday replace the plain date. It then gives the
 * list to the adapter, refreshes it, and sets a summary of the days and hours since the last
 * entry. On failure it posts LogisticEmptyRunnable to show the status message.
 */
package unnamed;

import java.text.ParseException;
import java.util.Date;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopLogisticView;

final class LogisticApplyRunnable implements Runnable {
	
	final LogisticLoadRunnable owner;

	final LogisticInfo result;

	LogisticApplyRunnable(LogisticLoadRunnable logisticloadrunnable,
			LogisticInfo logistic) {
		super();
		owner = logisticloadrunnable;
		result = logistic;
	}

	public final void run() {
		boolean flag = result.statusInfo.success;
		if (flag == true) {
			// Only the first entry of each day gets a date label
			for (int j = 0; j < result.data.items.size(); j++)
				try {
					LogisticEntry s1 = result.data.items
							.get(j);
					Date date = WeShopLogisticView
							.getDateFormat(owner.owner.view)
							.parse(s1.time);
					if (j == 0) {
						WeShopLogisticView
								.setLastYear(owner.owner.view,
										date.getYear());
						WeShopLogisticView
								.setLastMonth(owner.owner.view,
										date.getMonth());
						WeShopLogisticView
								.setLastDay(owner.owner.view,
										date.getDate());
						// The label is the text between the first '-' and the first space, so
						// 'yyyy-MM-dd hh:mm:ss' gives 'MM-dd'.
						s1.dateLabel = s1.time
								.substring(
										s1.time
												.indexOf("-") + 1,
										s1.time
												.indexOf(" "));
					} else if (WeShopLogisticView
							.getLastYear(owner.owner.view) == date
							.getYear()
							&& WeShopLogisticView
									.getLastMonth(owner.owner.view) == date
									.getMonth()
							&& WeShopLogisticView
									.getLastDay(owner.owner.view) == date
									.getDate())
						s1.dateLabel = "";
					else {
						WeShopLogisticView
								.setLastYear(owner.owner.view,
										date.getYear());
						WeShopLogisticView
								.setLastMonth(owner.owner.view,
										date.getMonth());
						WeShopLogisticView
								.setLastDay(owner.owner.view,
										date.getDate());
						s1.dateLabel = s1.time
								.substring(
										s1.time
												.indexOf("-") + 1,
										s1.time
												.indexOf(" "));
					}
					// Entries on the same day as the previous one keep an empty label and skip the
					// today and yesterday checks.
					if (s1.dateLabel.equals(""))
						continue;
					Date date1 = new Date();
					if (date.getYear() == date1
							.getYear()
							&& date.getMonth() == date1
									.getMonth()
							&& date.getDate() == date1
									.getDate())
						s1.dateLabel = WeShopLogisticView
								.getActivity(owner.owner.view)
								.getString(R.string.shoptoday);
					// When the entry's date plus one day equals today, the entry is from
					// yesterday; this cannot match together with the today check above.
					SysCalendar syscalender = new SysCalendar(
							date);
					syscalender.addDays(1);
					if (syscalender.getYear() == date1
							.getYear()
							&& syscalender.getMonth() == date1
									.getMonth()
							&& syscalender.getDate() == date1
									.getDate())
						s1.dateLabel = WeShopLogisticView
								.getActivity(owner.owner.view)
								.getString(
										R.string.shopyesterday);
				} catch (ParseException parseexception) {
					// An entry whose time fails to parse keeps the label it already had, and the
					// loop goes on with the next entry.
					parseexception
							.printStackTrace();
				}

			// The adapter only redraws after notifyDataSetChanged, so both calls are needed, in
			// this order.
			WeShopLogisticView
					.getAdapter(owner.owner.view)
					.setItems(result.data.items);
			WeShopLogisticView
					.getAdapter(owner.owner.view)
					.notifyDataSetChanged();
			try {
				// With an empty list the summary text is left unchanged; otherwise the stored
				// year, month and day are reset to today, and the last entry in the list is the
				// starting point of the summary.
				if (result.data.items.size() > 0) {
					Date date = new Date();
					WeShopLogisticView
							.setLastYear(owner.owner.view,
									date.getYear());
					WeShopLogisticView
							.setLastMonth(owner.owner.view,
									date.getMonth());
					WeShopLogisticView
							.setLastDay(owner.owner.view,
									date.getDate());
					Date date3 = WeShopLogisticView
							.getDateFormat(owner.owner.view)
							.parse(
									(result.data.items
											.get(result.data.items
													.size() - 1)).time);
					// Days and remaining hours since the oldest entry
					long l1 = (date.getTime() - date3
							.getTime()) / 1000L / 24L / 60L / 60L;
					// Example: two times 50 hours apart give l1 = 2 days and l2 = 50 - 48 = 2
					// hours; both divisions truncate.
					long l2 = (date.getTime() - date3
							.getTime()) / 1000L / 60L / 60L - l1
							* 24L;
					// In the summary string '#' takes the day count and '*' takes the hour count.
					WeShopLogisticView
							.getSummaryText(owner.owner.view)
							.setText(
									WeShopLogisticView
											.getActivity(owner.owner.view)
											.getString(
													R.string.shoplogistic)
											.replace(
													"#",
													new StringBuilder(
															String.valueOf(l1))
															.toString())
											.replace(
													"*",
													new StringBuilder(
															String.valueOf(l2))
															.toString()));
				}
			} catch (ParseException parseexception1) {
				parseexception1.printStackTrace();
			}
		} else {
			// The failure path posts again to the same handler, so the message appears after this
			// run returns.
			WeShopLogisticView
					.getHandler(owner.owner.view)
					.post(new LogisticEmptyRunnable(
							this));
		}
	}
}
