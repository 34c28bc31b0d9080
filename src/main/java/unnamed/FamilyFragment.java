/*
 * Shows a sortable list of saved EventRecord entries and opens the screen that adds or edits them.
 * onCreate opens the EventDao, and onCreateView binds the views, then creates the list helper and
 * the listeners in that order. Each onResume reloads all records from the DAO and sorts them by
 * name, either directly or by checking the name button so that the radio listener does the sort.
 * Tapping an item opens the edit screen with that record. The add button runs AddEventTask, which
 * loads a shared interstitial ad if none exists and opens the add screen after a short delay.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.zalnezo.agecalculator.Activity.AddEventActivity;
import com.zalnezo.agecalculator.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class FamilyFragment extends Fragment {
    public FloatingActionButton addButton;

    /**
     * Static, so one ad is shared by every instance of this fragment and lasts until onDestroy
     * clears it.
     */
    public static InterstitialAd interstitialAd;

    public RadioGroup sortRadioGroup;
    public RadioButton nameRadioButton;
    public RadioButton upcomingRadioButton;
    public RadioButton ageRadioButton;
    public ListView listView;
    public LinearLayout emptyListLayout;

    /**
     * Kept in the same order as the adapter's rows, so a tapped position indexes the right record.
     * The sort calls cast it to ArrayList, so it must be an ArrayList at runtime or a
     * ClassCastException is thrown.
     */
    public List<EventRecord> members = new ArrayList<>();
    public FamilyListHelper listHelper;
    public EventDao repository;



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, so the DAO exists when onResume first loads the list.
        repository = new EventDao(getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.family_fragment, container, false);

        initViewState(rootView);
        findViews(rootView);
        // Built after findViews and before updateEmptyState, which calls into it at once.
        listHelper = new FamilyListHelper(this);
        setListeners();
        updateEmptyState();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Destroys the shared ad and drops the reference, so a later AddEventTask loads a fresh
        // one and no destroyed activity is kept.
        if (interstitialAd != null)
            interstitialAd.destroy();
        interstitialAd = null;
    }

    public void loadInterstitialAd(Context context){
        // Replaces the static ad with a new one whose placement id comes from string resources,
        // then starts loading it.
        interstitialAd = new InterstitialAd(context, context.getResources().getString(R.string.fb_interstitial_ad_id2));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        interstitialAd.loadAd();
    }


    public final void setListeners() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs AddEventTask, which shows a progress dialog that cannot be dismissed and
                // then opens the add screen.
                new AddEventTask().execute();
            }

        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), AddEventActivity.class);

                intent.putExtra("TYPE", "UPDATE");
                // The record is stored under the EventRecord class name as key, with TYPE set to
                // UPDATE. members.get(position) depends on members matching the adapter's row
                // order.
                intent.putExtra(EventRecord.class.getName(), members.get(position));
                startActivity(intent);

            }
        });


        sortRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button maps to a sort key string that is passed to sortEvents. showMembers
                // then puts the sorted list into both members and the adapter. Checking the name
                // button from loadFamilyList also lands here.
                if (checkedId == com.zalnezo.agecalculator.R.id.radioButtonFamilyName) {
                    showMembers(listHelper.sortEvents((ArrayList) members, "Name"));
                } else if (checkedId == com.zalnezo.agecalculator.R.id.radioButtonFamilyUpcomingDate) {
                    showMembers(listHelper.sortEvents((ArrayList) members, "Upcoming"));
                } else if (checkedId == com.zalnezo.agecalculator.R.id.radioButtonFamilyAge) {
                    showMembers(listHelper.sortEvents((ArrayList) members, "Age"));
                }
            }
        });

    }

    public class AddEventTask extends AsyncTask<Void, Integer, Boolean> {

        /**
         * Created in onPreExecute and dismissed by the delayed runnable posted in onPostExecute.
         */
        public ProgressDialog progressDialog;

        @Override
        public Boolean doInBackground(Void... unused) {

            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // A load starts only when no shared ad exists, so repeated taps reuse the ad already
            // loading.
            if (interstitialAd == null)
                loadInterstitialAd(getActivity());

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading");
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot close it before the delayed runnable does.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Boolean value) {
            super.onPostExecute(value);

            // onPostExecute runs on the main thread, so this Handler posts to the main looper.
            Handler handler = new Handler();
            // After 1800 ms the dialog closes and the add screen opens; if the fragment has been
            // detached by then, with its activity, the runnable does nothing.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (!isAdded())
                        return;

                    progressDialog.dismiss();

                    Intent intent = new Intent(getActivity(), AddEventActivity.class);

                    intent.putExtra("TYPE", "NEW");
                    intent.putExtra("CALLER_CLASS", FamilyFragment.class.getName());

                    startActivity(intent);
                }
            }, 1800);

        }
    }

    public final void initViewState(View rootView) {

    }

    public final void hideEmptyView() {
        emptyListLayout.setVisibility(View.GONE);
    }

    public final void showEmptyView() {
        emptyListLayout.setVisibility(View.VISIBLE);
    }

    public final void updateEmptyState() {
        // Emptiness is asked of the helper with the current context, not read from the members
        // field.
        if (listHelper.isListEmpty(getContext())) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    public void loadFamilyList() {
        // Reloads every record from the DAO, which discards any earlier sort.
        members = repository.getAllEvents();

        // Checking a button that is already checked does not fire the radio listener, so in that
        // case the sort and adapter are done here. Otherwise checking name triggers the listener,
        // which sorts by Name and calls showMembers. Example: after an age sort, resuming checks
        // name and the list comes back sorted by name.
        if (nameRadioButton.isChecked()) {
            members = listHelper.sortEvents((ArrayList) members, "Name");
            listView.setAdapter(new FamilyAdapter(this,members));
        } else {
            nameRadioButton.setChecked(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each return to the fragment, for example after the add screen closes, so new or
        // edited records appear.
        loadFamilyList();
        updateEmptyState();
    }

    public void showMembers(List<EventRecord> members) {
        FamilyAdapter adapter = new FamilyAdapter(this,members);
        // members is replaced together with the adapter, so click positions stay aligned with the
        // rows shown.
        this.members = members;
        listView.setAdapter(adapter);
    }

    public final void findViews(View rootView) {
        // Every view field is bound here. This must run before setListeners and updateEmptyState,
        // which dereference these fields.
        addButton = rootView.findViewById(R.id.fabFamily);
        sortRadioGroup = rootView.findViewById(R.id.radioGroupFamilySort);
        nameRadioButton = rootView.findViewById(R.id.radioButtonFamilyName);
        upcomingRadioButton = rootView.findViewById(R.id.radioButtonFamilyUpcomingDate);
        ageRadioButton = rootView.findViewById(R.id.radioButtonFamilyAge);
        listView = rootView.findViewById(R.id.listViewFamilySavedList);
        emptyListLayout = rootView.findViewById(R.id.linearLayoutEmptyFamilyList);


    }

}
