/*
 * Binds EventRecord items to rows of the family_list_item layout for a list view, filling three
 * text views per row from the record at that position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnezo.agecalculator.R;

import java.util.List;

/**
 * One row per event: its name, type and date.
 */
public class FamilyAdapter extends ArrayAdapter<EventRecord> {

    public FamilyAdapter(FamilyFragment fragment, List<EventRecord> events) {
        super(fragment.getContext(), R.layout.family_list_item, events);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one; otherwise inflates without attaching,
        // because the list adds the row itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.family_list_item, parent, false);
        EventRecord event = getItem(position);
        ((TextView) row.findViewById(R.id.textViewRowName)).setText(event.getName());
        ((TextView) row.findViewById(R.id.textViewRowType)).setText(event.getType());
        ((TextView) row.findViewById(R.id.textViewRowDate)).setText(event.getDate());
        return row;
    }
}
