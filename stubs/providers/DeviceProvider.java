/*
 * Stand-in for the device's media provider (authority "media") and contacts provider (authority
 * "com.android.contacts"), which Robolectric does not have. Tests register it under those
 * authorities with Robolectric.setupContentProvider, as a device has them; the app's manifest
 * never declares it. It keeps one in-memory SQLite table for each: audio, with the
 * MediaStore.Audio.Media columns the app uses, and contacts. As a device's providers do, it tells
 * the cursors it gave out of each change, so that lists built on them requery.
 */
package providers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " title TEXT, _size INTEGER, mime_type TEXT, artist TEXT, album TEXT,"
                + " date_added INTEGER, is_ringtone INTEGER, is_notification INTEGER,"
                + " is_alarm INTEGER, is_music INTEGER)");
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " display_name TEXT, custom_ringtone TEXT)");
        return true;
    }

    private static String table(Uri uri) {
        return uri.getAuthority().endsWith("media") ? "audio" : "contacts";
    }

    /** A uri that ends in a number names one row: that _id. */
    private static boolean isRow(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }

    private static String where(Uri uri, String selection) {
        if (!isRow(uri)) {
            return selection;
        }
        return selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (!isRow(uri)) {
            return selectionArgs;
        }
        List<String> args = new ArrayList<>();
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        args.add(uri.getLastPathSegment());
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Cursor rows = db.query(table(uri), projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
        rows.setNotificationUri(getContext().getContentResolver(), uri);
        return rows;
    }

    private <T> T changed(Uri uri, T result) {
        getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (table(uri).equals("audio")) {
            row.put("date_added", System.currentTimeMillis() / 1000);
        }
        // Any authority not ending in "media" maps to the contacts table, and a direct insert
        // there succeeds in this stub. A device's contacts provider refuses inserts into
        // Contacts.CONTENT_URI.
        return changed(uri, ContentUris.withAppendedId(uri, db.insert(table(uri), null, row)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return changed(uri, db.delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs)));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return changed(uri, db.update(table(uri), values, where(uri, selection),
                whereArgs(uri, selectionArgs)));
    }

    /** The mime type of an audio row; null for anything else. */
    @Override
    public String getType(Uri uri) {
        // In this stub only audio row uris get a type. A device's providers also answer for whole
        // collections and for contacts, for example vnd.android.cursor.dir/audio.
        if (!isRow(uri) || !table(uri).equals("audio")) {
            return null;
        }
        try (Cursor row = query(uri, new String[] { "mime_type" }, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }
}
