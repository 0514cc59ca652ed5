/*
 * Shows the launch screen: it loads a banner and an interstitial ad, gives the title a font from
 * the assets, and asks for audio recording and storage permissions, opening the settings app only
 * when they are permanently denied. forwardClick opens MenuActivity after the interstitial closes
 * if one has loaded, or at once if not. Back always asks for confirmation and finishes the
 * activity on Yes.
 */
package com.dorvotix.babyringtones;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dorvotix.babyringtones.MenuClasses.AdsId;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;
import permission.auron.com.marshmallowpermissionhelper.PermissionResult;

public class StartActivity extends ActivityManagePermission {

    /**
     * Created by InterstitialAdmob during onCreate and read by forwardClick, so forwardClick
     * relies on onCreate having run.
     */
    public InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        BannerAdmob();
        InterstitialAdmob();

        TextView name = (TextView) findViewById(R.id.textView);

        // The font is loaded from the asset file each time the activity is created.
        Typeface type = Typeface.createFromAsset(getAssets(), "abeezreg.otf");
        name.setTypeface(type);

        // Asks for all three permissions in one request; the granted and denied callbacks do
        // nothing, so the screen works the same either way.
        askCompactPermissions(new String[]{"android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionResult() {
            @Override
            public void permissionGranted() {
                //permission granted

            }

            @Override
            public void permissionDenied() {
                //permission denied
            }

            @Override
            public void permissionForeverDienid() {
                // Runs only when the user has denied the permission and chosen not to be asked
                // again; the settings app is the only place left to grant it.
                openSettingsApp(StartActivity.this);
            }

        });

    }
    public void moreClick(View V)
    {
        AdsId ads = new AdsId(this);
        ads.moreApp();
    }
    public void rateClick(View v)
    {
        AdsId ads = new AdsId(this);
        ads.rateUs();
    }
    public void sendFeedBack(View view)
    {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        // Shows the privacyPolicy dialog with the support FragmentManager, under the tag
        // "frg_privacy_policy".
        privacyPolicy dialogFragment=privacyPolicy.newInstance("www.google.com");
        dialogFragment.show(fm, "frg_privacy_policy");

    }
    public void shareClick(View v)
    {
        AdsId ads = new AdsId(this);
        ads.shareApp();
    }
    public void forwardClick(View v)
    {
        // If an ad is ready, it is shown and MenuActivity starts when the ad closes; otherwise
        // MenuActivity starts at once. No new ad is requested here.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Intent mainAct = new Intent(StartActivity.this,MenuActivity.class);
                    startActivity(mainAct);
                }
            });
        }
        else {
            Intent mainAct = new Intent(StartActivity.this,MenuActivity.class);
            startActivity(mainAct);
        }

    }

    private void showExitDialog() {

        android.app.FragmentManager fm = getFragmentManager();
        MyDialogFragment dialogFragment = new MyDialogFragment();
        dialogFragment.show(fm, "");

    }

    public void InterstitialAdmob() {

        // Builds the interstitial with the shared unit id and starts loading it right away, so an
        // ad may be ready by the time forwardClick runs.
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

    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }


    public void BannerAdmob() {
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView.loadAd(adRequest1);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Replaces the frame content and adds the change to the back stack; commitAllowingStateLoss
     * lets it commit after the state has been saved.
     */
    public void fragmentSelection(Fragment newFragment) {
        Log.i("Fragment", "fragments");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Replace whatever is in the frame view with this fragment,
        // and add the transaction to the back stack so the user can navigate back
        ft.replace(R.id.frame, newFragment, "fragment_screen");
        ft.addToBackStack(null);
        // Commit the transaction
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {

        // The dialog takes its look from the AlertDialogDanger style through ContextThemeWrapper.
        // Only Yes finishes the activity; No just dismisses the dialog.
        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogDanger))
                .setTitle("Baby Laugh Sounds Ring Tones")
                .setMessage("Are you sure you want to exit?")
                .setIcon(R.drawable.ic_icon)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        StartActivity.this.finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
        // Runs after show, so the window background becomes white while the dialog is open.
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

}
