/*
 * Keeps EventRecord objects in one SQLite table through SQLiteOpenHelper, which creates the table
 * on first open. toValues maps a record to columns for both insert and update. insert's returned
 * id is stored on the record, and update and delete find their row by that id. getAllEvents
 * rebuilds records from every row in id order.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores events in the SQLite table "events".
 */
public class EventDao extends SQLiteOpenHelper {

    public EventDao(Context context) {
        super(context, "events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The family flag is stored as INTEGER 0 or 1, since SQLite has no boolean column type.
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type TEXT, date TEXT, mobile_no TEXT, family INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final ContentValues toValues(EventRecord event) {
        ContentValues values = new ContentValues();
        values.put("name", event.getName());
        values.put("type", event.getType());
        values.put("date", event.getDate());
        values.put("mobile_no", event.getMobileNo());
        values.put("family", event.isFamily() ? 1 : 0);
        return values;
    }

    public void addEvent(EventRecord event) {
        // insert returns the new row id, or -1 if the insert fails, and that value becomes the
        // record's id.
        event.id = getWritableDatabase().insert("events", null, toValues(event));
    }

    public void updateEvent(EventRecord event) {
        // A record never added keeps id 0, which matches no AUTOINCREMENT row, so nothing changes.
        getWritableDatabase().update("events", toValues(event), "id = ?", new String[]{String.valueOf(event.id)});
    }

    public void deleteEvent(EventRecord event) {
        getWritableDatabase().delete("events", "id = ?", new String[]{String.valueOf(event.id)});
    }

    public ArrayList<EventRecord> getAllEvents() {
        ArrayList<EventRecord> events = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("events", null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            EventRecord event = new EventRecord();
            event.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            event.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            event.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
            event.setDate(cursor.getString(cursor.getColumnIndexOrThrow("date")));
            event.setMobileNo(cursor.getString(cursor.getColumnIndexOrThrow("mobile_no")));
            // Any stored value other than 1 reads back as false.
            event.setFamily(cursor.getInt(cursor.getColumnIndexOrThrow("family")) == 1);
            events.add(event);
        }
        cursor.close();
        return events;
    }
}
