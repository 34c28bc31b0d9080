/*
 * Calculates an age between a chosen birth date and a chosen "today" date, shown as years, months
 * and days, along with total months, weeks and days and the time left to the next birthday. Both
 * dates are kept as d/M/yyyy text in two TextViews. The single date picker dialog writes them, and
 * the Calculate handler reads them back and parses them, so these text fields are the state shared
 * between picking and calculating. The pickingToday flag is set by whichever control opened the
 * dialog, and onDateSet uses it to choose which field to fill. When an interstitial ad is present
 * and loaded, it takes over both the Calculate click and the back action.
 */
package com.zalnezo.agecalculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class AgeCalculateActivity extends Activity {


    public Button birthDateButton;
    public Button todayDateButton;
    public Button calculateButton;
    public TextView clearAllButton;


    public TextView titleView;
    public TextView todayDateView;
    public TextView birthDateLabelView;
    public TextView ageView;
    public TextView nextBdayLabel;
    public TextView extraCalcAgeView;
    public TextView ageYearCountView;
    public TextView ageMonthCountView;
    public TextView ageDaysCountView;
    public TextView nextMonthBdayCountView;
    public TextView nextBdayCountView;


    public TextView ageYearView;
    public TextView ageMonthView;
    public TextView ageDaysView;
    public TextView nextBdayHeader;
    public TextView nextBdayDaysView;
    public TextView daysAgeView;
    public TextView daysMonthView;
    public TextView daysYearView;
    public TextView daysWeekView;


    public TextView daysCountView;
    public TextView monthsCountView;
    public TextView weeksCountView;
    public TextView yearsCountView;

    public TextView todayDisplayView;
    public TextView birthDateView;


    public ImageView shareImageView;


    public String shareText;

    /**
     * Holds the date most recently chosen in the picker, with birthMonth 0-based as Calendar uses
     * it. onDateSet writes these for whichever field is being picked, and calculateAge reads them.
     */
    public int birthYear;
    public int birthMonth;
    public int birthDay;
    /**
     * Set to 1 when a Calculate click shows the interstitial instead of calculating.
     */
    public int adDisplayed = 0;

    public InterstitialAd interstitialAd;

    /**
     * True when the dialog was opened from a today control and false when it was opened from a
     * birth-date control. Only onDateSet reads it, to choose the target field.
     */
    public boolean pickingToday;


    /**
     * Today's date with a 0-based month. onCreate fills it from the device clock, and each
     * Calculate click overwrites it from the today text. It also sets the picker's starting date
     * and the date Clear All restores.
     */
    public int todayYear;
    public int todayMonth;
    public int todayDay;

    /**
     * Length of the month used for the next-birthday day count, filled during Calculate.
     */
    public int daysInMonth;

    // whole days from the first date to the second one
    public static long daysBetween(Date one, Date two) {
        // Rounded to the nearest day, so a daylight-saving hour gained or lost between two
        // midnights does not change the count; if the second date is earlier, it is negative.
        return Math.round((two.getTime() - one.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
    }
    /**
     * Takes the difference in calendar years and subtracts one when today's month and day fall
     * before the birthday. For example, a birth date of 1990, month 7 (August), day 20, against
     * today 2024, month 2, day 10 gives 34 and then 33. Months are 0-based on both sides.
     */
    public int calculateAge(int birthYear, int birtMonth, int birthday, int todayYear, int todayMonth, int todayday) {
        Calendar cal = new GregorianCalendar();
        cal.set(birthYear, birtMonth, birthday);
        int age = (todayYear - cal.get(Calendar.YEAR));

        if (todayMonth < cal.get(Calendar.MONTH) ||
                ((todayMonth == cal.get(Calendar.MONTH) &&
                        todayday < cal.get(Calendar.DAY_OF_MONTH)))) {

            // The year is dropped only while age is positive, so a same-year birthday later in the
            // year yields 0 rather than -1.
            if (age > 0) {
                --age;
            }

        }
        // A negative age only arises when the birth year is after today's year. The Calculate
        // handler checks isBirthDateValid before calling, so it does not pass such dates.
        if (age < 0) {
            throw new IllegalArgumentException("Age < 0");
        }
        return age;
    }

    /**
     * Parses both text fields and accepts a birth date on or before today. Parsing ignores the
     * trailing space the fields carry and accepts unpadded digits such as 5/3/2024. Any text that
     * fails to parse, including an empty field, gives false.
     */
    public boolean isBirthDateValid() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        try {

            Date birthDte = sdf.parse(birthDateView.getText().toString());
            Date todayDte = sdf.parse(todayDisplayView.getText().toString());


            if (birthDte.before(todayDte)) {
                return true;
            } else if ((birthDte.equals(todayDte))) {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * While a loaded interstitial exists, back shows the ad and does not leave the activity.
     * Otherwise the default back action runs.
     */
    public void onBackPressed() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();

        } else super.onBackPressed();
    }

    /**
     * Binds the views, applies the fonts, fills the today field from the device clock and wires
     * every click listener. Nothing is calculated until Calculate is pressed.
     */
    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_agecalculate);

        // Only two font files are used. myFont and myFont3 come from the same asset, as do myFont2
        // and myFont4.
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/font_style_1.ttf");
        Typeface myFont2 = Typeface.createFromAsset(getAssets(), "fonts/font_style_4.ttf");

        Typeface myFont3 = Typeface.createFromAsset(getAssets(), "fonts/font_style_1.ttf");
        Typeface myFont4 = Typeface.createFromAsset(getAssets(), "fonts/font_style_4.ttf");


        //title
        titleView = (TextView) findViewById(R.id.adAgeTitle);
        //today
        todayDateView = (TextView) findViewById(R.id.adTextTodayDate);
        //of birth
        birthDateLabelView = (TextView) findViewById(R.id.aTextDateOfBirth);
        //your age
        ageView = (TextView) findViewById(R.id.aAgeView);
        //next bday
        nextBdayLabel = (TextView) findViewById(R.id.aNextBDayText);
        //   exact
        extraCalcAgeView = (TextView) findViewById(R.id.aExtraCalcyAge);


        todayDateView.setTypeface(myFont2);
        birthDateLabelView.setTypeface(myFont2);
        ageView.setTypeface(myFont3);
        nextBdayLabel.setTypeface(myFont3);
        extraCalcAgeView.setTypeface(myFont3);


        //count
        ageYearCountView = (TextView) findViewById(R.id.aAgeYearCount);
        ageMonthCountView = (TextView) findViewById(R.id.aAgeMonthCount);
        ageDaysCountView = (TextView) findViewById(R.id.aAgeDaysCount);
        nextMonthBdayCountView = (TextView) findViewById(R.id.aNextMonthBdayCount);
        nextBdayCountView = (TextView) findViewById(R.id.aNextBdayCount);

        ageYearCountView.setTypeface(myFont);
        ageMonthCountView.setTypeface(myFont);
        ageDaysCountView.setTypeface(myFont);
        nextMonthBdayCountView.setTypeface(myFont);
        nextBdayCountView.setTypeface(myFont);

        //year,month,days age
        ageYearView = (TextView) findViewById(R.id.aAgeYear);
        ageMonthView = (TextView) findViewById(R.id.aAgeMonth);
        ageDaysView = (TextView) findViewById(R.id.aAgeDays);
        nextBdayHeader = (TextView) findViewById(R.id.aNextBdayText);
        nextBdayDaysView = (TextView) findViewById(R.id.aNextBdayDays);

        daysAgeView = (TextView) findViewById(R.id.aDaysAge);
        daysMonthView = (TextView) findViewById(R.id.aDaysMonth);
        daysYearView = (TextView) findViewById(R.id.aDaysYear);
        daysWeekView = (TextView) findViewById(R.id.aDaysWeek);
        //counts
        daysCountView = (TextView) findViewById(R.id.aDaysCount);
        monthsCountView = (TextView) findViewById(R.id.aMonthsCounts);
        weeksCountView = (TextView) findViewById(R.id.aWeeksCounts);
        yearsCountView = (TextView) findViewById(R.id.aYearsCounts);


        //set font
        ageYearView.setTypeface(myFont4);
        ageMonthView.setTypeface(myFont4);
        ageDaysView.setTypeface(myFont4);
        nextBdayHeader.setTypeface(myFont4);
        nextBdayDaysView.setTypeface(myFont4);

        daysAgeView.setTypeface(myFont4);
        daysMonthView.setTypeface(myFont4);
        daysYearView.setTypeface(myFont4);
        daysWeekView.setTypeface(myFont4);

        daysCountView.setTypeface(myFont4);
        monthsCountView.setTypeface(myFont4);
        weeksCountView.setTypeface(myFont4);
        yearsCountView.setTypeface(myFont4);

// Find our buttons
        todayDateButton = (Button) findViewById(R.id.adBtnTodayDate);
        birthDateButton = (Button) findViewById(R.id.aBtnBirthDate);
        // The clearAllButton field is typed TextView, and the Button cast fits it because Button
        // extends TextView.
        clearAllButton = (Button) findViewById(R.id.aButtonClearAll);
        calculateButton = (Button) findViewById(R.id.aCalculateAge);

        shareImageView = (ImageView) findViewById(R.id.adShareImage);


        // Today Date
        todayDisplayView = (TextView) findViewById(R.id.aDisplayTodayDate);
        birthDateView = (TextView) findViewById(R.id.aTextBirthDate);

// Find the current date
        final Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based. The display text built from these values adds 1, has no
        // zero padding and ends with a space, for example "5/3/2024 ".
        todayYear = cal.get(Calendar.YEAR);
        todayMonth = cal.get(Calendar.MONTH);
        todayDay = cal.get(Calendar.DAY_OF_MONTH);

//set default todays date = "today's date"
        todayDisplayView.setText(new StringBuilder()
                // Month is 0 based so add 1
                .append(todayDay).append("/").append(todayMonth + 1).append("/")
                .append(todayYear).append(" "));


//On Share Click
        shareImageView.setOnClickListener(new View.OnClickListener() {

            // Flashes a pressed background, then sends the most recent calculation summary as
            // plain text through the system share chooser.
            public void onClick(View view) {
                //shareimage on click color change
                shareImageView.setBackgroundResource(R.drawable.ic_share_normal);
                // add delay and revert the changes
                Handler handler = new Handler();
                // Restores the unpressed background after 100 ms. A Handler created here posts to
                // the main thread, so the change is safe for the view.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shareImageView.setBackgroundResource(R.drawable.ic_share_unpressed);
                    }
                }, 100);

//share
                String shareBody = shareText;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Add data to the intent, the receiving app will decide what to do with it.
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My Age Calculation");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });


        //CALCULATE AGE
        calculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A loaded interstitial consumes this click. Nothing is calculated until a later
                // click finds no loaded ad.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    adDisplayed = 1;
                    interstitialAd.show();
                } else {
                    // The today text is split on "/" and each part trimmed, because the stored
                    // text ends with a space. Malformed text would throw here.
                    String dateStrings[] = todayDisplayView.getText().toString().split("/");

                    String trimmedDayString = dateStrings[0].trim();
                    String trimmedMonthString = dateStrings[1].trim();
                    String trimmedYearString = dateStrings[2].trim();
// separate the today date to day ,month and year individually.
                    todayDay = Integer.parseInt(trimmedDayString);
                    // The displayed month is 1-based, so 1 is subtracted to store it 0-based like
                    // Calendar.
                    todayMonth = Integer.parseInt(trimmedMonthString) - 1;
                    todayYear = Integer.parseInt(trimmedYearString);

                    // Dialog-written text is never empty, so this prompt only appears before a
                    // birth date is picked or after Clear All.
                    if (birthDateView.getText().toString().equals("")) {
                        Toast.makeText(AgeCalculateActivity.this, "Please Select Date Of Birth!", Toast.LENGTH_LONG).show();
                    } else {
                        // if birthdate <= today date then count
                        if (isBirthDateValid()) {


                            //YEAR COUNT
                            int age = calculateAge(birthYear, birthMonth, birthDay, todayYear, todayMonth, todayDay);


                            // The calculateAge result is shown first. The year set inside the try
                            // block below replaces it, unless the dates fail to parse, in which
                            // case this value stays.
                            ageYearCountView.setText(String.valueOf(age));


                            // Create a SimpleDateFormat object to format the date string
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                            // Parse the date string into a Date object
                            //    MONTH COUNT
                            int monthCount = 0;
                            // Both counts start at 0, so if parsing fails the month and day totals
                            // below treat those values as 0.
                            int daysCount = 0;
                            try {
                                Date dateOfBirth = sdf.parse(birthDateView.getText().toString());
                                // Create a Calendar object and set it to the birth date
                                Calendar birthCal = Calendar.getInstance();
                                birthCal.setTimeInMillis(dateOfBirth.getTime());

                                // today date object
                                Date todaysDate = sdf.parse(todayDisplayView.getText().toString());

                                Calendar todaysCal = Calendar.getInstance();

                                todaysCal.setTimeInMillis(todaysDate.getTime());
                                // Extract year, month, and day from today and birth date Calendar object
                                int Bmonth = birthCal.get(Calendar.MONTH) + 1;
                                int Tmonth = todaysCal.get(Calendar.MONTH) + 1;
                                age = todaysCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR);

                                // Trace: born 20/08/1990, today 10/03/2024. Bmonth 8, Tmonth 3 and
                                // age 34 give a month difference of -5. The negative branch lowers
                                // age to 33 and sets (12-8)+3 = 7 months. Because day 10 is before
                                // day 20, that becomes 6 months.
                                monthCount = Tmonth - Bmonth;
                                // if month is in negetive then we have to subtract 1 year from actual age and calculate remaining
                                // months as 12-bday month + month
                                if (monthCount < 0) {
                                    age--;
                                    monthCount = (12 - Bmonth) + Tmonth;
                                    //check for current month's days count - birth month days count , if negetive then subtract 1 from monthcount
                                    if (todaysCal.get(Calendar.DATE) < birthCal.get(Calendar.DATE)) {
                                        monthCount--;

                                    }
                                } else if (monthCount > 0 && todaysCal.get(Calendar.DATE) < birthCal.get(Calendar.DATE)) {
                                    // A later month where the day is not reached yet loses one
                                    // month. For example, born 20 January with today 10 March
                                    // gives 2-1 = 1 month.
                                    monthCount--;
                                } else if (monthCount == 0) {
                                    // The same month with the day not reached means a full year
                                    // has not passed. For example, born 20/03/1990 with today
                                    // 10/03/2024 gives 33 years and 11 months.
                                    if (todaysCal.get(Calendar.DATE) < birthCal.get(Calendar.DATE)) {
                                        age--;
                                        monthCount = 11;
                                    }

                                }
                                //------------------------------DAYS COUNT-----------------------
                                if (todaysCal.get(Calendar.DATE) > birthCal.get(Calendar.DATE)) {
                                    // Today's day is later, so the days are a plain difference.
                                    // For example, day 25 against birth day 20 gives 5.
                                    daysCount = todaysCal.get(Calendar.DATE) - birthCal.get(Calendar.DATE);
                                } else if (todaysCal.get(Calendar.DATE) < birthCal.get(Calendar.DATE)) {
                                    // Today's day is earlier, so a month's days are borrowed.
                                    // todaysCal moves back one month and its actual length is
                                    // used. With today 10/03/2024 and birth day 20, February 2024
                                    // has 29 days, giving 10+29-20 = 19 days.
                                    int totalDaysInMonth = todaysCal.get(Calendar.DATE);
                                    todaysCal.add(Calendar.MONTH, -1);
// day count
                                    daysCount = (totalDaysInMonth + todaysCal.getActualMaximum(Calendar.DAY_OF_MONTH)
                                            - birthCal.get(Calendar.DATE));

                                } else if (monthCount == 12) {
                                    // Equal days with a 12-month count roll over into one more
                                    // whole year with 0 months and 0 days.
                                    daysCount = 0;
                                    monthCount = 0;
                                    age++;
                                }

                                // Briefly shows the raw year, month and day triple before the
                                // views are updated.
                                Toast.makeText(AgeCalculateActivity.this, age + " - " + monthCount + " - " + daysCount, 2000).show();
                                // DAYS AND MONTH COUNT SET NOW
                                ageDaysCountView.setText(Integer.toString(daysCount));

                                ageMonthCountView.setText(Integer.toString(monthCount));
                                //YEAR COUNT SET NOW
                                ageYearCountView.setText(Integer.toString(age));


                                // NEXT BDAY COUNT
                                 int nextMonthYearCount=12-monthCount;
                                // The time to the next birthday is only computed when fewer than
                                // 12 months have been counted.
                                if (nextMonthYearCount > 0) {
                                    // One month is taken off because the partly elapsed month is
                                    // counted in days. With 6 months this gives 5.
                                    nextMonthYearCount = ((12 - monthCount) - 1);


                                    // Tmonth is 1-based but is passed where GregorianCalendar
                                    // expects a 0-based month. Today in March (Tmonth 3) therefore
                                    // builds April 2024 and reads its length, 30.
                                    Calendar calendar = new GregorianCalendar(todayYear, Tmonth, 1);
                                    daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                                    // Continuing the trace, 30-19 = 11, so the next birthday is
                                    // shown as 5 months and 11 days away.
                                    int nextDayCount = daysInMonth - daysCount;
                                    // With 0 days counted, the remainder is a whole month and not
                                    // a full month's days. For example, 6 months and 0 days
                                    // becomes 6 months to go with 0 days.
                                    if (nextDayCount == daysInMonth) {
                                        nextDayCount = 0;
                                        nextMonthYearCount++;
                                    }


                                    nextMonthBdayCountView.setText(Integer.toString(nextMonthYearCount));
                                    nextBdayCountView.setText(Integer.toString(nextDayCount));
                                }
                            } catch (ParseException e) {

                                e.printStackTrace();
                                // A parse failure leaves the next-birthday views unchanged and
                                // makes the totals below report 0 years.
                                age = 0;
                            }


                            // EXTRA AGE DETAILS
                            monthsCountView.setText(Integer.toString((age * 12 + monthCount)));
                            yearsCountView.setText(Integer.toString(age));

                            // DAYS COUNT

                            SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
                            try {
                                // The dates are parsed again in the same format for the exact day
                                // count.
                                Date dob = sdf2.parse(birthDateView.getText().toString());
                                Date cur = sdf2.parse(todayDisplayView.getText().toString());
                                // This is the exact number of days from birth to today.
                                long diff = daysBetween(dob, cur);
                                // isBirthDateValid has passed, so the count is zero or positive.
                                daysCountView.setText(Long.toString(diff));
                                new DateTime(birthYear, birthMonth + 1, birthDay, 0, 0, 0, 0);

                                new DateTime(todayYear, todayMonth + 1, todayDay, 0, 0, 0, 0);

                                // Integer division truncates weeks, so 20 days gives 2. shareText
                                // is then built from the text currently in the year, month and day
                                // count views.
                                weeksCountView.setText(Integer.toString((int) (diff / 7)));
                                //share button  content
                                shareText = "My Birthdate is " + birthDateView.getText().toString()
                                        + "\nI am " + ageYearCountView.getText().toString()
                                        + " years, " + ageMonthCountView.getText().toString()
                                        + " months, and " + ageDaysCountView.getText().toString() + " days old.";
                            } catch (ParseException e) {
                                // If either date fails to parse, the day count, week count and
                                // shareText keep their previous values.
                                e.printStackTrace();
                            }

                        } else {
                            // Shown when the birth date is after today, or when either field fails
                            // to parse.
                            Toast.makeText(AgeCalculateActivity.this, "DOB must be less than Todays date!", Toast.LENGTH_LONG).show();
                        }
                    }
                }


            }
        });


        // Button action to pick the DATE
        todayDateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // All four date controls open the same dialog id. pickingToday is only read once a
                // date is chosen, so setting it after showDialog still takes effect in time.
                showDialog(1111);
                pickingToday = true;
            }
        });

