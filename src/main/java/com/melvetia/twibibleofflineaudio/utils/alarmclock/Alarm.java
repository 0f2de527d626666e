package com.melvetia.twibibleofflineaudio.utils.alarmclock;

import android.net.Uri;

/**
 * This class represents the Alarm that will be displayed to the user
 * */

public class Alarm {
	public int hour, minute;
	/**
	 * -1 marks an alarm that has not come from the database. readAlarm replaces it with the row's
	 * _id.
	 */
	public long databaseId = -1;
	/** Whether or not this alarm is enabled, and whether it repeats weekly. */
	public boolean enabled, weekly;
	/** The name of the alarm for displaying to the user. */
	public String name;
	/** The uri for the alarm's notification tone. */
	public Uri tone;
	/**
	 * One flag per day, index 0 to 6. setDay and isDay throw ArrayIndexOutOfBoundsException for
	 * any other index.
	 */
	private boolean[] dayFlags = new boolean[7];
	
	/**
	 * This is a setter that sets whether or not the alarm should occur on the given the day.
	 * 
	 * @param index the day of the week.
	 * @param occurs a boolean that indicates whether or not the alarm occurs on the given day.
	 */
	public void setDay(int index, boolean occurs) {
		this.dayFlags[index] = occurs;
	}
	
	/**
	 * This is a getter that checks if the alarm occurs on the given day.
	 * 
	 * @param index the day of the week.
	 */
	public boolean isDay(int index) {
		return this.dayFlags[index];
	}
}
