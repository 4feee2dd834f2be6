/*
 * Tells whether two millisecond timestamps fall on the same calendar date, using the default
 * Calendar of the device's time zone and locale.
 */
package clover.golden.redeem.rewards.match.tb.ads.mopub.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static boolean isSameDay(long time, long referTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(referTime));

        Calendar otherCalendar = Calendar.getInstance();
        otherCalendar.setTime(new Date(time));

        // All three fields must match; for example, 23:59 and 00:01 of the next day differ in
        // DAY_OF_MONTH and give false, and the same day of the month in different months differs
        // in MONTH.
        return (calendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR))
                && (calendar.get(Calendar.MONTH) == otherCalendar.get(Calendar.MONTH))
                && (calendar.get(Calendar.DAY_OF_MONTH) == otherCalendar.get(Calendar.DAY_OF_MONTH));
    }
}
