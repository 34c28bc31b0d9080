/*
 * Works out a person's age from a birth date and a reference "today" date. Each date is typed as
 * separate day, month and year text fields, or picked from a date picker opened by the year
 * field's icon. Text watchers tidy each field as it is typed, move focus along, and show the
 * weekday or "Invalid Date" once a date is complete. The Calculate button parses both dates with
 * Joda-Time and fills in the age, the totals in each unit, the time to the next birthday and ten
 * upcoming dates. When an interstitial ad is loaded, that work waits until the ad is dismissed,
 * with pendingCalc linking the click to the dismissal callback. Reset refills today's date and
 * clears everything else.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalnezo.agecalculator.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;
import org.joda.time.Months;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.Seconds;
import org.joda.time.Weeks;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Serves as the click listener for both buttons, and onClick tells them apart by view id.
 */
public class AgeFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so the last birth date string outlives any one fragment instance. Both calculation
     * paths write it before validating, so it can hold an incomplete or invalid date.
     */
    public static String dobString;

    /**
     * pickedDay, pickedMonth and pickedYear point at whichever trio of fields last opened the date
     * picker. dateSetListener writes the chosen date into them, so they must be set before
     * showDatePicker runs.
     */
    public EditText pickedDay;
    public EditText pickedYear;
    /**
     * Set to 1 when Calculate shows an ad instead of calculating. onInterstitialDismissed then
     * runs the calculation only when it finds 1 here.
     */
    public int pendingCalc;
    public TextView ageDaysText;
    public TextView ageMonthsText;
    public TextView ageYearsText;
    public Button calculateButton;
    public EditText dobDayField;
    public TextView dobResultText;
    public EditText dobYearField;
    public InterstitialAd adInterstitial;
    public LinearLayout upcomingLayout;
    public EditText pickedMonth;
    public EditText dobMonthField;
    public TextView nextBirthdayDaysText;
    public TextView nextBirthdayMonthsText;
    public Button resetButton;
    public EditText todayDayField;
    public TextView todayResultText;
    public EditText todayMonthField;
    public EditText todayYearField;

    public TextView totalDaysText;
    public TextView totalHoursText;
    public TextView totalMinutesText;
    public TextView totalMonthsText;
    public TextView totalSecondsText;
    public TextView totalWeeksText;
    public TextView totalYearsText;
    public TextView upcomingDate1Text;
    public TextView upcomingDate10Text;
    public TextView upcomingDate2Text;
    public TextView upcomingDate3Text;
    public TextView upcomingDate4Text;
    public TextView upcomingDate5Text;
    public TextView upcomingDate6Text;
    public TextView upcomingDate7Text;
    public TextView upcomingDate8Text;
    public TextView upcomingDate9Text;
    public TextView upcomingDay1Text;
    public TextView upcomingDay10Text;
    public TextView upcomingDay2Text;
    public TextView upcomingDay3Text;
    public TextView upcomingDay4Text;
    public TextView upcomingDay5Text;
    public TextView upcomingDay6Text;
    public TextView upcomingDay7Text;
    public TextView upcomingDay8Text;
    public TextView upcomingDay9Text;
    /**
     * Each total field holds the last computed count in its unit. All of them start at 0,
     * including totalYears, totalSeconds and totalWeeks, which are declared further down.
     */
    public long totalDays = 0;
    public long totalHours = 0;
    public long totalMinutes = 0;
    public long totalMonths = 0;

    /**
     * Takes no arguments, so the fragment carries no arguments Bundle of its own.
     */
    public static AgeFragment newInstance() {
        return new AgeFragment();
    }

    /**
     * Called only after a successful calculation, just before setUpcomingDates fills the rows.
     */
    public final void showUpcomingLayout() {
        this.upcomingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Needs bindViews to have run first, because every listener here dereferences the bound views.
     * The six watchers share one scheme: day and month fields clamp their value and pass focus on
     * at two characters, and year fields drop focus at four characters. After every change, each
     * watcher redraws the weekday label for its own date.
     */
    public final void setupListeners() {
        this.resetButton.setOnClickListener(this);
        this.calculateButton.setOnClickListener(this);
        // A tap on the right-hand drawable of the year field opens the date picker
        this.todayYearField.setOnTouchListener(new View.OnTouchListener() {
            // getRawX is in screen coordinates while getRight is relative to the parent, so the
            // hit test assumes the field sits near the screen's left edge.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Drawable index 2 is the right-hand compound drawable.
                // Only a release whose raw x lies within the drawable's width from the field's
                // right edge opens the picker. Any other touch returns false so the EditText still
                // handles typing and cursor placement.
                if (motionEvent.getAction() != MotionEvent.ACTION_UP || motionEvent.getRawX() < AgeFragment.this.todayYearField.getRight() - AgeFragment.this.todayYearField.getCompoundDrawables()[2].getBounds().width()) {
                    return false;
                }
                // Routes the picker's result into the today fields rather than the birth-date
                // fields.
                AgeFragment.this.pickedDay = AgeFragment.this.todayDayField;
                AgeFragment.this.pickedMonth = AgeFragment.this.todayMonthField;
                AgeFragment.this.pickedYear = AgeFragment.this.todayYearField;
                // If any of the three fields is empty, the picker opens on the current date.
                // Otherwise it opens on the typed date, with the month lowered by one because the
                // picker counts months from 0.
                if (AgeFragment.this.pickedDay.getText().toString() == null || AgeFragment.this.pickedDay.getText().toString().equals("")
                        || AgeFragment.this.pickedMonth.getText().toString() == null || AgeFragment.this.pickedMonth.getText().toString().equals("")
                        || AgeFragment.this.pickedYear.getText().toString() == null || AgeFragment.this.pickedYear.getText().toString().equals("")) {
                    AgeFragment.this.setDateToToday();
                } else {
                    AgeFragment.this.showDatePicker(Integer.parseInt(AgeFragment.this.pickedDay.getText().toString()), Integer.parseInt(AgeFragment.this.pickedMonth.getText().toString()) - 1, Integer.parseInt(AgeFragment.this.pickedYear.getText().toString()));
                }
                // Returning true consumes the release, so the EditText does not also treat it as a
                // tap.
                return true;
            }
        });
        this.dobYearField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Same hit test as the today year field: ACTION_UP landing on the right-hand
                // drawable (index 2). Other touches return false and reach the EditText.
                if (motionEvent.getAction() != MotionEvent.ACTION_UP || motionEvent.getRawX() < AgeFragment.this.dobYearField.getRight() - AgeFragment.this.dobYearField.getCompoundDrawables()[2].getBounds().width()) {
                    return false;
                }
                AgeFragment.this.pickedDay = AgeFragment.this.dobDayField;
                AgeFragment.this.pickedMonth = AgeFragment.this.dobMonthField;
                AgeFragment.this.pickedYear = AgeFragment.this.dobYearField;
                if (AgeFragment.this.pickedDay.getText().toString() == null || AgeFragment.this.pickedDay.getText().toString().equals("")
                        || AgeFragment.this.pickedMonth.getText().toString() == null || AgeFragment.this.pickedMonth.getText().toString().equals("")
                        || AgeFragment.this.pickedYear.getText().toString() == null || AgeFragment.this.pickedYear.getText().toString().equals("")) {
                    AgeFragment.this.setDateToToday();
                } else {
                    AgeFragment.this.showDatePicker(Integer.parseInt(AgeFragment.this.pickedDay.getText().toString()), Integer.parseInt(AgeFragment.this.pickedMonth.getText().toString()) - 1, Integer.parseInt(AgeFragment.this.pickedYear.getText().toString()));
                }
                return true;
            }
        });

        // Typing a day refreshes the today weekday label after every edit, even when the date is
        // still partial.
        this.todayDayField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AgeFragment.this.updateTodayResult();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String value = charSequence.toString();
                if (value != null && !value.equals("")) {
                    // Two-digit days above 31 are replaced, so typing 45 gives 31. That setText
                    // fires this watcher again with "31", which passes the check and stops the
                    // recursion.
                    if (value.length() == 2 && Integer.parseInt(value) > 31) {
                        AgeFragment.this.todayDayField.setText(String.valueOf(31));
                    }

                    // A lone digit keeps the cursor after it. A second digit hands focus to the
                    // month field, so a full date can be typed without tapping between fields.
                    int eCoursor = AgeFragment.this.todayDayField.getText().length();
                    if (eCoursor == 1)
                        AgeFragment.this.todayDayField.setSelection(eCoursor);
                    else if (eCoursor == 2) {
                        AgeFragment.this.todayMonthField.requestFocus();
                    }
                }
            }
        });

        // Same rules as the today day field, but it refreshes the birth-date label and hands focus
        // to the birth month.
        this.dobDayField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AgeFragment.this.updateDobResult();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String value = charSequence.toString();
                if (value != null && !value.equals("")) {
                    if (value.length() == 2 && Integer.parseInt(value) > 31) {
                        AgeFragment.this.dobDayField.setText(String.valueOf(31));
                    }

                    int eCoursor = AgeFragment.this.dobDayField.getText().length();
                    if (eCoursor == 1)
                        AgeFragment.this.dobDayField.setSelection(eCoursor);
                    else if (eCoursor == 2) {
                        AgeFragment.this.dobMonthField.requestFocus();
                    }
                }
            }
        });

        // Month input is forced to two digits and 01–12.
        this.todayMonthField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AgeFragment.this.updateTodayResult();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String value = charSequence.toString();
                if (value != null && !value.equals("")) {
                    // A first digit of 2–9 can only be a one-digit month, so it is padded at once:
                    // typing 5 becomes "05". The re-fired watcher then sees two characters and
                    // moves focus to the year. A first digit of 0 or 1 waits for a second digit.
                    if (value.length() == 1) {
                        int num = Integer.parseInt(String.valueOf(value.charAt(0)));
                        if (num > 1) {
                            value = "0" + String.valueOf(num);
                            AgeFragment.this.todayMonthField.setText(value);
                        }
                    } else if (value.length() == 2 && Integer.parseInt(value) > 12) {
                        AgeFragment.this.todayMonthField.setText("12");
                    }

                    int eCoursor = AgeFragment.this.todayMonthField.getText().length();
                    if (eCoursor == 1)
                        AgeFragment.this.todayMonthField.setSelection(eCoursor);
                    else if (eCoursor == 2) {
                        AgeFragment.this.todayYearField.requestFocus();
                    }
                }
            }
        });

        // Mirrors the today month watcher for the birth month, moving focus to the birth year.
        this.dobMonthField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AgeFragment.this.updateDobResult();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String value = charSequence.toString();
                if (value != null && !value.equals("")) {
                    if (value.length() == 1) {
                        int num = Integer.parseInt(String.valueOf(value.charAt(0)));
                        if (num > 1) {
                            value = "0" + String.valueOf(num);
                            AgeFragment.this.dobMonthField.setText(value);
                        }
                    } else if (value.length() == 2 && Integer.parseInt(value) > 12) {
                        AgeFragment.this.dobMonthField.setText("12");
                    }

                    int eCoursor = AgeFragment.this.dobMonthField.getText().length();
                    if (eCoursor == 1)
                        AgeFragment.this.dobMonthField.setSelection(eCoursor);
                    else if (eCoursor == 2) {
                        AgeFragment.this.dobYearField.requestFocus();
                    }
                }
            }
        });

        // Years have no clamping. Only their length matters, and the weekday label appears once it
        // reaches four digits.
        this.todayYearField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AgeFragment.this.updateTodayResult();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String value = charSequence.toString();
                if (value != null && !value.equals("")) {
                    // A four-digit year completes the date, so the field gives up focus and the
                    // keyboard is closed. Integer.parseInt throws on a non-numeric value before
                    // either of those steps happens.
                    if (value.length() == 4) {
                        Integer.parseInt(value);
                        AgeFragment.this.todayYearField.clearFocus();
                        AgeFragment.this.hideKeyboard();
                    }
                    // Keeps the cursor at the end so the next typed digit is appended.
                    AgeFragment.this.todayYearField.setSelection(AgeFragment.this.todayYearField.getText().length());
                }
            }
        });

        // Same as the today year watcher, applied to the birth year.
        this.dobYearField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AgeFragment.this.updateDobResult();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String value = charSequence.toString();
                if (value != null && !value.equals("")) {
                    if (value.length() == 4) {
                        Integer.parseInt(value);
                        AgeFragment.this.dobYearField.clearFocus();
                        AgeFragment.this.hideKeyboard();
                    }
                    AgeFragment.this.dobYearField.setSelection(AgeFragment.this.dobYearField.getText().length());
                }
            }
        });

    }

    /**
     * Uses the window token of whichever view has focus. If nothing is focused, nothing happens.
     * If the fragment is detached, getActivity returns null and the exception is printed and
     * ignored.
     */
    public final void hideKeyboard() {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void prepareView(View view) {
    }

    /**
     * Called at view creation and on Reset.
     */
    public final void hideUpcomingLayout() {
        // The upcoming list takes no space until a calculation succeeds.
        this.upcomingLayout.setVisibility(View.GONE);
    }

    /**
     * Pads each part to at least two digits. For example, 7 years, 3 months and 4 days shows as
     * 07, 03 and 04.
     */
    public final void showAge(long years, long months, long days) {
        String yearsText = String.valueOf(years);
        if (years < 10) {
            yearsText = "0" + yearsText;
        }
        this.ageYearsText.setText(yearsText);
        this.ageMonthsText.setText(String.format("%02d", months));
        this.ageDaysText.setText(String.format("%02d", days));
    }

    /**
     * Shows the birth date's weekday, or "Invalid Date" in red. The label is blanked until the
     * fields hold exactly 2, 2 and 4 characters.
     */
    public final void updateDobResult() {
        try {
            String date = this.dobDayField.getText().toString();
            String month = this.dobMonthField.getText().toString();
            String year = this.dobYearField.getText().toString();
            if (date == null || month == null || year == null || date.length() != 2 || month.length() != 2 || year.length() != 4) {
                this.dobResultText.setText("");
                return;
            }
            // Builds a day-month-year string such as "05-03-2024", the same layout that onClick
            // parses with the dd-MM-yyyy pattern.
            String fullDate = date + "-" + month + "-" + year;
            if (DateUtil.isValidDate(fullDate)) {
                // Keeps only the first three characters of the day name returned by
                // DateUtil.getDayName.
                this.dobResultText.setText(DateUtil.getDayName(fullDate).substring(0, 3));
                this.dobResultText.setTextColor(Color.BLACK);
                return;
            }
            this.dobResultText.setText("Invalid Date");
            this.dobResultText.setTextColor(Color.RED);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Puts today's date into the today fields and blanks the birth-date weekday label. Each
     * setText fires the today watchers, so focus hops from day to month to year, and the
     * four-digit year then clears focus and hides the keyboard.
     */
    public final void restoreSavedDate() {
        // Index 0 is read as the day, 1 as the month and 2 as the year, so DateUtil.getTodayDate
        // must return them in that order separated by hyphens.
        String[] d = DateUtil.getTodayDate().split("-");
        this.todayDayField.setText(d[0]);
        this.todayMonthField.setText(d[1]);
        this.todayYearField.setText(d[2]);
        // Redraws the today label once all three fields are set. The watchers also call it after
        // each field changes.
        updateTodayResult();
        this.dobResultText.setText("");
        // The keyboard does not open on its own when the screen appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Writes each total as plain digits. Unlike showAge, there is no padding here.
     */
    public final void setTotals(long years, long months, long weeks, long days, long hours, long minutes, long seconds) {
        this.totalYearsText.setText(String.valueOf(years));
        this.totalMonthsText.setText(String.valueOf(months));
        this.totalWeeksText.setText(String.valueOf(weeks));
        this.totalDaysText.setText(String.valueOf(days));
        this.totalHoursText.setText(String.valueOf(hours));
        this.totalMinutesText.setText(String.valueOf(minutes));
        // Seconds are zeroed when Seconds.secondsBetween overflows an int (more than 2,147,483,647
        // seconds, about 24,855 days or 68 years). This test shows that case as "NA". A genuine 0
        // only happens when hours are 0 too, so it still prints 0.
        if (hours > 0 && minutes > 0 && seconds == 0) {
            this.totalSecondsText.setText("NA");
        } else {
            this.totalSecondsText.setText(String.valueOf(seconds));
        }
    }

    /**
     * Only months and days are shown, each padded to two digits. Any years part of the period is
     * not passed in.
     */
    public final void setNextBirthday(long nextMonth, long nextDays) {

        this.nextBirthdayMonthsText.setText(String.format("%02d", nextMonth));
        this.nextBirthdayDaysText.setText(String.format("%02d", nextDays));

    }

    /**
     * Every stored value is read as a string and parsed. A missing or non-numeric preference
     * throws, and the catch prints it and skips the rest. Runs on each onCreateView.
     */
    public final void scheduleNotification() {
        try {
            int isNotificationSet = Integer.parseInt(DateUtil.getPreference(getActivity(), "PREF_IS_NOTIFICATION_SET"));
            // The target time is the start of tomorrow in milliseconds, as returned by
            // DateUtil.toMillis for today's date plus one day.
            long nextNotificationTime = DateUtil.toMillis(DateUtil.addDays(1, DateUtil.getTodayDate()));
            long currAlarmTime = Long.parseLong(DateUtil.getPreference(getContext(), "PREF_ALARM_TIME"));
            Log.i(AgeFragment.class.getName(), "Current Alarm Time " + DateUtil.formatTime(currAlarmTime));
            // If the stored alarm time already equals tomorrow's value, only the log line below
            // runs.
            if (nextNotificationTime != currAlarmTime) {
                int alarmId = Integer.parseInt(DateUtil.getPreference(getActivity(), "PREF_ALARM_ID"));
                // A new alarm id is created and stored only when no notification is marked as set
                // and the stored id is 0.
                if (isNotificationSet == 0 && alarmId == 0) {
                    alarmId = DateUtil.newAlarmId();
                    DateUtil.setPreference(getActivity(), "PREF_ALARM_ID", String.valueOf(alarmId));
                }
                // Only when the PREF_GET_NOTIFICATION preference is 1 are the set flag and
                // tomorrow's time saved. Later calls on the same day then match at the earlier
                // comparison.
                if (Integer.parseInt(DateUtil.getPreference(getActivity(), "PREF_GET_NOTIFICATION")) == 1) {
                    Long nextTime = DateUtil.toMillis(DateUtil.addDays(1, DateUtil.getTodayDate()));
                    DateUtil.setPreference(getActivity(), "PREF_IS_NOTIFICATION_SET", String.valueOf(1));
                    DateUtil.setPreference(getActivity(), "PREF_ALARM_TIME", String.valueOf(nextTime));
                }
            }
            // Reads both preferences again, so this log line also throws and falls into the catch
            // if either one is missing.
            Log.i(AgeFragment.class.getName(), "Alarm set. Time " + DateUtil.formatTime(Long.parseLong(DateUtil.getPreference(getContext(), "PREF_ALARM_TIME"))) + " AlarmId : " + Integer.parseInt(DateUtil.getPreference(getContext(), "PREF_ALARM_ID")));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same checks as updateDobResult, applied to the today fields. The weekday is drawn in white
     * instead of black.
     */
    public final void updateTodayResult() {
        try {
            String date = this.todayDayField.getText().toString();
            String month = this.todayMonthField.getText().toString();
            String year = this.todayYearField.getText().toString();
            if (date == null || month == null || year == null || date.length() != 2 || month.length() != 2 || year.length() != 4) {
                this.todayResultText.setText("");
                return;
            }
            String fullDate = date + "-" + month + "-" + year;
            if (DateUtil.isValidDate(fullDate)) {
                String dayTodayDate = DateUtil.getDayName(fullDate).substring(0, 3);
                this.todayResultText.setText(dayTodayDate);
                this.todayResultText.setTextColor(Color.parseColor("#FFFFFF"));
                return;
            }
            this.todayResultText.setText("Invalid Date");
            this.todayResultText.setTextColor(Color.RED);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The order matters. The ad is created first so Calculate can test it. bindViews runs before
     * setupListeners because the listeners use the bound fields. The upcoming list is hidden
     * before restoreSavedDate fills today's date, which also fires the watchers.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.age_fragment, viewGroup, false);
        setupInterstitialAd();
        prepareView(view);
        bindViews(view);
        setupListeners();
        hideUpcomingLayout();
        restoreSavedDate();
        scheduleNotification();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ad that onCreateView made for this view goes with it.
        adInterstitial.destroy();
    }

    /**
     * Reads entries 0 to 9, so the list needs at least ten entries, and any beyond the tenth are
     * ignored. A shorter list throws IndexOutOfBoundsException partway through, leaving the
     * earlier rows filled. Each entry is shown through DateUtil.formatDate, with its day name next
     * to it.
     */
    public final void setUpcomingDates(ArrayList<String> dateList) {
        this.upcomingDate1Text.setText(DateUtil.formatDate(dateList.get(0)));
        this.upcomingDay1Text.setText(DateUtil.getDayName(dateList.get(0)));

        this.upcomingDate2Text.setText(DateUtil.formatDate(dateList.get(1)));
        this.upcomingDay2Text.setText(DateUtil.getDayName(dateList.get(1)));

        this.upcomingDate3Text.setText(DateUtil.formatDate(dateList.get(2)));
        this.upcomingDay3Text.setText(DateUtil.getDayName(dateList.get(2)));

        this.upcomingDate4Text.setText(DateUtil.formatDate(dateList.get(3)));
        this.upcomingDay4Text.setText(DateUtil.getDayName(dateList.get(3)));

        this.upcomingDate5Text.setText(DateUtil.formatDate(dateList.get(4)));
        this.upcomingDay5Text.setText(DateUtil.getDayName(dateList.get(4)));

        this.upcomingDate6Text.setText(DateUtil.formatDate(dateList.get(5)));
        this.upcomingDay6Text.setText(DateUtil.getDayName(dateList.get(5)));

        this.upcomingDate7Text.setText(DateUtil.formatDate(dateList.get(6)));
        this.upcomingDay7Text.setText(DateUtil.getDayName(dateList.get(6)));

        this.upcomingDate8Text.setText(DateUtil.formatDate(dateList.get(7)));
        this.upcomingDay8Text.setText(DateUtil.getDayName(dateList.get(7)));

        this.upcomingDate9Text.setText(DateUtil.formatDate(dateList.get(8)));
        this.upcomingDay9Text.setText(DateUtil.getDayName(dateList.get(8)));

        this.upcomingDate10Text.setText(DateUtil.formatDate(dateList.get(9)));
        this.upcomingDay10Text.setText(DateUtil.getDayName(dateList.get(9)));
    }

    /**
     * Binds the views from the inflated layout. Any id missing from that layout leaves its field
     * null, and the listener setup or display methods that use it then throw.
     */
    public final void bindViews(View view) {
        this.upcomingLayout = (LinearLayout) view.findViewById(R.id.linearLayoutUpcoming);
        this.todayResultText = (TextView) view.findViewById(R.id.ttodaysDateName_TV);
        this.dobResultText = (TextView) view.findViewById(R.id.dobDateName_TV);

        this.ageYearsText = (TextView) view.findViewById(R.id.textViewAgeYears);
        this.ageMonthsText = (TextView) view.findViewById(R.id.textViewAgeMonths);
        this.ageDaysText = (TextView) view.findViewById(R.id.textViewAgeDays);

        this.nextBirthdayMonthsText = (TextView) view.findViewById(R.id.textViewNextBirthdayMonths);
        this.nextBirthdayDaysText = (TextView) view.findViewById(R.id.textViewNextBirthdayDays);

        this.totalYearsText = (TextView) view.findViewById(R.id.textViewTotalYears);
        this.totalMonthsText = (TextView) view.findViewById(R.id.textViewTotalMonths);
        this.totalWeeksText = (TextView) view.findViewById(R.id.textViewTotalWeeks);
        this.totalDaysText = (TextView) view.findViewById(R.id.textViewTotalDays);
        this.totalHoursText = (TextView) view.findViewById(R.id.textViewTotalHours);
        this.totalMinutesText = (TextView) view.findViewById(R.id.textViewTotalMin);
        this.totalSecondsText = (TextView) view.findViewById(R.id.textViewTotalSec);

        this.upcomingDate1Text = (TextView) view.findViewById(R.id.textViewUpcomingDate1);
        this.upcomingDate2Text = (TextView) view.findViewById(R.id.textViewUpcomingDate2);
        this.upcomingDate3Text = (TextView) view.findViewById(R.id.textViewUpcomingDate3);
        this.upcomingDate4Text = (TextView) view.findViewById(R.id.textViewUpcomingDate4);
        this.upcomingDate5Text = (TextView) view.findViewById(R.id.textViewUpcomingDate5);
        this.upcomingDate6Text = (TextView) view.findViewById(R.id.textViewUpcomingDate6);
        this.upcomingDate7Text = (TextView) view.findViewById(R.id.textViewUpcomingDate7);
        this.upcomingDate8Text = (TextView) view.findViewById(R.id.textViewUpcomingDate8);
        this.upcomingDate9Text = (TextView) view.findViewById(R.id.textViewUpcomingDate9);
        this.upcomingDate10Text = (TextView) view.findViewById(R.id.textViewUpcomingDate10);

        this.upcomingDay1Text = (TextView) view.findViewById(R.id.textViewUpcomingDay1);
        this.upcomingDay2Text = (TextView) view.findViewById(R.id.textViewUpcomingDay2);
        this.upcomingDay3Text = (TextView) view.findViewById(R.id.textViewUpcomingDay3);
        this.upcomingDay4Text = (TextView) view.findViewById(R.id.textViewUpcomingDay4);
        this.upcomingDay5Text = (TextView) view.findViewById(R.id.textViewUpcomingDay5);
        this.upcomingDay6Text = (TextView) view.findViewById(R.id.textViewUpcomingDay6);
        this.upcomingDay7Text = (TextView) view.findViewById(R.id.textViewUpcomingDay7);
        this.upcomingDay8Text = (TextView) view.findViewById(R.id.textViewUpcomingDay8);
        this.upcomingDay9Text = (TextView) view.findViewById(R.id.textViewUpcomingDay9);
        this.upcomingDay10Text = (TextView) view.findViewById(R.id.textViewUpcomingDay10);


        this.todayDayField = (EditText) view.findViewById(R.id.todaysDay_EDT);
        this.todayMonthField = (EditText) view.findViewById(R.id.todaysMonth_EDT);
        this.todayYearField = (EditText) view.findViewById(R.id.todaysYear_EDT);

        this.dobDayField = (EditText) view.findViewById(R.id.dobDay_EDT);
        this.dobMonthField = (EditText) view.findViewById(R.id.dobMonth_EDT);
        this.dobYearField = (EditText) view.findViewById(R.id.dobYear_EDT);

        this.resetButton = (Button) view.findViewById(R.id.buttonReset);
        this.calculateButton = (Button) view.findViewById(R.id.buttonCalculate);
    }

    /**
     * Used when a trio of fields is incomplete, so the picker opens on the device's current date.
     */
    public final void setDateToToday() {
        Calendar cal = Calendar.getInstance();
        // MONTH is already zero-based, as showDatePicker expects.
        showDatePicker(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));
    }

    /**
     * Expects a zero-based month. The date travels in the picker's argument Bundle under the keys
     * "year", "month" and "day".
     */
    public final void showDatePicker(int day, int month, int year) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putInt("day", day);
        datePickerFragment.setArguments(bundle);
        // Every picker shares dateSetListener, so the destination depends only on the picked
        // fields set by the touch listener that opened it.
        datePickerFragment.setOnDateSetListener(this.dateSetListener);
        datePickerFragment.show(getParentFragmentManager(), "Date Picker");
    }


    /**
     * Converts the picker's zero-based month back to 1–12 and pads day and month to two digits, so
     * 5 March comes back as "05" and "03" and passes the length checks. Each setText fires the
     * field's watcher, which refreshes the weekday label and moves focus.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            AgeFragment.this.pickedDay.setText(String.format("%02d", day));
            AgeFragment.this.pickedMonth.setText(String.format("%02d", month + 1));
            AgeFragment.this.pickedYear.setText(String.valueOf(year));
        }
    };

    /**
     * Reset restores the initial screen. Calculate either shows a loaded ad and defers, or
     * calculates straight away.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonReset) {
            // Refills today first. Clearing the birth fields afterwards fires their watchers,
            // which blank the birth label again.
            restoreSavedDate();
            this.dobDayField.setText("");
            this.dobMonthField.setText("");
            this.dobYearField.setText("");
            showAge(0, 0, 0);
            setNextBirthday(0, 0);
            setTotals(0, 0, 0, 0, 0, 0, 0);

            hideUpcomingLayout();
            hideKeyboard();

            Toast.makeText(getActivity(), "Successfully reset.", Toast.LENGTH_SHORT).show();

        } else if (v.getId() == R.id.buttonCalculate) {
            // When an ad is ready, the calculation is skipped here and runs from
            // onInterstitialDismissed. While no ad is loaded, every click calculates immediately.
            if (this.adInterstitial != null && this.adInterstitial.isAdLoaded()) {
                this.pendingCalc = 1;
                this.adInterstitial.show();
                return;
            }
            try {
                // The fields are joined exactly as typed, with no padding, so a one-digit day
                // stays one character. It is then up to DateUtil.isValidFormat to decide whether
                // that is acceptable.
                String todayStr = this.todayDayField.getText().toString() + "-"
                        + this.todayMonthField.getText().toString() + "-"
                        + this.todayYearField.getText().toString();

                String dobStr = this.dobDayField.getText().toString() + "-"
                        + this.dobMonthField.getText().toString() + "-"
                        + this.dobYearField.getText().toString();
                // Kept for Share, as the path after an ad does.
                dobString = dobStr;

                // A format failure shows a toast and marks the first date that failed. The today
                // date is checked before the birth date.
                if (!DateUtil.isValidFormat(todayStr) || !DateUtil.isValidFormat(dobStr)) {

                    Toast.makeText(getActivity(), "Date format error.", Toast.LENGTH_SHORT).show();
                    if (!DateUtil.isValidFormat(todayStr)) {

                        this.todayResultText.setText("Invalid Date");
                        this.todayResultText.setTextColor(Color.RED);
                        return;
                    }
                    if (DateUtil.isValidFormat(dobStr)) {

                        return;
                    }
                    this.dobResultText.setText("Invalid Date");
                    this.dobResultText.setTextColor(Color.RED);
                    return;
                }
                // The format can pass while the date does not exist, such as 31-02-2024. Only the
                // first bad date is marked, and nothing else on screen changes.
                if (!DateUtil.isValidDate(todayStr)) {
                    this.todayResultText.setText("Invalid Date");
                    this.todayResultText.setTextColor(Color.RED);
                } else if (!DateUtil.isValidDate(dobStr)) {

                    this.dobResultText.setText("Invalid Date");
                    this.dobResultText.setTextColor(Color.RED);

                } else {

                    // This pattern must match the layout the fields were joined in. LocalDate
                    // ignores time and zone, so every total below counts from midnight to
                    // midnight.
                    DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy");
                    LocalDate dob = LocalDate.parse(dobStr, formatter);
                    LocalDate today = LocalDate.parse(todayStr, formatter);

                    // Peels off whole years, then whole months, then the remaining days. For
                    // example, 20-07-1990 to 15-03-2024 gives 33 years, then 7 months to
                    // 20-02-2024, then 24 days, because February 2024 has 29 days.
                    Period age = new Period(dob, today, PeriodType.yearMonthDay());
                    showAge(age.getYears(), age.getMonths(), age.getDays());
                    try {
                        // Seconds is the only unit likely to overflow an int for a human age, so
                        // it alone is guarded. A zero here makes setTotals show "NA".
                        this.totalSeconds = Seconds.secondsBetween(dob, today).getSeconds();
                    } catch (ArithmeticException exception) {
                        this.totalSeconds = 0;
                        exception.printStackTrace();
                    }
                    // Each unit is counted independently as whole units between the two dates, not
                    // derived from the other totals. For example, totalYears always matches the
                    // years shown by showAge.
                    this.totalMinutes = Minutes.minutesBetween(dob, today).getMinutes();
                    this.totalHours = Hours.hoursBetween(dob, today).getHours();
                    this.totalDays = Days.daysBetween(dob, today).getDays();
                    this.totalWeeks = Weeks.weeksBetween(dob, today).getWeeks();
                    this.totalMonths = Months.monthsBetween(dob, today).getMonths();
                    this.totalYears = Years.yearsBetween(dob, today).getYears();

                    setTotals(this.totalYears, this.totalMonths, this.totalWeeks, this.totalDays, this.totalHours, this.totalMinutes, this.totalSeconds);

                    // The next birthday comes back as a string and is parsed with the same
                    // dd-MM-yyyy pattern.
                    String nextBirthday = DateUtil.getNextBirthday(dobStr, todayStr);

                    LocalDate target = LocalDate.parse(nextBirthday, formatter);


                    // today is parsed again here rather than reused. The years part of this period
                    // is dropped by setNextBirthday.
                    Period nextBirthdayObj = new Period(LocalDate.parse(todayStr, formatter), target, PeriodType.yearMonthDay());

                    long nextMonth = nextBirthdayObj.getMonths();
                    long nextDays = nextBirthdayObj.getDays();

                    setNextBirthday(nextMonth, nextDays);
                    showUpcomingLayout();
                    // Called after the layout is made visible, so if the list is short and throws,
                    // the section is still shown.
                    setUpcomingDates(DateUtil.getUpcomingDates(dobStr, todayStr));
                    Toast.makeText(getActivity(), "Calculated..", Toast.LENGTH_SHORT).show();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Declared away from the other totals but used in the same way, holding the last computed
     * values and starting at 0.
     */
    public long totalYears;
    public long totalSeconds;
    public long totalWeeks;

    /**
     * Creates a new ad for each view, since onDestroyView destroys the previous one. Loading runs
     * in the background, and only onInterstitialDismissed does any work.
     */
    public final void setupInterstitialAd() {
        // Needs an attached activity, which is the case when this runs from onCreateView.
        adInterstitial = new InterstitialAd(getActivity(), getResources().getString(R.string.fb_interstitial_ad_id));
        adInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            // Starts loading the next ad at once, so a later Calculate can show one again. The
            // deferred calculation follows.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                adInterstitial.loadAd();
                // Re-reads the fields at dismissal time, so any edits made while the ad was open
                // are the ones used.
                if (pendingCalc == 1) {
                    try {

                        // Apart from storing the birth date straight into dobString, this path
                        // repeats the checks and calculation in onClick step for step.
                        String todayStr = todayDayField.getText().toString() + "-"
                                + todayMonthField.getText().toString() + "-"
                                + todayYearField.getText().toString();

                        dobString = dobDayField.getText().toString() + "-"
                                + dobMonthField.getText().toString() + "-"
                                + dobYearField.getText().toString();

                        // A return here exits the ad callback, so a format error leaves the
                        // previous results on screen, the same as in onClick.
                        if (!DateUtil.isValidFormat(todayStr) || !DateUtil.isValidFormat(dobString)) {

                            Toast.makeText(getActivity(), "Date format error.", Toast.LENGTH_SHORT).show();
                            if (!DateUtil.isValidFormat(todayStr)) {


                                todayResultText.setText("Invalid Date");
                                todayResultText.setTextColor(Color.RED);
                                return;
                            }
                            if (DateUtil.isValidFormat(dobString)) {

                                return;
                            }
                            dobResultText.setText("Invalid Date");
                            dobResultText.setTextColor(Color.RED);
                            return;
                        }
                        if (!DateUtil.isValidDate(todayStr)) {
                            todayResultText.setText("Invalid Date");
                            todayResultText.setTextColor(Color.RED);
                        } else if (!DateUtil.isValidDate(dobString)) {

                            dobResultText.setText("Invalid Date");
                            dobResultText.setTextColor(Color.RED);

                        } else {

                            // Same parsing and period rules as in onClick. See the worked example
                            // there.
                            DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MM-yyyy");
                            LocalDate dob = LocalDate.parse(dobString, formatter);
                            LocalDate today = LocalDate.parse(todayStr, formatter);

                            Period age = new Period(dob, today, PeriodType.yearMonthDay());
                            showAge(age.getYears(), age.getMonths(), age.getDays());
                            try {
                                totalSeconds = Seconds.secondsBetween(dob, today).getSeconds();
                            } catch (ArithmeticException exception) {
                                totalSeconds = 0;
                                exception.printStackTrace();
                            }
                            totalMinutes = Minutes.minutesBetween(dob, today).getMinutes();
                            totalHours = Hours.hoursBetween(dob, today).getHours();
                            totalDays = Days.daysBetween(dob, today).getDays();
                            totalWeeks = Weeks.weeksBetween(dob, today).getWeeks();
                            totalMonths = Months.monthsBetween(dob, today).getMonths();
                            totalYears = Years.yearsBetween(dob, today).getYears();

                            setTotals(totalYears, totalMonths, totalWeeks, totalDays, totalHours, totalMinutes, totalSeconds);

                            // Next birthday, totals and upcoming dates are all computed from the
                            // same pair of strings as in the direct path.
                            String nextBirthday = DateUtil.getNextBirthday(dobString, todayStr);

                            LocalDate target = LocalDate.parse(nextBirthday, formatter);


                            Period nextBirthdayObj = new Period(LocalDate.parse(todayStr, formatter), target, PeriodType.yearMonthDay());

                            long nextMonth = nextBirthdayObj.getMonths();
                            long nextDays = nextBirthdayObj.getDays();

                            setNextBirthday(nextMonth, nextDays);
                            showUpcomingLayout();
                            setUpcomingDates(DateUtil.getUpcomingDates(dobString, todayStr));
                            Toast.makeText(getActivity(), "Calculated..", Toast.LENGTH_SHORT).show();

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The first load begins as soon as the listener is attached. Until it finishes, isAdLoaded
        // is false and Calculate works without an ad.
        adInterstitial.loadAd();
    }


}
