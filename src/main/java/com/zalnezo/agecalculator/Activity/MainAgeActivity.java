/*
 * Hosts the main screen. A bottom navigation bar swaps AgeFragment or FamilyFragment into
 * main_frame_layout, and a share button sends AgeFragment's static dobString as plain text through
 * a chooser. There is also a native banner ad. onCreate binds the views, wires both listeners,
 * creates an EventDao and shows AgeFragment only on a fresh start.
 */
package com.zalnezo.agecalculator.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalnezo.agecalculator.FBNativeBanner100;
import com.zalnezo.agecalculator.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import unnamed.AgeFragment;
import unnamed.BaseActivity;
import unnamed.EventDao;
import unnamed.FamilyFragment;

public class MainAgeActivity extends BaseActivity {

    public BottomNavigationView bottomNavigation;

    public ImageView adShareImage;

    public EventDao eventDao;


    /**
     * Each selection builds a new fragment instance and replaces the frame's content, so a tab's
     * fragment state is not kept when switching away. Only the home and family items map to
     * fragments, and returning true marks the tapped item as selected.
     */
    public final void setUpBottomNavigation() {

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                Fragment fragment = null;


                switch (item.getItemId()) {
                    case R.id.navigation_home:

                        fragment = new AgeFragment();

                        break;
                    case R.id.navigation_family_list:
                        fragment = new FamilyFragment();
                        break;
                }

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_frame_layout, fragment);
                transaction.commit();


                return true;
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_age);


        bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);
        adShareImage = (ImageView) findViewById(R.id.adShareImage);
        adShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gives a brief pressed look: the normal drawable is shown, then the unpressed one
                // is restored after 100 ms.
                adShareImage.setBackgroundResource(R.drawable.ic_share_normal);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adShareImage.setBackgroundResource(R.drawable.ic_share_unpressed);
                    }
                }, 100);

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Shares whatever AgeFragment last stored in its static dobString.
                String shareBody = AgeFragment.dobString;
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My Age Calculation");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // Wrapping the intent in a chooser lets the user pick the receiving app each time.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        setUpBottomNavigation();


        eventDao = new EventDao(this);

        // AgeFragment is the start page; a recreated activity keeps the page it restores.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_frame_layout, AgeFragment.newInstance());
            transaction.commit();
        }

        // Same banner handling as the event screen: the dLoading view is shown on load and hidden
        // on failure.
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
    public void onDestroy() {
        super.onDestroy();
    }

}
