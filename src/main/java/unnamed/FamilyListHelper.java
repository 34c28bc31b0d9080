package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Sorting and state checks for FamilyFragment's list.
 */
public class FamilyListHelper {
    private final FamilyFragment fragment;

    public FamilyListHelper(FamilyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sorts by "Name", by "Upcoming" (how soon the date comes round again, today first) or by
     * "Age" (oldest date first), and returns the same list.
     */
    public ArrayList<EventRecord> sortEvents(ArrayList<EventRecord> events, String key) {
        final String yesterday = DateUtil.addDays(-1, DateUtil.getTodayDate());
        Comparator<EventRecord> comparator;
        if (key.equals("Name")) {
            comparator = new Comparator<EventRecord>() {
                @Override
                public int compare(EventRecord a, EventRecord b) {
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            };
        } else if (key.equals("Upcoming")) {
            comparator = new Comparator<EventRecord>() {
                @Override
                public int compare(EventRecord a, EventRecord b) {
                    return DateUtil.parse(DateUtil.getNextBirthday(a.getDate(), yesterday))
                            .compareTo(DateUtil.parse(DateUtil.getNextBirthday(b.getDate(), yesterday)));
                }
            };
        } else {
            comparator = new Comparator<EventRecord>() {
                @Override
                public int compare(EventRecord a, EventRecord b) {
                    return DateUtil.parse(a.getDate()).compareTo(DateUtil.parse(b.getDate()));
                }
            };
        }
        Collections.sort(events, comparator);
        return events;
    }

    /**
     * Reads the saved events through the fragment's own EventDao.
     */
    public boolean isListEmpty(Context context) {
        return fragment.repository.getAllEvents().isEmpty();
    }
}
