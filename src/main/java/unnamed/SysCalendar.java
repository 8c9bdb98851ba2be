package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic for dates handled as java.util.Date: the getters count like Date's (year since
 * 1900, month from 0, day of the month from 1), so their values compare with a Date's.
 */
public final class SysCalendar {
	private Calendar calendar = Calendar.getInstance();

	public SysCalendar(Date date) {
		calendar.setTime(date);
	}

	public final void addDays(int days) {
		calendar.add(Calendar.DAY_OF_MONTH, days);
	}

	public final int getYear() {
		return calendar.get(Calendar.YEAR) - 1900;
	}

	public final int getMonth() {
		return calendar.get(Calendar.MONTH);
	}

	public final int getDate() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
}
