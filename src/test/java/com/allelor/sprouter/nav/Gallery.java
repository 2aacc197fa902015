/*
 * A ContentProvider under the media store authority that keeps pictures and videos as in-memory
 * rows over real files. install registers a new instance. insert gives each row the next id and a
 * file path in this instance's folder, and registers stream suppliers with Robolectric's content
 * resolver shadow, so that the app's openInputStream and openOutputStream calls on the item
 * address reach that file. add seeds an existing item by calling insert, then writing the bytes.
 * Item addresses (ending in a numeric id) act on one row. Collection addresses list every row in
 * query and change nothing elsewhere.
 */
package com.allelor.sprouter.nav;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's media store (the "media" content provider that the phone's gallery keeps), which the host does not
 * have: pictures and videos as rows (_id, _display_name, mime_type, relative_path, is_pending, _data) over real files
 * in a folder of target/, written and read through the content addresses the app gets from it.
 */
public final class Gallery extends ContentProvider {
    /**
     * The projection used when the caller passes null; it also sets the cursor's column order.
     */
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.IS_PENDING,
            MediaStore.MediaColumns.DATA};

    /**
     * Insertion order decides query's row order. The stored ContentValues are the live rows, so
     * update changes them in place and in() hands out those same objects.
     */
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    /**
     * nanoTime gives each instance its own folder under target/gallery, so files from separate
     * tests do not collide.
     */
    private final File folder = new File("target/gallery/" + System.nanoTime());
    /**
     * Ids start at 1 and are never reused, even after a delete.
     */
    private long nextId = 1;

    /** Installs a new, empty gallery on the device. */
    public static Gallery install() {
        // Creates the provider and attaches it under MediaStore.AUTHORITY, so resolver calls on
        // media content addresses reach this instance.
        return Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** A picture or video already in the gallery (taken earlier with the camera); returns its content address. */
    public Uri add(String name, String mimeType, byte[] content) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
        // A "video/" type goes into the video collection and anything else into images;
        // "image/jpeg", for example, becomes an images item.
        Uri uri = insert(mimeType.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert has already created the folder and set the file path, so the bytes can be written
        // directly.
        try (FileOutputStream out = new FileOutputStream(file(uri))) {
            out.write(content);
        }
        return uri;
    }

    /** The rows whose relative path starts with the given folder, e.g. "Pictures/Sprouter". */
    public List<ContentValues> in(String relativePath) {
        // Prefix match: "Pictures" also matches "Pictures/Sprouter/". Rows without a relative path
        // are skipped.
        List<ContentValues> out = new ArrayList<>();
        for (ContentValues row : rows.values()) {
            String path = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            if (path != null && path.startsWith(relativePath)) {
                out.add(row);
            }
        }
        return out;
    }

    public File file(Uri uri) {
        // Returns null for an id with no row.
        ContentValues row = rows.get(ContentUris.parseId(uri));
        return row == null ? null : new File(row.getAsString(MediaStore.MediaColumns.DATA));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        // Copies the caller's values, so later changes to their object do not touch the row.
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, id);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        folder.mkdirs();
        // The file is named id_name; for example, id 3 and "a.jpg" give "3_a.jpg". "media" is used
        // when no display name is given.
        row.put(MediaStore.MediaColumns.DATA, new File(folder, id + "_" + (name == null ? "media" : name)).getAbsolutePath());
        // is_pending defaults to 0 unless the caller set it, for instance to 1 before writing and
        // to 0 afterwards through update.
        if (!row.containsKey(MediaStore.MediaColumns.IS_PENDING)) {
            row.put(MediaStore.MediaColumns.IS_PENDING, 0);
        }
        rows.put(id, row);
        Uri item = ContentUris.withAppendedId(uri, id);
        // Streams go to the row's file directly (the host cannot close a ParcelFileDescriptor's descriptor).
        final File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Each request opens a new FileOutputStream, which truncates the file before writing.
        resolver.registerOutputStreamSupplier(item, () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        resolver.registerInputStreamSupplier(item, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return item;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Requested columns that a row lacks come back as null values.
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map.Entry<Long, ContentValues> e : rows.entrySet()) {
            // An item address keeps only its own row. Selection, arguments and sort order are not
            // applied.
            if (isItem(uri) && e.getKey() != ContentUris.parseId(uri)) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = e.getValue().get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only item addresses update; putAll merges the new values over the row, and the result is
        // 1 when the row exists.
        ContentValues row = isItem(uri) ? rows.get(ContentUris.parseId(uri)) : null;
        if (row == null) {
            return 0;
        }
        row.putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes the row only; its file stays in the folder.
        return isItem(uri) && rows.remove(ContentUris.parseId(uri)) != null ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = isItem(uri) ? rows.get(ContentUris.parseId(uri)) : null;
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Serves callers that ask for a file descriptor. The mode string, such as "r" or "w", is
        // parsed into descriptor flags.
        File file = isItem(uri) ? file(uri) : null;
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    private static boolean isItem(Uri uri) {
        // For example, ".../images/media/42" is an item, while ".../images/media" is a collection.
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }
}
