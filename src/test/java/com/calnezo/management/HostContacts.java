/*
 * An in-memory content provider. It keeps named tables as lists of column-to-value maps and picks
 * the table by the first segment of a URI's path. add and insert append rows whose ids come from
 * one counter. query, delete and update all find rows through select, which keeps rows matching
 * every column test in the selection. query returns the matches as a MatrixCursor.
 */
package com.calnezo.management;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's contacts provider (the device's address book): raw contacts and their data rows, with the
 * phone view that the app and AndPermission's contacts check read. Selections of the form "a=? and b=?".
 */
public class HostContacts extends ContentProvider {

    /**
     * Tables are made on first use by table(), keyed by the first path segment, for example "data"
     * for a URI whose path is /data/phones.
     */
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    /**
     * One counter serves every table, so ids do not repeat across tables while the provider lives.
     */
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Adds a contact with one phone number, as the phone's own contacts app would. */
    public void add(String name, String number) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        row.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        // add writes to the "data" table, the same one that a data or data/phones URI names, so
        // queries on those URIs find its rows.
        row.put("_id", nextId++);
        table("data").add(row);
    }

    private List<Map<String, Object>> table(String name) {
        if (!tables.containsKey(name)) {
            tables.put(name, new ArrayList<Map<String, Object>>());
        }
        return tables.get(name);
    }

    private List<Map<String, Object>> select(Uri uri, String selection, String[] args) {
        List<Map<String, Object>> out = new ArrayList<>();
        // Splits on "and" in any case with surrounding whitespace. For example, "mimetype=? and
        // contact_id=?" gives two parts, and the i-th part is compared with args[i], so args must
        // follow the parts' order. A null selection gives no tests, and every row of the table
        // matches.
        String[] parts = selection == null ? new String[0] : selection.split("(?i)\\s+and\\s+");
        boolean phones = uri.getPath().endsWith("/phones");
        for (Map<String, Object> row : table(uri.getPathSegments().get(0))) {
            // For a path ending in /phones, only rows of the phone mimetype are kept, before any
            // column test runs.
            boolean match = !phones || ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(row.get(ContactsContract.Data.MIMETYPE));
            for (int i = 0; i < parts.length && match; i++) {
                // The column name is the text before "=", trimmed. The value is compared as a
                // string, so a long id 5 matches the argument "5". A row without the column does
                // not match.
                Object v = row.get(parts[i].split("=")[0].trim());
                match = v != null && String.valueOf(v).equals(args[i]);
            }
            if (match) {
                out.add(row);
            }
        }
        return out;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<Map<String, Object>> rows = select(uri, selection, args);
        // Without a projection, the cursor has three columns: id, display name and number.
        String[] columns = projection != null ? projection : new String[]{"_id",
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A column the row does not hold gives a null cell.
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : values.keySet()) {
            row.put(key, values.get(key));
        }
        // The id is set after the values are copied, so an "_id" in the values is replaced by the
        // counter's value.
        long id = nextId++;
        row.put("_id", id);
        table(uri.getPathSegments().get(0)).add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<Map<String, Object>> rows = select(uri, selection, args);
        table(uri.getPathSegments().get(0)).removeAll(rows);
        return rows.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int n = 0;
        // The matched maps are the ones held in the table, so the new values are visible to later
        // queries; the count is the number of rows matched.
        for (Map<String, Object> row : select(uri, selection, args)) {
            for (String key : values.keySet()) {
                row.put(key, values.get(key));
            }
            n++;
        }
        return n;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
