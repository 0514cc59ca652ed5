/*
 * Holds the app's constants plus intent and media-store helpers. The store and share helpers start
 * activities from the Context given to the constructor, while the static media helpers take their
 * own Context. The media helpers keep the system video table in step with files: addMedia records
 * a file, removeMediaFile drops the row and then the file, and getVidPath maps a content uri back
 * to a path.
 */
package com.dorvotix.babyringtones.MenuClasses;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * The app's ids and keys, its store links, and the media-store helpers of the video screens.
 */
public class AdsId {
    public static final String ADMOBINIT = "ca-app-pub-0000000000000000/0000000000";
    public static final String changeBk_key = "changeBk_key";
    public static final String FACEBOOK_URL = "https://www.facebook.com/dorvotix";
    public static final String FACEBOOK_PAGE_ID = "dorvotix";
    public static final String dirName = "BabyRingtones";
    Context context;

    public AdsId(Context context) {
        this.context = context;
    }

    public void moreApp() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Dorvotix")));
    }

    public void rateUs() {
        // Building the details uri from getPackageName makes the link point at whatever package
        // this app is installed as.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Baby ringtones and animal sounds: "
                + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // A chooser makes the system ask which app to share with every time, instead of using a
        // saved default.
        context.startActivity(Intent.createChooser(share, "Share via"));
    }

    /**
     * The file path (DATA) of a media uri's first row.
     */
    public String getVidPath(Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        // Only the first row is read. The projection has one column, so its value sits at index 0.
        cursor.moveToFirst();
        String path = cursor.getString(0);
        cursor.close();
        return path;
    }

    /**
     * Deletes the media-store row whose DATA is the file's path, then the file.
     */
    public static void removeMediaFile(Context context, File file) {
        // The selection matches DATA to this exact absolute path, so rows recorded under any other
        // path stay. The row is removed before the file itself.
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
        file.delete();
    }

    public static void addMedia(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        // The mime type is fixed to video/mp4, which matches the .mp4 names CameraHelper creates.
        // TITLE keeps the file name with its extension.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    public void mediaScanner(Context context, File from, File to) {
        // Both paths go in one scan so the media store can catch up on the old and new locations
        // together. No callback is given, so nothing reports when the scan ends.
        MediaScannerConnection.scanFile(context,
                new String[]{from.getAbsolutePath(), to.getAbsolutePath()}, null, null);
    }
}
