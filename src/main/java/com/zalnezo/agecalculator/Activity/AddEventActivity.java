/*
 * Lets the user create a new event, or edit or delete an existing one. The TYPE extra ("NEW" or
 * "UPDATE") chooses the mode, and the CALLER_CLASS extra can preset the family box. onCreate reads
 * the extras, binds views, attaches listeners, creates the EventDao and then fills the form, so
 * type and event are set before the save and delete handlers run. The date comes from separate
 * day, month and year fields, whose text watchers clamp values and move focus forward, or from a
 * DatePickerDialog that writes into those same fields. Save joins the fields as day-month-year,
 * checks them with DateUtil, and then adds or updates through the DAO before finishing.
 */
package com.zalnezo.agecalculator.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnezo.agecalculator.FBNativeBanner100;
import com.zalnezo.agecalculator.R;
import com.facebook.ads.InterstitialAd;

import java.util.Calendar;

import unnamed.BaseActivity;
import unnamed.DateUtil;
import unnamed.EventDao;
import unnamed.EventRecord;
import unnamed.FamilyFragment;

public class AddEventActivity extends BaseActivity {

    /**
     * Created in onCreate after setUpListeners; the listeners only touch it on click, so it exists
     * by the time they need it.
     */
    public EventDao eventDao;

    public TextView nameLabel;
    public TextView eventTypeLabel;
    public TextView eventDateLabel;
    public TextView mobileLabel;

    public EditText dayField;
    public EditText monthField;
    public EditText yearField;

    public EditText nameField;
    public EditText mobileField;

    public CheckBox familyCheckBox;
    public Spinner eventTypeSpinner;

    public Button saveButton;
    public Button cancelButton;

    /**
     * In UPDATE mode this is the record read from the intent; in NEW mode save replaces it with a
     * fresh EventRecord. The delete action passes this same object to the DAO.
     */
    public EventRecord event;

    /**
     * Fully qualified name of the launching class, compared with FamilyFragment's name to
     * pre-check the family box for new events.
     */
    public String callerClass = "";

    /**
     * Targets for dateSetListener; the year field's touch handler points them at the form's own
     * fields just before opening the picker.
     */
    public EditText dialogYearField;
    public EditText dialogDayField;
    public EditText dialogMonthField;

    /**
     * The picker's month is zero-based, hence the +1, and day and month are zero-padded. For
     * example, 5 March 2020 gives "05", "03" and "2020". Each setText also fires the field
     * watchers: day "05" moves focus to month, month "03" moves it to year, and a four-digit year
     * is range-checked and hides the keyboard.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker DP, int Year, int Month, int Day) {

            dialogDayField.setText(String.format("%02d", Day));
            dialogMonthField.setText(String.format("%02d", (Month + 1)));
            dialogYearField.setText(String.valueOf(Year));

        }
    };
    public Intent intent;
    public Bundle extras;
    /**
     * Holds "NEW" or "UPDATE" from the TYPE extra; most checks compare it case-insensitively.
     */
    public String type = "";

    /**
     * Must run before setUpListeners and populateForm, because both dereference these fields.
     */
    public final void bindViews() {
        nameLabel = (TextView) findViewById(R.id.textViewNameText);
        eventTypeLabel = (TextView) findViewById(R.id.textViewEventType);
        eventDateLabel = (TextView) findViewById(R.id.textViewEventDate);
        mobileLabel = (TextView) findViewById(R.id.textViewMobileNo);
        dayField = (EditText) findViewById(R.id.eventDay_EDT);
        monthField = (EditText) findViewById(R.id.eventMonth_EDT);
        yearField = (EditText) findViewById(R.id.eventYear_EDT);
        nameField = (EditText) findViewById(R.id.name_EDT);
        mobileField = (EditText) findViewById(R.id.mobileNo_EDT);
        familyCheckBox = (CheckBox) findViewById(R.id.isfamily_checkbox);
        eventTypeSpinner = (Spinner) findViewById(R.id.eventType_spineer);
        saveButton = (Button) findViewById(R.id.save_btn);
        cancelButton = (Button) findViewById(R.id.cancel_btn);
    }

