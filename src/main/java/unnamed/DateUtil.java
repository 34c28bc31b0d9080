/*
 * Converts "dd-MM-yyyy" strings to and from Joda dates, does day and year arithmetic on them, and
 * reads and writes string preferences. Each date input goes through parse with the one shared
 * formatter, so unreadable text throws IllegalArgumentException, which only isValidDate catches.
 * Today's date and the millisecond conversions use the JVM's default time zone.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Date helpers for "dd-MM-yyyy" strings, and the app's stored preferences.
 */
public final class DateUtil {
    static final DateTimeFormatter FORMAT = DateTimeFormat.forPattern("dd-MM-yyyy");

    static LocalDate parse(String date) {
        return LocalDate.parse(date, FORMAT);
    }

    public static boolean isValidFormat(String date) {
        // Stricter than isValidDate: the whole text must be two, two and four digits, so a
        // one-digit day fails.
        return date.matches("\\d{2}-\\d{2}-\\d{4}");
    }

    /**
     * True for a real calendar date; the day and month may have one digit.
     */
    public static boolean isValidDate(String date) {
        try {
            parse(date);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static String getDayName(String date) {
        return parse(date).dayOfWeek().getAsText(Locale.ENGLISH);
    }

    public static String getTodayDate() {
        return LocalDate.now().toString(FORMAT);
    }

    /**
     * The first birthday after today.
     */
    public static String getNextBirthday(String dob, String today) {
        return getUpcomingDates(dob, today).get(0);
    }

    /**
     * The next ten birthdays after today, in order.
     */
    public static ArrayList<String> getUpcomingDates(String dob, String today) {
        LocalDate birth = parse(dob);
        // Whole years lived; on the birthday itself this already counts the new year, so age + 1
        // never yields today.
        int age = Years.yearsBetween(birth, parse(today)).getYears();
        ArrayList<String> dates = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            // With 26 full years lived, the entries are birth plus 27 through 36 years.
            dates.add(birth.plusYears(age + i).toString(FORMAT));
        }
        return dates;
    }

    public static String formatDate(String date) {
        return parse(date).toString("dd MMM yyyy", Locale.ENGLISH);
    }

    public static String addDays(int days, String date) {
        return parse(date).plusDays(days).toString(FORMAT);
    }

    /**
     * Local midnight of the date.
     */
    public static long toMillis(String date) {
        return parse(date).toDateTimeAtStartOfDay().getMillis();
    }

    public static String formatTime(long millis) {
        return new DateTime(millis).toString("dd-MM-yyyy HH:mm");
    }

    public static int newAlarmId() {
        // nextInt gives 0 to MAX_VALUE - 2, so the id runs from 1 to MAX_VALUE - 1 and is never 0.
        return 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
    }

    /**
     * The stored string, or null when none is stored.
     */
    public static String getPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void setPreference(Context context, String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
