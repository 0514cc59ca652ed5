/*
 * Robolectric tests for the video side of MenuActivity: the recorder screen with its music tracks,
 * flash and camera controls, countdown and recording; the review dialog that renames or deletes a
 * new clip; the newest-first list of saved videos with play, share, rename and delete; and the
 * loading screen that routes to other screens by key. setUp registers two cameras and a camcorder
 * profile, creates the clip folder and builds the activity. The helpers then set up clips as the
 * app would find them (file bytes, a media-store row, retriever metadata) and drive the fragment
 * shown in R.id.frame.
 */
package com.dorvotix.babyringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dorvotix.babyringtones.MenuClasses.AdsId;
import com.dorvotix.babyringtones.MenuClasses.ProgressFragment;
import com.dorvotix.babyringtones.MenuClasses.loadingScreen;
import com.dorvotix.babyringtones.favorities.favorite_list;
import com.dorvotix.babyringtones.videos.CameraHelper;
import com.dorvotix.babyringtones.videos.RecordVideo;
import com.dorvotix.babyringtones.videos.chooseBack;
import com.dorvotix.babyringtones.videos.myVideosList;
import com.dorvotix.babyringtones.videos.reviewVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * setUp builds this activity. A test that needs lifecycle control replaces it, so that the
     * helpers act on that test's own instance.
     */
    MenuActivity menu;
    /**
     * Folder under the public pictures directory, named by AdsId.dirName, where recordings are
     * expected to land and test clips are written.
     */
    File folder;

    @Before
    public void setUp() {
        DeviceHost.mediaInfo();
        DeviceHost.mediaStore();
        // AsyncTask work then runs inline on the calling thread, so its results are in place as
        // soon as the call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Ids 0 and 1 get facing values 0 and 1, the back and front constants of
        // Camera.CameraInfo, so the front camera is id 1.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        // A single high-quality profile, for camera id 0 only, recording 1280 by 720 video at 30
        // frames a second.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(30, 2, 5, 2, 10000000, 30, 1280, 720, 3, 96000, 44100, 1));
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AdsId.dirName);
        folder.mkdirs();
        // The activity is built last so that it sees the cameras, profile and folder set up above.
        menu = Robolectric.setupActivity(MenuActivity.class);
    }

    /**
     * Gives null when the frame holds no fragment, which the back-navigation checks rely on; find
     * and click would throw in that case.
     */
    Fragment shown() {
        return menu.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    View find(int id) {
        return shown().getView().findViewById(id);
    }

    void click(int id) {
        find(id).performClick();
        // A short run after each click lets the work the click posts take effect before the next
        // check.
        DeviceHost.run(40);
    }

    int background(int id) {
        // The resource id the background drawable was created from tells icon states apart, for
        // example ic_flashon against ic_flashoff.
        return shadowOf(find(id).getBackground()).getCreatedFromResId();
    }

    File video(String name, long taken) throws IOException {
        return frames(stored(name, taken));
    }

    /** A clip as the recorder and the media scanner leave it: bytes on disk, a media-store row. */
    File stored(String name, long taken) throws IOException {
        // The bytes only make the file exist and be non-empty; retriever metadata for it is
        // registered separately by frames.
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        // DATE_TAKEN is what the video list is expected to sort by, newest first. Each insert also
        // takes the next row id, which the play and share URIs end in.
        row.put(MediaStore.Video.Media.DATE_TAKEN, taken);
        menu.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    /** What the retriever reads from a clip: its size, its length and the frame in its middle. */
    File frames(File file) {
        DeviceHost.clip(file.getAbsolutePath());
        // Only metadata is registered here and no file is created, so a path can be given a size
        // and length before any file exists there.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        // 125000 ms is 2 min 5 sec, the length the list shows. The frame sits at 62500000
        // microseconds, which is 62.5 s, the midpoint of the clip.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), 62500000L, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        return file;
    }

    /**
     * Counts media-store rows whose DATA column is the file's path: 1 while a clip is registered
     * there, 0 once it has been deleted or moved away.
     */
    int rows(File file) {
        try (Cursor cursor = menu.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Video.Media.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            return cursor.getCount();
        }
    }

    long scans() {
        // The application keeps every broadcast it sends, so this count is cumulative over the
        // whole test, not per step.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())).count();
    }

    String captureText() {
        // The capture control reads Record when idle and Stop while recording.
        return ((TextView) find(R.id.capture_tv)).getText().toString();
    }

    AlertDialog review(File file) {
        // The dialog is shown through the framework fragment manager, not the support one, and
        // comes back as a framework AlertDialog; the row-menu dialogs use the support AlertDialog
        // instead.
        reviewVideo.newInstance(Uri.fromFile(file).toString()).show(menu.getFragmentManager(), "");
        DeviceHost.run(40);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    ListView openVideos() {
        shadowOf(menu).clickMenuItem(R.id.vid);
        DeviceHost.run(100);
        return (ListView) find(R.id.vidList);
    }

    void rowMenu(ListView list, int row, int item) {
        // The play icon opens the row's popup menu, and the chosen item is then fed straight to
        // the popup's click listener, as a tap would.
        list.getChildAt(row).findViewById(R.id.playicon).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem choice = popup.getMenu().findItem(item);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(choice);
        DeviceHost.run(40);
    }

    @Test
    public void recordsWithMusicThenOpensTheReview() throws IOException {
        assertEquals(2, ((Toolbar) menu.findViewById(R.id.toolbar)).getMenu().size());
        shadowOf(menu).clickMenuItem(R.id.rec);
        DeviceHost.run(100);
        RecordVideo recorder = (RecordVideo) shown();
        RecyclerView tracks = (RecyclerView) find(R.id.recycler_view);
        assertEquals(10, tracks.getAdapter().getItemCount());
        // Position i plays music(i+1): position 2 starts R.raw.music3, playing and looping.
        tracks.findViewHolderForAdapterPosition(2).itemView.performClick();
        MediaPlayer first = recorder.mediaPlayer;
        assertEquals(R.raw.music3, shadowOf(first).getSourceResId());
        assertTrue(first.isPlaying() && first.isLooping());
        // Picking another track must end the old player (State.END) and put a new player in
        // mediaPlayer.
        tracks.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(R.raw.music2, shadowOf(recorder.mediaPlayer).getSourceResId());

        // Flash starts on, so the first tap turns it off and the second turns it back on. On the
        // front camera the flash refuses with a toast and shows off; swapping back to the back
        // camera shows it on again.
        click(R.id.flash_container);
        assertEquals(R.drawable.ic_flashoff, background(R.id.button_flash));
        click(R.id.flash_container);
        assertEquals(R.drawable.ic_flashon, background(R.id.button_flash));
        click(R.id.swapCam_container);
        assertEquals(R.drawable.ic_camfront, background(R.id.button_swap));
        click(R.id.flash_container);
        assertEquals("Enable Back camera to use flash light", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_flashoff, background(R.id.button_flash));
        click(R.id.swapCam_container);
        assertEquals(R.drawable.ic_flashon, background(R.id.button_flash));

        // The first tap starts a countdown shown from 4. By 1000 after a second tap, recording is
        // under way, the label reads Stop and exactly one media-scanner broadcast has been sent.
        click(R.id.cap_container);
        assertEquals("4", ((TextView) find(R.id.countDown)).getText().toString());
        click(R.id.cap_container);
        DeviceHost.run(1000);
        assertEquals("Stop", captureText());
        assertEquals(1, scans());
        // Recorder and camera are private fields, read by reflection to check their state
        // directly.
        MediaRecorder mediaRecorder = ReflectionHelpers.getField(recorder, "mMediaRecorder");
        Camera camera = ReflectionHelpers.getField(recorder, "mCamera");
        ShadowMediaRecorder recording = shadowOf(mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recording.getState());
        File clip = new File(recording.getOutputPath());
        assertEquals(folder, clip.getParentFile());
        // The shadow recorder writes no file, so an empty one is created at its output path for
        // the review and rename to work on.
        new FileOutputStream(clip).close();
        DeviceHost.run(3000);
        assertEquals(View.GONE, find(R.id.countDown).getVisibility());
        assertEquals("Done!", ShadowToast.getTextOfLatestToast());

        click(R.id.cap_container);
        // Stopping must release both the recorder and the camera. The review dialog that follows
        // offers the file name without .mp4 as its title.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recording.getState());
        assertTrue(shadowOf(camera).isReleased());
        assertEquals("Record", captureText());
        DeviceHost.run(100);
        EditText title = ShadowDialog.getLatestDialog().findViewById(R.id.et_title);
        assertEquals(clip.getName().replace(".mp4", ""), title.getText().toString());

        tracks.findViewHolderForAdapterPosition(0).itemView.performClick();
        MediaPlayer music = recorder.mediaPlayer;
        // The in-screen back control must end the music and remove the recorder, leaving the frame
        // empty.
        click(R.id.backpresssCick);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        assertNull(shown());
    }

    @Test
    public void leavingTheRecorderEndsItsCountdownRecordingAndMusic() {
        // Built through a controller so the test can pause, resume and destroy it; menu points at
        // it so the helpers use this instance.
        ActivityController<MenuActivity> screen = Robolectric.buildActivity(MenuActivity.class).setup();
        menu = screen.get();
        shadowOf(menu).clickMenuItem(R.id.rec);
        DeviceHost.run(100);
        click(R.id.cap_container);
        // Leaving during the countdown must cancel it: after 1000 no scan broadcast has been sent,
        // so nothing was recorded.
        click(R.id.backpresssCick);
        DeviceHost.run(1000);
        assertEquals(0, scans());

        shadowOf(menu).clickMenuItem(R.id.rec);
        DeviceHost.run(100);
        RecordVideo recorder = (RecordVideo) shown();
        click(R.id.cap_container);
        DeviceHost.run(1000);
        Camera camera = ReflectionHelpers.getField(recorder, "mCamera");
        // Pausing in the middle of a recording stops it, so the label is back at Record after
        // resume.
        screen.pause().resume();
        assertEquals("Record", captureText());
        // The camera held before the pause is set to flash off. The camera held after the next
        // recording must read torch, so the flash setting is applied again on recording rather
        // than carried over from the earlier camera.
        Camera.Parameters released = camera.getParameters();
        released.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(released);
        click(R.id.cap_container);
        DeviceHost.run(1000);
        camera = ReflectionHelpers.getField(recorder, "mCamera");
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        ((RecyclerView) find(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        MediaPlayer music = recorder.mediaPlayer;
        // Destroying the activity must end the music player as well.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
    }

    @Test
    public void recordingThatCannotPrepareLeavesTheControlsAtRecord() throws IOException {
        // The folder is replaced by a symbolic link to a path inside itself, a loop under which no
        // file can be created. The delete comes first because createSymbolicLink fails on an
        // existing path. With nowhere to write, starting a recording must fail and leave the label
        // at Record.
        folder.delete();
        Files.createSymbolicLink(folder.toPath(), new File(folder, "gone").toPath());
        shadowOf(menu).clickMenuItem(R.id.rec);
        DeviceHost.run(100);
        click(R.id.cap_container);
        DeviceHost.run(1000);
        assertEquals("Record", captureText());
    }

    @Test
    public void recordingSizeFollowsThePreviewShapeThenItsHeight() {
        // The front-facing helper opens id 1, the camera registered as facing front in setUp.
        Camera camera = CameraHelper.getDefaultFrontFacingCameraInstance();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        List<Camera.Size> sizes = Arrays.asList(camera.new Size(640, 480), camera.new Size(1920, 1080), camera.new Size(1280, 720));
        // The target shape is 1280:700, about 1.83. 1920x1080 and 1280x720 are both about 1.78 and
        // 640x480 is about 1.33, so only the first two match. Of those, 720 is closest to 700, so
        // 720 is expected.
        assertEquals(720, CameraHelper.getOptimalVideoSize(sizes, null, 1280, 700).height);
        // With only 640x480 on offer, in the second argument, no size has the target shape, and
        // the closest height, 480, is expected.
        assertEquals(480, CameraHelper.getOptimalVideoSize(null, sizes.subList(0, 1), 1280, 700).height);
        assertNull(CameraHelper.getOutputMediaFile(1));
    }

    @Test
    public void reviewAcceptRenamesOrKeepsTheClipAndDiscardDeletesIt() throws IOException {
        // The review dialog's negative button keeps the clip under the typed title: VID_1.mp4
        // becomes party.mp4, and its media-store row moves with it.
        File clip = video("VID_1.mp4", 1);
        File party = new File(folder, "party.mp4");
        AlertDialog dialog = review(clip);
        ((EditText) dialog.findViewById(R.id.et_title)).setText("party");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        DeviceHost.run(40);
        assertTrue(party.exists() && !clip.exists());
        assertEquals(1, rows(party));
        assertEquals(0, rows(clip));

        // Renaming onto a name already in use must keep both files and both rows as they were.
        File taken = video("taken.mp4", 2);
        dialog = review(party);
        ((EditText) dialog.findViewById(R.id.et_title)).setText("taken");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        DeviceHost.run(40);
        assertTrue(party.exists() && taken.exists());
        assertEquals(1, rows(party));
        assertEquals(1, rows(taken));

        review(party).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        DeviceHost.run(40);
        assertTrue(party.exists());

        // The positive button discards the clip: the file and its row are removed.
        review(party).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceHost.run(40);
        assertFalse(party.exists());
        assertEquals(0, rows(party));
    }

    @Test
    public void myVideosListsNewestFirstAndPlaysAndShares() throws IOException {
        openVideos();
        // With an empty folder the list shows a toast, and the in-screen back control removes the
        // list.
        assertEquals("Folder is Empty please save some videos", ShadowToast.getTextOfLatestToast());
        click(R.id.backpresssCick);
        assertNull(shown());

        // Taken dates 1000, 2000 and 1500 should list as newer, unreadable, older. Row ids follow
        // insertion (older 1, newer 2, unreadable 3), and the play and share URIs end in these
        // ids.
        video("older.mp4", 1000);
        video("newer.mp4", 2000);
        File unreadable = stored("unreadable.mp4", 1500);
        // This clip has a row and a file but no retriever metadata, and the player fails to open
        // it, yet it must still be listed.
        ShadowMediaPlayer.addException(DataSource.toDataSource(unreadable.getAbsolutePath()), new IOException());
        // Clearing the recorded cursors first means the count below covers only the cursors the
        // list opens; exactly one may stay open.
        DeviceHost.cursors.clear();
        ListView list = openVideos();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(1, DeviceHost.cursors.stream().filter(cursor -> !cursor.isClosed()).count());
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.filesNames)).getText().toString();
        assertTrue(first.startsWith("newer\n") && first.endsWith("\n2 min, 5 sec"));
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.filesNames)).getText().toString().startsWith("unreadable\n"));

        list.getChildAt(0).findViewById(R.id.vid_thumb).performClick();
        Intent play = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        // Tapping the thumbnail of the first row plays newer.mp4, row 2, as video/mp4.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/2", play.getDataString());
        list.getChildAt(1).findViewById(R.id.shareicon).performClick();
        // Sharing the second row, unreadable.mp4, sends its content URI, row 3, inside the
        // chooser.
        Intent share = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/3", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void rowMenuRenamesAndDeletesTheVideo() throws IOException {
        File clip = video("clip.mp4", 1);
        // Only metadata is registered for holiday.mp4; the file itself comes from the rename.
        File holiday = frames(new File(folder, "holiday.mp4"));
        rowMenu(openVideos(), 0, R.id.rename);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_title)).setText("holiday");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The 700 run covers the list refresh, after which the renamed row reads holiday.
        DeviceHost.run(700);
        assertTrue(holiday.exists() && !clip.exists());
        ListView list = (ListView) find(R.id.vidList);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.filesNames)).getText().toString().startsWith("holiday\n"));

        // Delete must remove the file, its row and the list entry.
        rowMenu(list, 0, R.id.delete);
        DeviceHost.run(700);
        assertFalse(holiday.exists());
        assertEquals(0, rows(holiday));
        assertEquals(0, ((ListView) find(R.id.vidList)).getAdapter().getCount());
    }

    /**
     * Builds a loading screen whose key argument names the screen it opens.
     */
    loadingScreen loading(String key) {
        loadingScreen loading = new loadingScreen();
        Bundle args = new Bundle();
        args.putString("key", key);
        loading.setArguments(args);
        return loading;
    }

    @Test
    public void loadingScreenGoesBackThenOpensTheScreenItsKeyNames() {
        // With the choreographer paused, frame callbacks wait for the clock instead of running at
        // once, so animations move only as time is run.
        ShadowChoreographer.setPaused(true);
        String[] keys = {"record_vid", "vid_list", "change_bk", "favourite", "menu"};
        Class<?>[] screens = {RecordVideo.class, myVideosList.class, chooseBack.class, favorite_list.class, ProgressFragment.class};
        // Each round first shows a ProgressFragment, then the loading screen. The loading screen
        // must still be shown at 2000 and must have given way to the keyed screen by 2300; the key
        // menu leads back to ProgressFragment.
        for (int i = 0; i < keys.length; i++) {
            menu.fragmentSelection(new ProgressFragment());
            DeviceHost.run(40);
            assertTrue(find(R.id.progress_view) != null);
            menu.fragmentSelection(loading(keys[i]));
            DeviceHost.run(2000);
            assertEquals(loadingScreen.class, shown().getClass());
            DeviceHost.run(300);
            assertEquals(screens[i], shown().getClass());
        }

        menu.fragmentSelection(loading("favourite"));
        DeviceHost.run(40);
        // Pressing back right after the loading screen appears must cancel its switch: by 2440 the
        // ProgressFragment from the last round is shown, not favorite_list.
        menu.onBackPressed();
        DeviceHost.run(2400);
        assertEquals(ProgressFragment.class, shown().getClass());
    }
}