    /**
     * This activity also used for edit so if type is UPDATE then set existing variables
     */
    public final void populateForm() {

        if (type.equalsIgnoreCase("UPDATE")) {
            // The record travels as a Serializable extra keyed by EventRecord's class name.
            event = (EventRecord) intent.getSerializableExtra(EventRecord.class.getName());
            nameField.setText(event.getName());
            mobileField.setText(event.getMobileNo());
            familyCheckBox.setChecked(event.isFamily());

            // Splits the stored date on "-" into day, month and year, in that order; "07-11-1990"
            // gives "07", "11" and "1990". Setting the texts passes through the watchers attached
            // earlier.
            String[] dateTemp = event.getDate().split("-");
            dayField.setText(dateTemp[0]);
            monthField.setText(dateTemp[1]);
            yearField.setText(dateTemp[2]);

            // Spinner positions 0, 1 and 2 are matched to these three type strings; any other type
            // leaves the spinner on its default item.
            if (event.getType().equals("Birthday")) {
                eventTypeSpinner.setSelection(0);
            } else if (event.getType().equals("Anniversary")) {
                eventTypeSpinner.setSelection(1);
            } else if (event.getType().equals("Others")) {
                eventTypeSpinner.setSelection(2);
            }

        } else if (type.equalsIgnoreCase("NEW")) {
            //If Activity called from Family Screen
            if (callerClass.equals(FamilyFragment.class.getName())) {
                familyCheckBox.setChecked(true);
            }
        }
    }

