/*
 * Checks AgeFragment, the first page of MainAgeActivity, through its fields and buttons with the
 * FixedToday rule applied. open builds a new activity, idles the main looper and takes the
 * fragment from main_frame_layout. calculate types the three birth fields and presses calculate.
 * The expected numbers follow from the today the fields show on open, which the first test checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;


import com.zalnezo.agecalculator.Activity.MainAgeActivity;
import com.zalnezo.agecalculator.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgeFragmentTest {
    @Rule
    public FixedToday today = new FixedToday();
    Context context = RuntimeEnvironment.getApplication();
    AgeFragment age;

    /**
     * Each call builds a fresh activity, while preferences written between calls stay for the next
     * one.
     */
    void open() {
        MainAgeActivity activity = Robolectric.buildActivity(MainAgeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        age = (AgeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout);
    }

    void calculate(String day, String month, String year) {
        age.dobDayField.setText(day);
        age.dobMonthField.setText(month);
        age.dobYearField.setText(year);
        age.calculateButton.performClick();
    }

    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void calculatesAgeTotalsAndBirthdays() {
        open();
        assertEquals("18-12-2026", text(age.todayDayField) + "-" + text(age.todayMonthField) + "-" + text(age.todayYearField));
        assertEquals("Fri", text(age.todayResultText));
        assertEquals(View.GONE, age.upcomingLayout.getVisibility());

        calculate("15", "08", "2000");
        // Unlike AgeCalculateActivity, months and days are padded to two digits.
        assertEquals("26 04 03", text(age.ageYearsText) + " " + text(age.ageMonthsText) + " " + text(age.ageDaysText));
        // 9621 days × 24 = 230904 hours, × 60 = 13854240 minutes and × 60 = 831254400 seconds;
        // 9621 / 7 rounds down to 1374 weeks.
        assertEquals("26 316 1374 9621 230904 13854240 831254400", text(age.totalYearsText) + " " + text(age.totalMonthsText)
                + " " + text(age.totalWeeksText) + " " + text(age.totalDaysText) + " " + text(age.totalHoursText)
                + " " + text(age.totalMinutesText) + " " + text(age.totalSecondsText));
        assertEquals("07 28", text(age.nextBirthdayMonthsText) + " " + text(age.nextBirthdayDaysText));
        assertEquals(View.VISIBLE, age.upcomingLayout.getVisibility());
        // The first entry is the next birthday and the tenth falls nine years later, each shown
        // with its English weekday.
        assertEquals("15 Aug 2027 Sunday", text(age.upcomingDate1Text) + " " + text(age.upcomingDay1Text));
        assertEquals("15 Aug 2036 Friday", text(age.upcomingDate10Text) + " " + text(age.upcomingDay10Text));
    }

    @Test
    public void secondsOverflowShowsNA() {
        open();
        // Today is 46372 days after this birth, and 46372 × 86400 = 4006540800 seconds, which is
        // above Integer.MAX_VALUE, 2147483647; the test expects NA there while the years still
        // show.
        calculate("01", "01", "1900");
        assertEquals("NA", text(age.totalSecondsText));
        assertEquals("126", text(age.totalYearsText));
    }

    @Test
    public void badDatesAreMarked() {
        open();
        // February never has a 31st, so the result turns red and the age stays empty.
        calculate("31", "02", "2001");
        assertEquals("Invalid Date", text(age.dobResultText));
        assertEquals(Color.RED, age.dobResultText.getCurrentTextColor());
        assertEquals("", text(age.ageYearsText));

        // A three-digit year fails the format check instead, so a toast appears and the result
        // still reads invalid.
        calculate("15", "08", "200");
        assertEquals("Date format error.", ShadowToast.getTextOfLatestToast());
        assertEquals("Invalid Date", text(age.dobResultText));
    }

    @Test
    public void fieldsClampAndMoveFocus() {
        open();
        // Typing clamps the day to 31 and the month to 12; a one-digit month gains a leading zero
        // and moves focus to the year.
        age.todayDayField.setText("45");
        assertEquals("31", text(age.todayDayField));
        age.dobMonthField.setText("5");
        assertEquals("05", text(age.dobMonthField));
        assertTrue(age.dobYearField.isFocused());
        age.todayMonthField.setText("13");
        assertEquals("12", text(age.todayMonthField));
    }

    @Test
    public void resetPutsTodayBack() {
        open();
        age.todayDayField.setText("01");
        calculate("15", "08", "2000");
        age.resetButton.performClick();
        // Reset brings back the day shown on open, dropping the typed 01, and clears the birth
        // fields.
        assertEquals("18", text(age.todayDayField));
        assertEquals("", text(age.dobDayField) + text(age.dobMonthField) + text(age.dobYearField));
        assertEquals("00 00 00", text(age.ageYearsText) + " " + text(age.ageMonthsText) + " " + text(age.ageDaysText));
        // The totals reset to a bare "0", unlike the padded "00" age fields.
        assertEquals("0", text(age.totalSecondsText));
        assertEquals(View.GONE, age.upcomingLayout.getVisibility());
    }

    @Test
    public void calendarOpensPickerThatFillsTheFields() {
        open();
        age.dobDayField.setText("15");
        age.dobMonthField.setText("08");
        age.dobYearField.setText("2000");
        tapCalendar(age.dobYearField);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        // The picker opens on the typed date, with its month zero-based, so 08 becomes 7.
        assertEquals("2000 7 15", picker.getYear() + " " + picker.getMonth() + " " + picker.getDayOfMonth());
        dialog.updateDate(1999, 0, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Day 5 and month index 0 come back as "05" and "01".
        assertEquals("05-01-1999", text(age.dobDayField) + "-" + text(age.dobMonthField) + "-" + text(age.dobYearField));
    }

    /**
     * Sends one ACTION_UP, with no ACTION_DOWN, one pixel inside the right edge at y 1, then idles
     * so the dialog is showing.
     */
    static void tapCalendar(EditText field) {
        long now = SystemClock.uptimeMillis();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getRight() - 1, 1, 0);
        field.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationPreferences() {
        open();
        // Before any notification preference is set, opening stores no alarm time.
        assertNull(DateUtil.getPreference(context, "PREF_ALARM_TIME"));

        DateUtil.setPreference(context, "PREF_GET_NOTIFICATION", "1");
        DateUtil.setPreference(context, "PREF_IS_NOTIFICATION_SET", "0");
        DateUtil.setPreference(context, "PREF_ALARM_ID", "0");
        DateUtil.setPreference(context, "PREF_ALARM_TIME", "0");
        open();
        // Reopened with the flags set, the alarm time becomes the millisecond value of local
        // midnight on the day after today.
        assertEquals(String.valueOf(DateUtil.toMillis("19-12-2026")), DateUtil.getPreference(context, "PREF_ALARM_TIME"));
        assertEquals("1", DateUtil.getPreference(context, "PREF_IS_NOTIFICATION_SET"));
        // The id no longer reads "0", and the set flag now reads "1".
        assertNotEquals("0", DateUtil.getPreference(context, "PREF_ALARM_ID"));
    }
}
