package com.dorvotix.babyringtones;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a device gives the app and Robolectric lacks: time that passes frame by frame, media
 * info for the player, and a small media store for authority "media" (videos only).
 */
public class DeviceHost extends ContentProvider {
    SQLiteDatabase db;

    /**
     * Lets the main looper run for ms milliseconds, frame by frame as a device would, drawing the
     * given screens at each frame (which moves their scrolls and drawers on).
     */
    static void run(int ms, View... screens) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (View screen : screens) {
                screen.draw(canvas);
            }
        }
    }

    static final Map<DataSource, ShadowMediaPlayer.MediaInfo> clips = new HashMap<>();

    /** Sounds last one second; the clips given to clip() two minutes and five seconds. */
    static void mediaInfo() {
        clips.clear();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> clips.getOrDefault(ds, new ShadowMediaPlayer.MediaInfo(1000, 0)));
    }

    static void clip(String path) {
        clips.put(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(125000, 0));
    }

    /** Every cursor the media store has handed out, so a test can see which stay open. */
    static final List<Cursor> cursors = new ArrayList<>();

    static void mediaStore() {
        cursors.clear();
        Robolectric.setupContentProvider(DeviceHost.class, "media");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, mime_type TEXT, datetaken INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (uri.getLastPathSegment().matches("\\d+")) {
            selection = "_id=?";
            args = new String[]{uri.getLastPathSegment()};
        }
        Cursor cursor = db.query("video", projection, selection, args, null, null, sortOrder);
        cursors.add(cursor);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert("video", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("video", selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("video", values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return "video/mp4";
    }
}