// Button action to pick the DATE
        birthDateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Routes the next picked date into the birth-date field.
                showDialog(1111);
                pickingToday = false;
            }
        });
        //on today date display touch
        todayDisplayView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(1111);
                pickingToday = true;
            }
        });

// Button action to pick the DATE
        birthDateView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(1111);
                pickingToday = false;
            }
        });

        //clear all
        clearAllButton.setOnClickListener(new View.OnClickListener() {
            // Restores the today field from todayYear, todayMonth and todayDay. Those hold the
            // device date, or the today date parsed by the last Calculate.
            public void onClick(View v) {
                // set the current date into the date collector
                todayDisplayView.setText(new StringBuilder()
                        // Month is 0 based so add 1.

                        .append(todayDay).append("/").append(todayMonth + 1).append("/")
                        .append(todayYear).append(" "));

                // An empty birth field makes the next Calculate stop at its prompt.
                birthDateView.setText("");

                // Every result view goes back to "00". shareText and the stored picked date are
                // left as they are.
                ageYearCountView.setText("00");
                ageMonthCountView.setText("00");
                ageDaysCountView.setText("00");
                nextBdayCountView.setText("00");
                nextMonthBdayCountView.setText("00");

                daysCountView.setText("00");
                monthsCountView.setText("00");
                weeksCountView.setText("00");
                yearsCountView.setText("00");
            }
        });


    }


    @Override
    public Dialog onCreateDialog(int id) {
        // The activity keeps the dialog built for an id and reuses it on later showDialog calls.
        // This means the starting date below applies only when the dialog is first created.
        switch (id) {
            case 1111:
                // open datepicker dialog starting at the stored today date,
                // with a listener to respond to user selection of date
                DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, todayYear, todayMonth, todayDay);
                return dialog;
        }
        return null;
    }


    /**
     * Receives the picked date with a 0-based month and writes it as d/M/yyyy text with a trailing
     * space. The text format matches the one parsed on Calculate.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            // The picked date is stored in the birth fields whichever text field it goes to.
            birthYear = year;
            birthMonth = monthOfYear;
            birthDay = dayOfMonth;
            // The true branch fills the today field and the false branch fills the birth-date
            // field, as chosen by the control that opened the dialog.
            if (pickingToday) {
                todayDisplayView.setText(new StringBuilder()
                        // Month is 0 based so add 1
                        .append(birthDay).append("/").append(birthMonth + 1).append("/")
                        .append(birthYear).append(" "));
            } else {
                birthDateView.setText(new StringBuilder()
                        // Month is 0 based so add 1
                        .append(birthDay).append("/").append(birthMonth + 1).append("/")
                        .append(birthYear).append(" "));
            }

        }
    };

    /**
     * Releases the interstitial when the activity is destroyed.
     */
    public void onDestroy() {

        super.onDestroy();
        // Any exception from destroying the ad is caught and ignored, so teardown continues.
        try {
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
        } catch (Exception igone) {
        }
    }

    public void onResume() {
        super.onResume();
    }
}
