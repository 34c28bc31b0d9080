/*
 * Robolectric tests that drive the family list screen and the event editor through clicks,
 * checking the toasts, started intents and stored records that result. A helper selects the family
 * tab on the main activity and keeps the shown fragment; helpers open the editor from the intent
 * it starts. Tests seed records through the DAO before opening the screen, so the fragment loads
 * them on start. The FixedToday rule pins the clock so that ages and upcoming order are the same
 * on every run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnezo.agecalculator.Activity.AddEventActivity;
import com.zalnezo.agecalculator.Activity.MainAgeActivity;
import com.zalnezo.agecalculator.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FamilyTest {
    /**
     * The Joda clock is pinned before each test and returned to system time after it. This keeps
     * the upcoming and age sort orders stable.
     */
    @Rule
    public FixedToday today = new FixedToday();
    /**
     * It uses the application context, so it reads and writes the same store the activity and
     * fragment use. Seeding must happen before openFamily for the list to show the rows.
     */
    EventDao dao = new EventDao(RuntimeEnvironment.getApplication());
    ActivityController<MainAgeActivity> main;
    FamilyFragment family;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void openFamily() {
        // setup() takes the activity through create, start and resume before the tab is switched.
        main = Robolectric.buildActivity(MainAgeActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_family_list);
        // Selecting the tab commits the fragment; only after the main looper idles can it be found
        // in the frame.
        idle();
        family = (FamilyFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_frame_layout);
    }

    List<String> shownNames() {
        List<String> names = new ArrayList<>();
        ListView list = family.listView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView inflates a fresh row for every position. All adapter
            // items are read even if the ListView has not laid them out.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.textViewRowName)).getText().toString());
        }
        return names;
    }

    static EventRecord event(String name, String date) {
        EventRecord event = new EventRecord();
        event.setName(name);
        event.setType("Birthday");
        event.setDate(date);
        event.setMobileNo("");
        return event;
    }

    AddEventActivity openEvent(Intent intent) {
        AddEventActivity activity = Robolectric.buildActivity(AddEventActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void fill(AddEventActivity activity, String name, String day, String month, String year) {
        activity.nameField.setText(name);
        activity.dayField.setText(day);
        activity.monthField.setText(month);
        activity.yearField.setText(year);
    }

    static Toolbar actionBar(AddEventActivity activity) {
        return activity.findViewById(androidx.appcompat.R.id.action_bar);
    }

    @Test
    public void addsEventAndListsIt() {
        openFamily();
        assertEquals(View.VISIBLE, family.emptyListLayout.getVisibility());

        // Paused AsyncTask work now runs at once on the calling thread, so only the looper's
        // delayed posts remain to be advanced.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        family.addButton.performClick();
        assertEquals("Loading", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        // Advancing the main looper clock by 1800 ms lets the delayed start of the editor run
        // after the loading dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AddEventActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("NEW", intent.getStringExtra("TYPE"));
        assertEquals(FamilyFragment.class.getName(), intent.getStringExtra("CALLER_CLASS"));

        AddEventActivity add = openEvent(intent);
        assertTrue(add.familyCheckBox.isChecked());
        assertFalse(actionBar(add).getMenu().findItem(R.id.action_remove).isVisible());

        add.saveButton.performClick();
        // An empty name is rejected before the date is checked.
        assertEquals("Please enter a name.", ShadowToast.getTextOfLatestToast());
        fill(add, "Adam", "31", "02", "2001");
        add.saveButton.performClick();
        // 31-02-2001 passes the field clamps, since each part is in range, but is not a real date.
        // The editor stays open.
        assertEquals("Invalid date.", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        fill(add, "Adam", "20", "12", "2000");
        add.saveButton.performClick();
        assertEquals("Event added successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        // Pausing and resuming makes the fragment reload from the store, so the new record appears
        // and the empty layout hides.
        main.pause().resume();
        assertEquals(List.of("Adam"), shownNames());
        assertEquals(View.GONE, family.emptyListLayout.getVisibility());
    }

    @Test
    public void rotatingWhileAddIsLoadingOpensNothing() {
        openFamily();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        family.addButton.performClick();
        // The activity is recreated while the delayed start is pending. The assertion checks that
        // no editor is opened by the destroyed instance.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void editsAndDeletesEvent() {
        dao.addEvent(event("Zoe", "01-01-1990"));
        dao.addEvent(event("Adam", "20-12-2000"));
        openFamily();
        // Position 0 is Adam because the default order is by name.
        family.listView.performItemClick(null, 0, 0);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("UPDATE", intent.getStringExtra("TYPE"));

        AddEventActivity edit = openEvent(intent);
        assertEquals("Adam", edit.nameField.getText().toString());
        assertEquals("20-12-2000", edit.dayField.getText() + "-" + edit.monthField.getText() + "-" + edit.yearField.getText());
        edit.nameField.setText("Adam B");
        // Index 1 of the type spinner is stored as Anniversary, as asserted below.
        edit.eventTypeSpinner.setSelection(1);
        edit.saveButton.performClick();
        assertEquals("Event updated successfully.", ShadowToast.getTextOfLatestToast());
        ArrayList<EventRecord> stored = dao.getAllEvents();
        // Store order is unchanged by the update: Zoe was inserted first and stays at index 0, and
        // Adam's row is changed in place.
        assertEquals("Zoe Adam B", stored.get(0).getName() + " " + stored.get(1).getName());
        assertEquals("Anniversary", stored.get(1).getType());

        AddEventActivity cancel = openEvent(intent);
        cancel.nameField.setText("Changed");
        // Cancel finishes without saving, so the stored name stays Adam B.
        cancel.cancelButton.performClick();
        assertTrue(cancel.isFinishing());
        assertEquals("Adam B", dao.getAllEvents().get(1).getName());

        AddEventActivity delete = openEvent(intent);
        actionBar(delete).getMenu().performIdentifierAction(R.id.action_remove, 0);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete runs when the dialog's positive button is clicked. Idling lets any posted
        // work finish before the toast and store are checked.
        idle();
        assertEquals("Event deleted successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, dao.getAllEvents().size());
        assertEquals("Zoe", dao.getAllEvents().get(0).getName());
    }

    @Test
    public void sortsByNameUpcomingAndAge() {
        dao.addEvent(event("Zoe", "1-01-1990"));
        dao.addEvent(event("Adam", "20-12-2000"));
        dao.addEvent(event("Mia", "10-06-1980"));
        openFamily();
        assertEquals(List.of("Adam", "Mia", "Zoe"), shownNames());
        family.upcomingRadioButton.performClick();
        // With the pinned clock, Adam's 20 Dec comes next, then Zoe's 1 Jan, then Mia's 10 Jun.
        assertEquals(List.of("Adam", "Zoe", "Mia"), shownNames());
        family.ageRadioButton.performClick();
        // Age sorts oldest first: 1980, 1990, 2000.
        assertEquals(List.of("Mia", "Zoe", "Adam"), shownNames());
    }

    @Test
    public void eventDateFieldsClampAndPick() {
        // An empty caller class leaves the family box unchecked, unlike the family fragment
        // caller.
        AddEventActivity add = openEvent(new Intent().putExtra("TYPE", "NEW").putExtra("CALLER_CLASS", ""));
        assertFalse(add.familyCheckBox.isChecked());
        fill(add, "", "45", "5", "2500");
        // Each field clamps as it is set. Day 45 becomes 31, year 2500 becomes 2100, and month 5
        // is padded to 05.
        assertEquals("31-05-2100", add.dayField.getText() + "-" + add.monthField.getText() + "-" + add.yearField.getText());
        add.monthField.setText("13");
        assertEquals("12", add.monthField.getText().toString());
        // Clamping a full month moves focus on to the year field.
        assertTrue(add.yearField.isFocused());
        add.yearField.setText("1850");
        assertEquals("1900", add.yearField.getText().toString());

        long now = SystemClock.uptimeMillis();
        // An ACTION_UP one pixel inside the right edge hits the end of the field, which opens the
        // date picker.
        add.yearField.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, add.yearField.getWidth() - 1, 1, 0));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month is zero-based here, so 0 is January and shows as 01.
        dialog.updateDate(1999, 0, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05-01-1999", add.dayField.getText() + "-" + add.monthField.getText() + "-" + add.yearField.getText());
    }
}
