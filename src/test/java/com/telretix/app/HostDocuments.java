package com.telretix.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Android's storage documents provider, the host's part when a person picks a document: the file is copied into the
 * device's shared storage (Download/) and handed over as that provider's document address, whose path the provider
 * answers as Android's does.
 */
public class HostDocuments extends ContentProvider {

    /**
     * The external storage documents authority, so the app handles the address as it would a
     * document picked on a phone.
     */
    private static final String AUTHORITY = "com.android.externalstorage.documents";

    /** The document address of this file, copied into the device's Download folder. */
    static Uri publish(File file) throws IOException {
        // Registers this provider under that authority on each call.
        Robolectric.setupContentProvider(HostDocuments.class, AUTHORITY);
        File downloads = new File(Environment.getExternalStorageDirectory(), "Download");
        downloads.mkdirs();
        // REPLACE_EXISTING lets the same file name be published twice without a
        // FileAlreadyExistsException.
        Files.copy(file.toPath(), new File(downloads, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The document id is "primary:Download/<name>". query strips "primary:" to find the file
        // again.
        return DocumentsContract.buildDocumentUri(AUTHORITY, "primary:Download/" + file.getName());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // "primary:Download/a.pdf" answers external storage plus "/Download/a.pdf". Only the DATA
        // column is returned, whatever projection was asked for.
        String path = DocumentsContract.getDocumentId(uri).substring("primary:".length());
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        cursor.addRow(new Object[]{new File(Environment.getExternalStorageDirectory(), path).getAbsolutePath()});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Every document reports PDF, whatever the file holds.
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
