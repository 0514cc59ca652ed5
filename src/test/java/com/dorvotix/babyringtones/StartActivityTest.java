/*
 * Robolectric tests of the home screen: the start button that leads to a sound grid in
 * MenuActivity, the handling of three runtime permissions, the store, share and privacy-policy
 * buttons, the dialog that confirms leaving, and the timed splash that hands over to the menu.
 * Each test builds a fresh StartActivity and reads what it did through shadows, mostly the queue
 * of started intents, which getNextStartedActivity empties one entry at a time.
 */
package com.dorvotix.babyringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvotix.babyringtones.MenuClasses.spashProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    static final String[] PERMISSIONS = {"android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Test
    public void homeScreenStartButtonOpensTheSoundGrid() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        TextView title = start.findViewById(R.id.textView);
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());
        // No permission is granted at the start of a test, so all three are expected in a single
        // request.
        assertEquals(3, shadowOf(start).getLastRequestedPermission().requestedPermissions.length);

        start.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());

        // The intent captured from the click is replayed to build the menu, so the menu opens
        // exactly as the start button asked.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        RecyclerView grid = menu.findViewById(R.id.recycler_view);
        assertEquals(27, grid.getAdapter().getItemCount());
        assertEquals("Angry Cat", ((TextView) grid.getChildAt(0).findViewById(R.id.country_name)).getText().toString());
    }

    @Test
    public void onlyAPermanentDenialOpensTheSettingsPage() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ShadowActivity shadow = shadowOf(start);
        int code = shadow.getLastRequestedPermission().requestCode;
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        PackageManager pm = start.getPackageManager();
        // Asking for permissions shows up as a started ACTION_REQUEST_PERMISSIONS intent. Reading
        // it here also takes it off the queue, so the null checks below see only what the replies
        // start.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());

        // While a rationale may still be shown, the user can be asked again, so a refusal is
        // expected to open nothing.
        shadowOf(pm).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        start.onRequestPermissionsResult(code, PERMISSIONS, denied);
        assertNull(shadow.getNextStartedActivity());

        // Without a rationale the refusal counts as permanent, and the app is expected to send the
        // user to its own details page in system settings.
        shadowOf(pm).setShouldShowRequestPermissionRationale(PERMISSIONS[0], false);
        start.onRequestPermissionsResult(code, PERMISSIONS, denied);
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.dorvotix.babyringtones", settings.getDataString());

        // Once all three are granted, a new home screen has nothing to ask for and makes no
        // request.
        shadowOf(start.getApplication()).grantPermissions(PERMISSIONS);
        StartActivity granted = Robolectric.setupActivity(StartActivity.class);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void homeButtonsOpenTheStoreTheShareChooserAndThePrivacyPolicy() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ShadowActivity shadow = shadowOf(start);
        start.findViewById(R.id.btn_more).performClick();
        assertEquals("market://search?q=pub:Dorvotix", shadow.getNextStartedActivity().getDataString());
        start.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=com.dorvotix.babyringtones", shadow.getNextStartedActivity().getDataString());
        start.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent as its EXTRA_INTENT extra, and the shared text
        // must carry the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.dorvotix.babyringtones"));

        ArrayList<View> found = new ArrayList<>();
        start.getWindow().getDecorView().findViewsWithText(found, "Privacy Policy", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Idling the main looper lets the fragment transaction commit before the fragment is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment policy = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("frg_privacy_policy");
        assertEquals("http://www.google.com", shadowOf((WebView) policy.getView()).getLastLoadedUrl());
    }

    @Test
    public void backAsksBeforeLeaving() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.onBackPressed();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the looper is idled
        // before checking whether the activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(start.isFinishing());

        start.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
    }

    @Test
    public void splashProgressOpensTheMenuAndFinishesTheHomeScreen() {
        ShadowChoreographer.setPaused(true);
        // Granting the permissions first keeps a permission-request intent off the queue;
        // otherwise that intent would make the null check below fail.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        spashProgress splash = new spashProgress();
        Bundle args = new Bundle();
        args.putString("key", "menu");
        splash.setArguments(args);
        start.fragmentSelection(splash);
        // Nothing may start within the first 1900. By 2300 in total, the menu must have started
        // and the home screen must be finishing.
        DeviceHost.run(1900);
        assertNull(shadowOf(start).getNextStartedActivity());
        DeviceHost.run(400);
        assertEquals(MenuActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // A second home screen is destroyed partway through its splash. Even after 2500 in total,
        // past the 2300 that was enough above, it must start nothing. The permissions granted
        // earlier in this test still hold for it.
        ActivityController<StartActivity> left = Robolectric.buildActivity(StartActivity.class).setup();
        left.get().fragmentSelection(new spashProgress());
        DeviceHost.run(1000);
        left.pause().stop().destroy();
        DeviceHost.run(1500);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
