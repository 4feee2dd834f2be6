package clover.golden.redeem.rewards.match.tb.utils;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.YEAR;

import clover.golden.redeem.rewards.match.tb.TimeManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * date time format: yyyy-MM-dd HH:mm:ss
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat colonDateTimeFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat usDateFormat = new SimpleDateFormat("MM/dd/yyyy");

    /**
     * Get the hour of day from an epoch time in seconds
     * e.g epochTime = 1581948169
     * hourOfDay = (int) epochTime % 86400 / 3600 = 14;
     *
     * @param epochTime epoch time in seconds, e.g: 1577808000
     * @return hour of day [0, 23]
     */
    public static int hourOfDay(long epochTime) {
        long secondOfDay = epochTime % 86400;
        return (int) secondOfDay / 3600;
    }

    /**
     * e.g epochTime = 1581948169
     * minuteOfHour = (int) epochTime % 86400 % 3600 / 60 = 2;
     *
     * @param epochTime epoch time in seconds, e.g: 1577808000
     * @return minute of hour [0, 59]
     */
    public static int minuteOfHour(long epochTime) {
        long secondOfDay = epochTime % 86400;
        long secondOfHour = secondOfDay % 3600;
        return (int) secondOfHour / 60;
    }

    /**
     * e.g epochTime = 1581948169
     * secondOfMinute = (int) epochTime % 86400 % 3600 % 60 = 49;
     *
     * @param epochTime epoch time in seconds, e.g: 1577808000
     * @return second of minute [0, 59]
     */
    public static int secondOfMinute(long epochTime) {
        long secondOfDay = epochTime % 86400;
        long secondOfHour = secondOfDay % 3600;
        long secondOfMinute = secondOfHour % 60;
        return (int) secondOfMinute;
    }

    public static String padTwoDigits(String time) {
        if (time.length() < 2) {
            time = "0" + time;
        }
        return time;
    }

    public static String formatTime(long time, SimpleDateFormat timeFormat) {
        return timeFormat.format(new Date(time));
    }

    public static boolean isSameDay(long time, long time2) {
        Calendar cal1 = Calendar.getInstance();
        Date date1 = new Date(time2);
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        Date date2 = new Date(time);
        cal2.setTime(date2);

        return cal1.get(YEAR) == cal2.get(YEAR)
                && cal1.get(MONTH) == cal2.get(MONTH)
                && cal1.get(DAY_OF_MONTH) == cal2.get(DAY_OF_MONTH);
    }

    public static Date startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));

        calendar.set(HOUR_OF_DAY, 0);
        calendar.set(MINUTE, 0);
        calendar.set(SECOND, 0);
        calendar.set(MILLISECOND, 0);

        return calendar.getTime();
    }

    private static long startOfNextDay(long nextDayTimeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nextDayTimeStamp + 24 * 60 * 60 * 1000);

        calendar.set(HOUR_OF_DAY, 0);
        calendar.set(MINUTE, 0);
        calendar.set(SECOND, 0);
        calendar.set(MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long tomorrowStart() {
        return startOfNextDay(utcClockNow());
    }

    public static long serverTime() {
        return TimeManager.getInstance().getCurrentTime();
    }

    /**
     * The current time moved back by the zone's raw offset, so that the local calendar reads it as
     * the UTC date and hour. tomorrowStart is on the same clock, so their difference is the time
     * left until the next UTC midnight.
     */
    public static long utcClockNow() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(serverTime());

        TimeZone localTimeZone = TimeZone.getDefault();
        TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");

        long offset = localTimeZone.getRawOffset() - utcTimeZone.getRawOffset();

        calendar.setTimeInMillis(serverTime() - offset);
        return calendar.getTimeInMillis();
    }


    public static int hourOfTimestamp(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(HOUR_OF_DAY);
    }
}
