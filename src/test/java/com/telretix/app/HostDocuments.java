package com.telretix.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Android's document providers, the host's part when a person picks a document: the storage documents provider and
 * the Downloads provider hand over a file copied into the device's shared storage (Download/), and answer its path as
 * Android's do; a cloud app's provider hands over a document that has no path on the device.
 */
public class HostDocuments extends ContentProvider {

    private static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String DOWNLOADS = "com.android.providers.downloads.documents";
    private static final String CLOUD = "com.example.cloud.documents";

    /** The document address of this file, copied into the device's Download folder. */
    static Uri publish(File file) throws IOException {
        Robolectric.setupContentProvider(HostDocuments.class, AUTHORITY);
        download(file);
        return DocumentsContract.buildDocumentUri(AUTHORITY, "primary:Download/" + file.getName());
    }

    /** The address the Downloads provider gives this file, copied into the Download folder: its raw path. */
    static Uri publishDownload(File file) throws IOException {
        Robolectric.setupContentProvider(HostDocuments.class, DOWNLOADS);
        return DocumentsContract.buildDocumentUri(DOWNLOADS, "raw:" + download(file).getAbsolutePath());
    }

    /** The address of this file as a cloud app's document, which has no path on the device. */
    static Uri publishCloud(File file) {
        Robolectric.setupContentProvider(HostDocuments.class, CLOUD);
        return DocumentsContract.buildDocumentUri(CLOUD, "doc=" + file.getName());
    }

    private static File download(File file) throws IOException {
        File downloads = new File(Environment.getExternalStorageDirectory(), "Download");
        downloads.mkdirs();
        return Files.copy(file.toPath(), new File(downloads, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING).toFile();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String id = DocumentsContract.getDocumentId(uri);
        if (CLOUD.equals(uri.getAuthority())) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{id.substring("doc=".length())});
            return cursor;
        }
        String path = id.startsWith("raw:") ? id.substring("raw:".length())
                : new File(Environment.getExternalStorageDirectory(), id.substring("primary:".length())).getAbsolutePath();
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        cursor.addRow(new Object[]{path});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "application/pdf";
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
