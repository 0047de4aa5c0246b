/*
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric
 * doesn't have. It holds the contacts it is given and answers the queries that the recharge
 * screens make once a contact is picked: the contact by its URI, then its phones and emails by
 * CONTACT_ID. Register it with Robolectric.setupContentProvider(ContactsStub.class, ContactsContract.AUTHORITY).
 */
package contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.List;

public class ContactsStub extends ContentProvider {
    private final List<String[]> contacts = new ArrayList<>();

    /** Adds a contact (a null phone or email: it has none) and gives the URI that a pick returns. */
    public Uri add(String name, String phone, String email) {
        contacts.add(new String[]{name, phone, email});
        return ContentUris.withAppendedId(Contacts.CONTENT_URI, contacts.size());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection and sort order are ignored here and every column is returned. Android's
        // contacts provider returns only the projected columns.
        if (uri.getPathSegments().get(0).equals("contacts")) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
            int id = (int) ContentUris.parseId(uri);
            if (id >= 1 && id <= contacts.size()) {
                String[] contact = contacts.get(id - 1);
                cursor.addRow(new Object[]{id, contact[0], contact[1] == null ? "0" : "1"});
            }
            return cursor;
        }
        // phones or emails, selected as "contact_id = N"; NUMBER and DATA are the same column
        int id = Integer.parseInt(selection.replaceAll("\\D", ""));
        MatrixCursor cursor = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.NUMBER});
        String value = id >= 1 && id <= contacts.size() ? contacts.get(id - 1)[uri.equals(Email.CONTENT_URI) ? 2 : 1] : null;
        if (value != null) {
            cursor.addRow(new Object[]{id, value});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
