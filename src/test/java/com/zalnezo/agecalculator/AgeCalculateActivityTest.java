/*
 * Drives AgeCalculateActivity under Robolectric through its date-picker buttons and checks the
 * age, totals, share text, warnings and reset. Each test gets a fresh activity in open. calculate
 * picks today before the birth date, presses calculate and joins the three age fields with spaces.
 */
package com.zalnezo.agecalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AgeCalculateActivityTest {
    AgeCalculateActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(AgeCalculateActivity.class).setup().get();
    }

    /**
     * Confirms the picked date, then idles the main looper so any work the click posted has run
     * before the next step.
     */
    void pick(View button, int year, int month, int day) {
        button.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks both dates (months 0-based), calculates and returns the age as "years months days". */
    String calculate(int todayYear, int todayMonth, int todayDay, int birthYear, int birthMonth, int birthDay) {
        pick(activity.todayDateButton, todayYear, todayMonth, todayDay);
        pick(activity.birthDateButton, birthYear, birthMonth, birthDay);
        activity.calculateButton.performClick();
        return text(R.id.aAgeYearCount) + " " + text(R.id.aAgeMonthCount) + " " + text(R.id.aAgeDaysCount);
    }

    /** Also the start command for this launcher entry (see README): writes target/AgeCalculateActivity.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h731dp-xhdpi")
    public void startsWithTodaysDate() throws Exception {
        Calendar today = Calendar.getInstance();
        // Expects day/month/year with no zero padding and a trailing space; Calendar months are
        // zero-based, hence the + 1.
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR) + " ",
                text(R.id.aDisplayTodayDate));
        MainAgeActivityTest.writeScreen(activity, "AgeCalculateActivity.png");
    }

    @Test
    public void calculatesAndShares() {
        // Months 11 and 7 are zero-based; day 18 minus 15 leaves 3 days, and month 12 minus 8
        // leaves 4 months past 26 years.
        assertEquals("26 4 3", calculate(2026, 11, 18, 2000, 7, 15));
        // 26 × 12 + 4 = 316 months, and 9621 days / 7 = 1374 whole weeks.
        assertEquals("316 1374 9621", text(R.id.aMonthsCounts) + " " + text(R.id.aWeeksCounts) + " " + text(R.id.aDaysCount));
        // Seven months on reach the 18th, then 13 days close that 31-day month and 15 more reach
        // the birthday, 28 in all.
        assertEquals("7 28", text(R.id.aNextMonthBdayCount) + " " + text(R.id.aNextBdayCount));

        activity.shareImageView.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My Birthdate is 15/8/2000 \nI am 26 years, 4 months, and 3 days old.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void dropsAMonthWhenTodaysDayIsBeforeTheBirthDay() {
        // Day 10 is before day 15, so only 1 of the 2 month steps completes; the days are 14 left
        // in a 29-day February plus 10, and 24 × 12 + 1 = 289.
        assertEquals("24 1 24", calculate(2024, 2, 10, 2000, 0, 15));
        assertEquals("289", text(R.id.aMonthsCounts));
    }

    @Test
    public void countsWholeDaysAcrossASpringClockChange() {
        TimeZone zone = TimeZone.getDefault();
        // Clocks in this zone move forward in early April, so one day between the two dates is 23
        // hours long.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            calculate(2000, 3, 8, 2000, 0, 1);
            // 31 + 29 + 31 + 7 = 98 days and 14 weeks; dividing the elapsed milliseconds by
            // 24-hour days would give only 97.
            assertEquals("98 14", text(R.id.aDaysCount) + " " + text(R.id.aWeeksCounts));
        } finally {
            // Restores the zone even if the check fails, so later tests keep theirs.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void reportsMissingOrLateBirthDate() {
        activity.calculateButton.performClick();
        assertEquals("Please Select Date Of Birth!", ShadowToast.getTextOfLatestToast());

        Calendar today = Calendar.getInstance();
        // January 1 of next year is always after today.
        pick(activity.birthDateButton, today.get(Calendar.YEAR) + 1, 0, 1);
        activity.calculateButton.performClick();
        assertEquals("DOB must be less than Todays date!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearAllResets() {
        String today = text(R.id.aDisplayTodayDate);
        pick(activity.birthDateButton, 2000, 7, 15);
        activity.calculateButton.performClick();
        activity.clearAllButton.performClick();
        // Today's shown date returns and every count reads "00" again.
        assertEquals(today, text(R.id.aDisplayTodayDate));
        assertEquals("", text(R.id.aTextBirthDate));
        assertEquals("00 00 00 00 00", text(R.id.aAgeYearCount) + " " + text(R.id.aAgeMonthCount) + " "
                + text(R.id.aAgeDaysCount) + " " + text(R.id.aDaysCount) + " " + text(R.id.aNextBdayCount));
    }
}
