/*
 * Builds a fixed grid of quarter-hour slot labels for hours 8 through 21 at construction, keyed by
 * hour, and returns it as ordered TimeUnit lists. getExcludeTimeIfDateIsToday separately lists
 * labels already past when the given MM/dd/yyyy date is today.
 */
package com.dratatia.singlescreen.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class TimeRange {

	private String[] ARRAY_UNIT_MINUTES = { "00", "15", "30", "45" };
	public static final int MIN_TIME = 8;
	public static final int MAX_TIME = 21;

	private HashMap<Integer, List<TimeUnit>> range = new HashMap<>();

	public TimeRange() {
		init();
	}

	/**
	 * Fills 14 hours with 4 labels each, zero-padding single-digit hours, so hour 8 gives 08:00,
	 * 08:15, 08:30, 08:45.
	 */
	private void init() {

		for (int i = TimeRange.MIN_TIME; i <= TimeRange.MAX_TIME; i++) {

			List<TimeUnit> units = new ArrayList<TimeUnit>();

			for (int j = 0; j < ARRAY_UNIT_MINUTES.length; j++) {
				String time = (i < 10) ? "0" + i : i + "";
				time += ":" + ARRAY_UNIT_MINUTES[j];
				TimeUnit unit = new TimeUnit();
				unit.setTime(time);
				units.add(unit);
			}
			range.put(i, units);
		}

	}

	/**
	 * Minutes drive the outer loop, so the list runs column by column: for hours 8 to 9 it is
	 * 08:00, 09:00, 08:15, 09:15 and so on. An hour outside 8..21 is not in the map and throws
	 * NullPointerException.
	 */
	public List<TimeUnit> getListUnitTimeFromHourToHour(int fromTime, int toTime) {
		List<TimeUnit> lstUnits = new ArrayList<>();
		if (range.size() == 0)
			return lstUnits;
		for (int j = 0; j < ARRAY_UNIT_MINUTES.length; j++) {
			for (int i = fromTime; i <= toTime; i++) {
				lstUnits.add(range.get(i).get(j));
			}
		}
		return lstUnits;
	}

	public List<TimeUnit> getListUnitTime() {
		List<TimeUnit> lstUnits = new ArrayList<>();
		if (range.size() == 0)
			return lstUnits;

		// Two blocks of 28 labels, hours 8-14 then 15-21, each in that column order.
		lstUnits.addAll(getListUnitTimeFromHourToHour(MIN_TIME, 14));
		lstUnits.addAll(getListUnitTimeFromHourToHour(15, MAX_TIME));

		return lstUnits;
	}

	/**
	 * Adds every label of hours from 8 up to the current hour, then current-hour labels below the
	 * current minute; at 10:20 that is 08:00 to 09:45 plus 10:00 and 10:15. Other dates give an
	 * empty list, and exceptions are swallowed.
	 */
	public List<String> getExcludeTimeIfDateIsToday(String strDate) {
		List<String> excludeList = new ArrayList<>();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
			Calendar nowCal = Calendar.getInstance();
			String nowStr = sdf.format(nowCal.getTime());
			if (nowStr.equals(strDate)) {
				// all slots of the hours already over
				int nowHour = nowCal.get(Calendar.HOUR_OF_DAY);
				for (int i = TimeRange.MIN_TIME; i < nowHour; i++) {
					if (i < nowHour) {
						for (int j = 0; j < ARRAY_UNIT_MINUTES.length; j++) {
							String time = (i < 10) ? "0" + i : i + "";
							time += ":" + ARRAY_UNIT_MINUTES[j];
							excludeList.add(time);
						}
					}
				}

				// slots of the current hour already passed
				int nowMinute = nowCal.get(Calendar.MINUTE);
				for (int k = 0; k < ARRAY_UNIT_MINUTES.length; k++) {
					Integer minuteNumber = Integer.parseInt(ARRAY_UNIT_MINUTES[k]);
					if (minuteNumber < nowMinute) {
						String time = (nowHour < 10) ? "0" + nowHour : nowHour + "";
						time += ":" + ARRAY_UNIT_MINUTES[k];
						excludeList.add(time);
					}
				}
			}
		} catch (Exception e) {

		}
		return excludeList;
	}

}
