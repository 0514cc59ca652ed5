/*
 * Drives MenuActivity under Robolectric: playing and saving a sound, the drawer and its links, the
 * saved background, pausing for calls, the about dialog and Facebook link, and the back button.
 * Each test gets a fresh activity. MenuActivity's static player and flag are cleared first,
 * because they outlive activities. DeviceHost supplies time and media lengths, so every sound
 * lasts one second.
 */
package com.dorvotix.babyringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvotix.babyringtones.MenuClasses.AdsId;
import com.dorvotix.babyringtones.favorities.favorite_list;
import com.dorvotix.babyringtones.videos.chooseBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    MenuActivity menu;

    @Before
    public void setUp() {
        // Gives every sound a one-second length, so waiting 1100 ms is enough for a sound to
        // finish.
        DeviceHost.mediaInfo();
        // mp and isplayingFile are static, so values from an earlier test would otherwise carry
        // into this one.
        MenuActivity.mp = null;
        MenuActivity.isplayingFile = false;
        menu = Robolectric.setupActivity(MenuActivity.class);
    }

    Fragment shown() {
        // Returns the fragment currently in the frame container, or null when it is empty.
        return menu.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A click posts fragment transactions and drawer animations. 100 ms of frames lets them
        // settle before the test looks.
        DeviceHost.run(100);
    }

    RecyclerView drawer() {
        return menu.findViewById(R.id.recyclerView);
    }

    int background(View view) {
        // The shadow reports which drawable resource the background was created from, which
        // drawables themselves cannot be compared on.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void soundPlaysInThePlayerAndComesBackFromTheFavourites() {
        // Grid position 5 is Dog Tone, so the player must load sounds[5], which is dog_tone.
        tap((RecyclerView) menu.findViewById(R.id.recycler_view), 5);
        View player = shown().getView();
        assertEquals("Dog Tone", ((TextView) player.findViewById(R.id.country_name)).getText().toString());
        assertEquals(R.raw.dog_tone, shadowOf(MenuActivity.mp).getSourceResId());
        assertTrue(MenuActivity.mp.isPlaying() && MenuActivity.isplayingFile);
        // The one-second sound has ended after 1.1 s, so the completion listener has cleared the
        // flag.
        DeviceHost.run(1100);
        assertFalse(MenuActivity.isplayingFile);

        player.findViewById(R.id.btn_favourite).performClick();
        // Back pops the player, and its onDestroyView releases the shared player.
        menu.onBackPressed();
        DeviceHost.run(100);
        assertNull(MenuActivity.mp);

        // Drawer item 2 opens the favourites list, which must hold exactly the one saved row, with
        // the grid's name and picture.
        tap(drawer(), 2);
        favorite_list favourites = (favorite_list) shown();
        assertEquals(1, favourites.rowListItem.size());
        assertEquals("Dog Tone", favourites.rowListItem.get(0).getName());
        assertEquals(R.drawable.dog_tone, favourites.rowListItem.get(0).getPhoto());

        // Tapping the favourite reopens the player on the stored index.
        tap((RecyclerView) favourites.getView().findViewById(R.id.recycler_view), 0);
        assertEquals(R.raw.dog_tone, shadowOf(MenuActivity.mp).getSourceResId());
        assertEquals("Dog Tone", ((TextView) shown().getView().findViewById(R.id.country_name)).getText().toString());
    }

    @Test
    public void drawerOpensFromTheToolbarAndEachItemOpensItsScreenOrLink() {
        Toolbar toolbar = menu.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation icon is an ImageButton child of the toolbar, and clicking it opens
            // the drawer.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        // Frames are drawn so the drawer's slide actually runs to open.
        DeviceHost.run(500, menu.getWindow().getDecorView());
        assertTrue(menu.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(6, drawer().getAdapter().getItemCount());
        View share = drawer().findViewHolderForAdapterPosition(5).itemView;
        assertEquals("Share", ((TextView) share.findViewById(R.id.tv_NavTitle)).getText().toString());
        assertNotNull(((ImageView) share.findViewById(R.id.iv_NavIcon)).getDrawable());

        // Opening a screen from the drawer also closes the drawer.
        tap(drawer(), 1);
        assertTrue(shown() instanceof chooseBack);
        DeviceHost.run(500, menu.getWindow().getDecorView());
        assertFalse(menu.drawerLayout.isDrawerOpen(GravityCompat.START));
        tap(drawer(), 2);
        assertTrue(shown() instanceof favorite_list);
        tap(drawer(), 3);
        // Items 3 to 5 and the three bottom buttons each start an intent without changing screens.
        // The two store links open the publisher search and this package's page.
        assertEquals("market://search?q=pub:Dorvotix", shadowOf(menu).getNextStartedActivity().getDataString());
        tap(drawer(), 4);
        assertEquals("market://details?id=com.dorvotix.babyringtones", shadowOf(menu).getNextStartedActivity().getDataString());
        tap(drawer(), 5);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(menu).getNextStartedActivity().getAction());
        menu.findViewById(R.id.btn_more).performClick();
        assertEquals("market://search?q=pub:Dorvotix", shadowOf(menu).getNextStartedActivity().getDataString());
        menu.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=com.dorvotix.babyringtones", shadowOf(menu).getNextStartedActivity().getDataString());
        menu.findViewById(R.id.btn_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(menu).getNextStartedActivity().getAction());
    }

    @Test
    public void chosenBackgroundShowsNowAndAfterARestart() {
        // back7 is shown when no choice has been saved.
        assertEquals(R.drawable.back7, background(menu.drawerLayout));
        tap(drawer(), 1);
        ((ViewPager) shown().getView().findViewById(R.id.pager)).setCurrentItem(3);
        shown().getView().findViewById(R.id.bottomLay).performClick();
        // Page 3 holds back4. Tapping bottomLay saves it and applies it at once.
        assertEquals(R.drawable.back4, background(menu.drawerLayout));

        // A fresh activity reads the saved choice, and the favourites screen uses it too.
        menu = Robolectric.setupActivity(MenuActivity.class);
        assertEquals(R.drawable.back4, background(menu.drawerLayout));
        tap(drawer(), 2);
        assertEquals(R.drawable.back4, background(shown().getView()));
    }

    @Test
    public void ringingPausesTheSoundAndIdleResumesIt() {
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        Intent idle = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE);
        // With nothing playing, ringing and then idle must leave mp null rather than create a
        // player.
        menu.sendBroadcast(ringing);
        menu.sendBroadcast(idle);
        DeviceHost.run(20);
        assertNull(MenuActivity.mp);

        tap((RecyclerView) menu.findViewById(R.id.recycler_view), 0);
        menu.sendBroadcast(ringing);
        DeviceHost.run(20);
        // Ringing pauses a playing sound, and idle resumes it.
        assertFalse(MenuActivity.mp.isPlaying());
        menu.sendBroadcast(idle);
        DeviceHost.run(20);
        assertTrue(MenuActivity.mp.isPlaying());

        // Once the one-second sound has ended, idle must not start it again.
        DeviceHost.run(1100);
        menu.sendBroadcast(idle);
        DeviceHost.run(20);
        assertFalse(MenuActivity.mp.isPlaying());
    }

    @Test
    public void aboutDialogAndTheFacebookLinkInItsThreeForms() {
        menu.About_dlg();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        assertEquals(AdsId.FACEBOOK_URL, menu.getFacebookPageURL(menu));
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Version 3002850 gets the facewebmodal link, while 3002849, one lower, gets the page-id
        // form, so the cut-off lies between them.
        facebook.versionCode = 3002850;
        shadowOf(menu.getPackageManager()).installPackage(facebook);
        menu.likeUsFB(menu);
        assertEquals("fb://facewebmodal/f?href=" + AdsId.FACEBOOK_URL, shadowOf(menu).getNextStartedActivity().getDataString());
        facebook.versionCode = 3002849;
        shadowOf(menu.getPackageManager()).installPackage(facebook);
        assertEquals("fb://page/" + AdsId.FACEBOOK_PAGE_ID, menu.getFacebookPageURL(menu));
    }

    @Test
    public void backPopsAnOpenScreenElseAsksBeforeLeaving() {
        // With a screen open, back pops it and shows no dialog.
        menu.fragmentSelection(new favorite_list());
        DeviceHost.run(40);
        menu.onBackPressed();
        DeviceHost.run(40);
        assertNull(shown());
        assertNull(ShadowDialog.getLatestDialog());

        // With nothing left to pop, back shows the exit question. No dismisses it and keeps the
        // activity.
        menu.onBackPressed();
        DeviceHost.run(20);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        DeviceHost.run(20);
        assertFalse(dialog.isShowing() || menu.isFinishing());

        // Yes finishes the activity.
        menu.onBackPressed();
        DeviceHost.run(20);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceHost.run(20);
        assertTrue(menu.isFinishing());
    }
}
