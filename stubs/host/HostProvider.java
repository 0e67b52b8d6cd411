/*
 * Keeps rows in an in-memory SQLite database, so they last only as long as the provider's process;
 * the first URI path segment picks the table, message_entries or features.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for the host's providers: the Settings app's card list (path message_entries) and the
 * system feature list (path features). Rows live in SQLite, one table per path.
 */
public class HostProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE message_entries (_id INTEGER PRIMARY KEY, message_id TEXT, package_name TEXT,"
                + " module TEXT, module_res_name TEXT, title TEXT, title_res_name TEXT, display_order INTEGER,"
                + " target_action TEXT, target_package_name TEXT, entrance_path TEXT, recommend INTEGER, data TEXT,"
                + " doNotTintIcon INTEGER, showDays INTEGER, minAndroidVersion INTEGER, maxAndroidVersion INTEGER)");
        db.execSQL("CREATE TABLE features (_id INTEGER PRIMARY KEY, featurename TEXT, parameters TEXT)");
        return true;
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