    public final void setUpListeners() {

        // Acts only on ACTION_UP and only when the year field has a right compound drawable (index
        // 2). A tap counts as hitting the drawable when x is at least the width minus the drawable
        // width: with a width of 300 and a 48-wide drawable, x >= 252 opens the picker. Returning
        // true consumes the tap; false lets normal text editing go ahead.
        yearField.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (yearField.getCompoundDrawables()[2] != null) {
                        if (event.getX() < (yearField.getRight() - yearField.getLeft()
                                - yearField.getCompoundDrawables()[2].getBounds().width())) {
                        } else {
                            // Touch on the right drawable opens the date picker
                            dialogDayField = dayField;
                            dialogMonthField = monthField;
                            dialogYearField = yearField;
                            // Goes to onCreateDialog, which ignores the id and builds a
                            // DatePickerDialog.
                            showDialog(1);
                            return true;
                        }
                    }
                }
                return false;
            }
        });


        dayField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String value = charSequence.toString();
                if (value != null && !value.equals("")) {
                    // Only a full two-digit entry is checked: "45" becomes "31". That setText
                    // re-enters this watcher with "31", which needs no further change.
                    if (value.length() == 2) {
                        if (Integer.parseInt(value) > 31) {
                            dayField.setText(String.valueOf(31));
                        }
                    }

                    // Reads the field again rather than value, because the clamp above may have
                    // replaced the text. A single digit stays unpadded and focus stays here.
                    int nLength = dayField.getText().length();
                    if (nLength == 1) {
                        //setSelection. don't change setSelection to setSelect
                        dayField.setSelection(nLength);
                    } else if (nLength == 2) {
                        // A second digit completes the day and moves input to the month field.
                        monthField.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        monthField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String value = charSequence.toString();
                if (value != null && !value.equals("")) {

                    // A first digit from 2 to 9 cannot start a two-digit month, so it is padded at
                    // once: typing 5 gives "05", and the re-entered watcher then sees length 2 and
                    // moves on to year. The digits 0 and 1 wait for a second digit.
                    if (value.length() == 1) {
                        int temp = Integer.parseInt(String.valueOf(value.charAt(0)));
                        if (temp > 1) {
                            monthField.setText("0" + String.valueOf(temp));
                        }
                    } else if (value.length() == 2) {
                        // Two-digit months above 12 are clamped, so "15" becomes "12".
                        if (Integer.parseInt(value) > 12) {
                            monthField.setText("12");
                        }
                    }

                    int nLength = monthField.getText().length();
                    if (nLength == 1) {
                        monthField.setSelection(nLength);
                    } else if (nLength == 2) {
                        yearField.requestFocus();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        yearField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String value = charSequence.toString();
                if (value != null && !value.equals("")) {
                    // The year is checked only once all four digits are present, clamped into
                    // 1900–2100 ("1850" becomes "1900", "2345" becomes "2100"). Since it is the
                    // last date field, focus is then cleared and the keyboard hidden.
                    if (value.length() == 4) {
                        int temp = Integer.parseInt(value);
                        if (temp > 2100) {
                            yearField.setText("2100");
                        } else if (temp < 1900) {
                            yearField.setText("1900");
                        }
                        yearField.clearFocus();
                        hideKeyboard();
                    } else {
                        // Shorter input keeps the cursor at the end of the text.
                        yearField.setSelection(yearField.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Built from the raw field text with no padding, so "4-3-2020" can reach
                // DateUtil.isValidDate, which decides whether it is accepted.
                String dateStr = dayField.getText().toString() + "-" +
                        monthField.getText().toString() + "-" + yearField.getText().toString();

                // The name is checked first and the date second; only the first failing check
                // shows a toast, and nothing is saved.
                if (nameField.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(AddEventActivity.this, "Please enter a name.", Toast.LENGTH_SHORT).show();
                } else if (!DateUtil.isValidDate(dateStr)) {
                    Toast.makeText(AddEventActivity.this, "Invalid date.", Toast.LENGTH_SHORT).show();
                } else {

                    // UPDATE reuses the record from the intent, so fields not set below keep their
                    // loaded values when it is passed to updateEvent.
                    if (type.equalsIgnoreCase("NEW")) {
                        event = new EventRecord();
                    }

                    event.setName(nameField.getText().toString());
                    // Stores the spinner's item text as the type, which populateForm maps back to
                    // a position when editing.
                    event.setType(eventTypeSpinner.getSelectedItem().toString());
                    String date = dayField.getText().toString() + "-" + monthField.getText().toString() + "-" + yearField.getText().toString();
                    event.setDate(date);
                    event.setMobileNo(mobileField.getText().toString());
                    event.setFamily(familyCheckBox.isChecked());

                    if (type.equalsIgnoreCase("NEW")) {
                        eventDao.addEvent(event);
                        Toast.makeText(AddEventActivity.this, "Event added successfully.", Toast.LENGTH_SHORT).show();
                    } else if (type.equalsIgnoreCase("UPDATE")) {
                        eventDao.updateEvent(event);
                        Toast.makeText(AddEventActivity.this, "Event updated successfully.", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after either branch; if type is neither value, nothing is stored but
                    // the screen still closes.
                    AddEventActivity.this.finish();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddEventActivity.this.finish();
            }
        });

    }

    public final void checkIsNew() {
        if (type.equalsIgnoreCase("NEW")) {
        }
    }

    /**
     * Acts only when some view holds focus, since the window token comes from that view. Any
     * exception is printed and swallowed.
     */
    public final void hideKeyboard() {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_event_activity);

        try {
            // After 3000 ms, shows the interstitial held in FamilyFragment's static field, but
            // only if it has finished loading.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    InterstitialAd interstitialAd = FamilyFragment.interstitialAd;
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        FamilyFragment.interstitialAd.show();
                    }
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        intent = getIntent();
        extras = intent.getExtras();
        // Read before populateForm and before any listener can fire, since both branch on type.
        type = extras.getString("TYPE");
        callerClass = extras.getString("CALLER_CLASS");

        checkIsNew();

        bindViews();

        setUpListeners();

        eventDao = new EventDao(this);

        // Runs after bindViews and setUpListeners, so the fields exist and the restored date text
        // passes through the watchers.
        populateForm();

        hideKeyboard();

        // Keeps the soft keyboard hidden when the screen opens, in addition to the hideKeyboard
        // call above.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The banner reports load success or failure; the dLoading view is made visible on success
        // and gone on failure.
        FBNativeBanner100 nativeBanner = (FBNativeBanner100) findViewById(R.id.nativead);
        nativeBanner.setLoading(new FBNativeBanner100.BannerStateListener() {
            @Override
            public void onLoaded() {
                findViewById(R.id.dLoading).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed() {
                findViewById(R.id.dLoading).setVisibility(View.GONE);
            }
        });

    }

    @Override
    public Dialog onCreateDialog(int id) {
        // The picker always opens at today's date, whatever the fields currently hold.
        final Calendar c = Calendar.getInstance();

        DatePickerDialog dateDialog = new DatePickerDialog(this, dateSetListener, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        return dateDialog;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event, menu);
        // A new event has no stored record to remove, so the remove action is hidden.
        if (type.equals("NEW")) {
            menu.findItem(R.id.action_remove).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_remove) {

            // Asks for confirmation first: No just closes the dialog, while DELETE removes the
            // event through the DAO, shows a toast and closes the screen.
            new AlertDialog.Builder(this)
                    .setTitle("Delete Event")
                    .setMessage("Are you sure you want to delete?")
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    })
                    .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            eventDao.deleteEvent(event);
                            Toast.makeText(AddEventActivity.this, "Event deleted successfully.", Toast.LENGTH_SHORT).show();
                            AddEventActivity.this.finish();
                        }
                    }).setIcon(R.drawable.icon)
                    .show();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
