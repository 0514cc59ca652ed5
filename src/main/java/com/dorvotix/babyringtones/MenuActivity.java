/*
 * Runs the app's main screen: onCreate loads a banner and an interstitial ad, sets up the toolbar,
 * fills a sideways-scrolling grid with 27 sound tiles built from soundNames, and builds a
 * navigation drawer from resource arrays. Other screens (recording, the video list) are swapped
 * into the frame container through fragmentSelection, which the options menu calls after an
 * interstitial closes, or at once when none has loaded. The static fields mp, isplayingFile and
 * activityCont let other classes reach the current player, its playing flag and the live activity
 * without holding a reference. Back presses first unwind fragment back stacks, nested ones
 * included, and show the exit dialog only when nothing was popped; onResume reapplies the stored
 * background choice each time.
 */
package com.dorvotix.babyringtones;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import com.dorvotix.babyringtones.MenuClasses.AdsId;
import com.dorvotix.babyringtones.MenuClasses.TinyDB;
import com.dorvotix.babyringtones.adapters.DrawerViewAdapter;
import com.dorvotix.babyringtones.adapters.RecyclerViewAdapter;
import com.dorvotix.babyringtones.recycleutil.ItemObject;
import com.dorvotix.babyringtones.videos.AddBookmarkDialog;
import com.dorvotix.babyringtones.videos.RecordVideo;
import com.dorvotix.babyringtones.videos.myVideosList;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends AppCompatActivity implements AddBookmarkDialog.updateCursor {

    /**
     * Static so code outside this activity can reach the current player; nothing in this class
     * assigns it, so it holds whatever another class last stored.
     */
    public static MediaPlayer mp;
    /**
     * Static flag read by other classes to decide whether mp is currently playing a sound.
     */
    public static boolean isplayingFile = false;
    public DrawerLayout drawerLayout;
    public List<ItemObject> rowListItem;
    /**
     * Returned by onOptionsItemSelected for every item, handled or not.
     */
    public boolean firstStoped = false;
    public AdsId ads_util;
    public InterstitialAd mInterstitialAd;
    /**
     * Set in onCreate, so it points at the most recently created instance and is null before any
     * onCreate has run.
     */
    static MenuActivity activityCont;
    String[] navTitles;
    TypedArray navIcons;
    RecyclerView.Adapter recyclerViewAdapter;
    RecyclerView recyclerView;
    ActionBarDrawerToggle drawerToggle;
    Toolbar tb;
    Dialog About_dlg;
    TinyDB tinydb;
    GridView gv;
    AdView adView;
    private GridLayoutManager lLayout;
    /**
     * Position i must match the drawable added for soundNames[i] in getAllItemList. There are 27
     * names, indexed 0 to 26.
     */
    String[] soundNames = {
            "Angry Cat",
            "Bear Sound",
            "Cow",
            "Cat Song",
            "Dog Barking",
            "Dog Tone",
            "Dolphins",
            "Donkey",
            "Elephant",
            "Fox Sound",
            "Goat",
            "Birthday",
            "Horse",
            "Jaguar",
            "Lion Sms",
            "Loin",
            "Animal Songs",
            "The Farm",
            "Owl Hooting",
            "Puppy Barking",
            "Red Carlos",
            "Scream Cat",
            "Frog Stephan",
            "Turkey Gobble",
            "Whale Sound",
            "Wolf",
            "Zebra"
    };
    /**
     * Used as the row count: a HORIZONTAL GridLayoutManager spans vertically, so 4 means four rows
     * that scroll sideways.
     */
    int spanCount = 4;

    /**
     * The ad-closed listeners use this to reach fragmentSelection; it returns null if no instance
     * has been created yet.
     */
    public static MenuActivity getInstance() {
        return activityCont;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is measured without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Stored before the rest of setup so getInstance already returns this activity when any
        // later callback runs.
        activityCont = MenuActivity.this;
        // BannerAdmob loads into this field, so it has to be looked up first.
        adView = (AdView) findViewById(R.id.adView);
        BannerAdmob();
        // Creates mInterstitialAd and starts its first load; onOptionsItemSelected calls isLoaded
        // on it, so this must run before the menu can be used.
        InterstitialAdmob();
        setToolBar();

        // The list must exist before the adapter below is given it.
        rowListItem = getAllItemList();

        lLayout = new GridLayoutManager(MenuActivity.this, spanCount);
        RecyclerView rView = (RecyclerView) findViewById(R.id.recycler_view);

        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip a relayout of itself.
        rView.setHasFixedSize(true);
        // With 4 rows filled column by column, the 27 items take 7 columns: 6 full columns hold 24
        // and the last holds 3.
        rView.setLayoutManager(new GridLayoutManager(rView.getContext(), spanCount, GridLayoutManager.HORIZONTAL, false));

        RecyclerViewAdapter rcAdapter = new RecyclerViewAdapter(MenuActivity.this, rowListItem);
        rView.setAdapter(rcAdapter);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerMainActivity);
        navTitles = getResources().getStringArray(R.array.navDrawerItems);
        navIcons = getResources().obtainTypedArray(R.array.navDrawerIcons);
        recyclerViewAdapter = new DrawerViewAdapter(navTitles, navIcons, this);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Needs both tb from setToolBar and drawerLayout from the line above, which is why it
        // comes after them.
        setupDrawerToggle();

        ads_util = new AdsId(this);

    }

    void setupDrawerToggle() {
        // app_name serves as both the open and the close description; syncState sets the toggle
        // icon to match the drawer's current open or closed state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, tb, R.string.app_name, R.string.app_name);
        drawerToggle.syncState();
    }

    private void setToolBar() {

        tb = (Toolbar) findViewById(R.id.toolbar);
        tb.setOverflowIcon(getResources().getDrawable(R.drawable.setting));
        setSupportActionBar(tb);
        // Must follow setSupportActionBar, since getSupportActionBar only returns the toolbar once
        // it has been installed as the action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    /**
     * The order of adds here is the order of tiles in the grid; each entry pairs soundNames[i]
     * with its drawable by index, from 0 to 26.
     */
    private List<ItemObject> getAllItemList() {

        List<ItemObject> allItems = new ArrayList<ItemObject>();

        allItems.add(new ItemObject(soundNames[0], R.drawable.angry_cat));
        allItems.add(new ItemObject(soundNames[1], R.drawable.bear_soundbible));
        allItems.add(new ItemObject(soundNames[2], R.drawable.cow_sms));
        allItems.add(new ItemObject(soundNames[3], R.drawable.cute_cat_song));

        allItems.add(new ItemObject(soundNames[4], R.drawable.dog_barking));
        allItems.add(new ItemObject(soundNames[5], R.drawable.dog_tone));
        allItems.add(new ItemObject(soundNames[6], R.drawable.dolphins));
        allItems.add(new ItemObject(soundNames[7], R.drawable.donkey));

        allItems.add(new ItemObject(soundNames[8], R.drawable.elephant));
        allItems.add(new ItemObject(soundNames[9], R.drawable.fox_sound));
        allItems.add(new ItemObject(soundNames[10], R.drawable.goat));
        allItems.add(new ItemObject(soundNames[11], R.drawable.happy_birthday_woof_woof));

        allItems.add(new ItemObject(soundNames[12], R.drawable.horse));
        allItems.add(new ItemObject(soundNames[13], R.drawable.jaguar));
        allItems.add(new ItemObject(soundNames[14], R.drawable.lion_sms));
        allItems.add(new ItemObject(soundNames[15], R.drawable.loin));

        allItems.add(new ItemObject(soundNames[16], R.drawable.animal_songs));
        allItems.add(new ItemObject(soundNames[17], R.drawable.on_the_farm));
        allItems.add(new ItemObject(soundNames[18], R.drawable.owl_hooting));
        allItems.add(new ItemObject(soundNames[19], R.drawable.puppy_barking_ds));

        allItems.add(new ItemObject(soundNames[20], R.drawable.red_carlos));
        allItems.add(new ItemObject(soundNames[21], R.drawable.scream_cat));
        allItems.add(new ItemObject(soundNames[22], R.drawable.tree_frog_stephan));
        allItems.add(new ItemObject(soundNames[23], R.drawable.turkey_gobble));

        allItems.add(new ItemObject(soundNames[24], R.drawable.whale_sound));
        allItems.add(new ItemObject(soundNames[25], R.drawable.wolf));
        allItems.add(new ItemObject(soundNames[26], R.drawable.zebra));


        return allItems;
    }

    @SuppressLint("NewApi")
    private void showExitDialog() {
        // Uses the framework FragmentManager rather than the support one, so MyDialogFragment has
        // to be shown through that manager.
        FragmentManager fm = getFragmentManager();
        MyDialogFragment dialogFragment = new MyDialogFragment();
        dialogFragment.show(fm, "");
    }

    @Override
    public void onBackPressed() {
        // The exit dialog appears only when neither this activity's back stack nor any nested
        // child back stack had an entry to pop.
        if (!onBackPressed(getSupportFragmentManager())) {
            showExitDialog();
        }
    }

    /**
     * Pops the top-level back stack when it has entries; if it is empty, it recurses into the
     * child manager of each visible fragment and stops at the first one that pops. Example: one
     * screen opened by fragmentSelection gives a count of 1, so that entry is popped and true is
     * returned.
     */
    private boolean onBackPressed(android.support.v4.app.FragmentManager fm) {

        if (fm != null) {
            if (fm.getBackStackEntryCount() > 0) {
                // popBackStack only queues the pop, so the list read next still reflects the state
                // before the pop runs, and onResume is called directly on its last element.
                fm.popBackStack();

                Fragment fragment = fm.getFragments()
                        .get(fm.getFragments().size() - 1);

                fragment.onResume();
                return true;
            }

            // Checked for null and for being empty before the loop, so a manager with no fragments
            // falls through to false.
            List<Fragment> fragList = fm.getFragments();

            if (fragList != null && fragList.size() > 0) {

                for (Fragment frag : fragList) {

                    // Null entries and hidden fragments are skipped; only what the user can see is
                    // asked to handle back.
                    if (frag != null && frag.isVisible()) {
                        if (onBackPressed(frag.getChildFragmentManager())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    public void scanGallery(File file) {
        // Asks the media scanner to index the file so it appears in gallery and media apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        sendBroadcast(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void sendFlag(boolean isUpdate) {
        // Reached through AddBookmarkDialog.updateCursor; the cast assumes the frame currently
        // holds a myVideosList.
        myVideosList frag = (myVideosList) getSupportFragmentManager().findFragmentById(R.id.frame);
        Log.i("in Activty", "" + isUpdate);
        frag.updateList(isUpdate);
        Handler handler = new Handler();
        // After 500 ms a fresh myVideosList replaces the current one; because fragmentSelection
        // adds to the back stack, this adds one more back entry. The Handler posts to the looper
        // of the thread that called this method.
        handler.postDelayed(new Runnable() {
            public void run() {

                fragmentSelection(new myVideosList());

            }
        }, 500);
    }

    /**
     * Performs the same steps as sendFlag, but other classes can call it directly instead of
     * through the dialog interface.
     */
    public void updateFlag(boolean isUpdate) {
        myVideosList frag = (myVideosList) getSupportFragmentManager().findFragmentById(R.id.frame);
        Log.i("in Activty", "" + isUpdate);
        frag.updateList(isUpdate);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                fragmentSelection(new myVideosList());

            }
        }, 500);
    }

    public void BannerAdmob() {

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void InterstitialAdmob() {

        // The listener set here is replaced by the first menu choice made while an ad is loaded.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdsId.ADMOBINIT);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }
        });
        requestNewInterstitial();

    }

    /**
     * Builds a new request on every call; it is called after each menu choice so that another ad
     * is loading for the next one.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the menu displayed without changing it.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.rec:

                // If an ad is ready, it is shown and its listener is swapped so that closing it
                // opens the recording screen; otherwise the screen opens at once. In both cases
                // requestNewInterstitial then starts loading the next ad.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // The listener is set right after show and takes effect before the user can
                    // close the ad.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            MenuActivity.getInstance().fragmentSelection(new RecordVideo());
                        }
                    });

                } else {
                    MenuActivity.getInstance().fragmentSelection(new RecordVideo());
                }
                requestNewInterstitial();
                break;
            case R.id.vid:
                // Uses the same ad-first flow as the rec case, but it opens the video list.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            MenuActivity.getInstance().fragmentSelection(new myVideosList());

                        }
                    });
                } else {
                    MenuActivity.getInstance().fragmentSelection(new myVideosList());

                }
                requestNewInterstitial();
                break;
            default:
                break;
        }
        return firstStoped;
    }

    public void About_dlg() {
        About_dlg = new Dialog(MenuActivity.this);
        About_dlg.setContentView(R.layout.about);
        About_dlg.setTitle("About Us");
        About_dlg.show();
    }

    /**
     * Opens the link chosen by getFacebookPageURL with ACTION_VIEW, so the system picks the app or
     * browser that handles it.
     */
    public void likeUsFB(Context uriCxt) {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        String facebookUrl = getFacebookPageURL(this);
        facebookIntent.setData(Uri.parse(facebookUrl));
        startActivity(facebookIntent);
    }

    /**
     * Picks the link format from the installed app's versionCode. At or above the threshold it
     * gives a facewebmodal link that wraps FACEBOOK_URL; below it, a page link built from
     * FACEBOOK_PAGE_ID. When the package is not installed, NameNotFoundException makes it return
     * FACEBOOK_URL as a plain web address.
     */
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + AdsId.FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + AdsId.FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return AdsId.FACEBOOK_URL; //normal web url
        }
    }

    public void backPress(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The background index is read again on every resume, so a change saved while this screen
        // was hidden shows when the user returns.
        tinydb = new TinyDB(MenuActivity.this);

        int backPos = tinydb.getInt(AdsId.changeBk_key);

        // The index is mapped to a drawable: 0 gives back7, 1 to 5 give back2 to back6, 6 gives
        // back1 and 7 gives back8. Any other value, for example 9, falls back to back7.
        if (backPos == 0) {
            drawerLayout.setBackgroundResource(R.drawable.back7);
        } else if (backPos == 1) {
            drawerLayout.setBackgroundResource(R.drawable.back2);
        } else if (backPos == 2) {
            drawerLayout.setBackgroundResource(R.drawable.back3);
        } else if (backPos == 3) {
            drawerLayout.setBackgroundResource(R.drawable.back4);
        } else if (backPos == 4) {
            drawerLayout.setBackgroundResource(R.drawable.back5);
        } else if (backPos == 5) {
            drawerLayout.setBackgroundResource(R.drawable.back6);
        } else if (backPos == 6) {
            drawerLayout.setBackgroundResource(R.drawable.back1);
        } else if (backPos == 7) {
            drawerLayout.setBackgroundResource(R.drawable.back8);
        } else {
            drawerLayout.setBackgroundResource(R.drawable.back7);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Replaces the frame content under the tag "fragment_screen" and records the change on the
     * back stack, which is what onBackPressed later pops.
     */
    public void fragmentSelection(Fragment newFragment) {
        Log.i("Fragment", "fragments");

        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Replace whatever is in the frame view with this fragment,
        // and add the transaction to the back stack so the user can navigate back
        ft.replace(R.id.frame, newFragment, "fragment_screen");
        ft.addToBackStack(null);

        // Commit the transaction
        ft.commitAllowingStateLoss();
    }

    public void moreClick(View V)
    {
        // Each click builds a new AdsId bound to this activity rather than reusing ads_util; the
        // same holds for rateClick and shareClick.
        AdsId ads = new AdsId(this);
        ads.moreApp();
    }
    public void rateClick(View v)
    {
        AdsId ads = new AdsId(this);
        ads.rateUs();
    }
    public void shareClick(View v)
    {
        AdsId ads = new AdsId(this);
        ads.shareApp();
    }

}
