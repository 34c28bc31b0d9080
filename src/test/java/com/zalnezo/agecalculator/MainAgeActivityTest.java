/*
 * Runs MainAgeActivity under Robolectric with the FixedToday rule and checks its bottom-navigation
 * pages and its share action. setUp builds the activity through an ActivityController, kept so a
 * test can recreate it. It then idles the main looper so queued fragment transactions finish
 * before page() looks up the fragment in main_frame_layout. writeScreen is also used by
 * AgeCalculateActivityTest.
 */
package com.zalnezo.agecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnezo.agecalculator.Activity.MainAgeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AgeFragment;
import unnamed.FamilyFragment;
import unnamed.FixedToday;

@RunWith(RobolectricTestRunner.class)
public class MainAgeActivityTest {
    @Rule
    public FixedToday today = new FixedToday();
    ActivityController<MainAgeActivity> controller;
    MainAgeActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainAgeActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout);
    }

    /** Also the start command (see README): writes what the opened screen shows to target/MainAgeActivity.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h731dp-xhdpi")
    public void startsOnAgePage() throws Exception {
        assertTrue(page() instanceof AgeFragment);
        writeScreen(activity, "MainAgeActivity.png");
    }

    /** Writes what the activity's window shows to target/name, for the README's start commands. */
    static void writeScreen(android.app.Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; createBitmap throws IllegalArgumentException if
        // either size is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException; try-with-resources closes the file.
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void navigationSwapsPages() {
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_family_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page() instanceof FamilyFragment);

        // recreate returns a new activity, so the activity and the navigation view are fetched
        // again; the checks show that the page and the selected item survive.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page() instanceof FamilyFragment);
        navigation = activity.findViewById(R.id.navigation);
        assertEquals(R.id.navigation_family_list, navigation.getSelectedItemId());

        navigation.setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page() instanceof AgeFragment);
    }

    @Test
    public void shareSendsLastCalculatedBirthDate() {
        AgeFragment age = (AgeFragment) page();
        age.dobDayField.setText("15");
        age.dobMonthField.setText("08");
        age.dobYearField.setText("2000");
        age.calculateButton.performClick();
        activity.findViewById(R.id.adShareImage).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing starts a chooser that wraps the send intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the typed fields joined as dd-MM-yyyy, keeping the typed leading zero
        // in 08.
        assertEquals("15-08-2000", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
