/*
 * Shows the progress layout for two seconds, then plays an interstitial ad if one is ready, and
 * afterwards moves to the screen named by the key argument. onCreate reads the key, onCreateView
 * inflates the view and posts the two-second check, and setFragment performs the delayed switch
 * through the static MenuActivity instance. The ad belongs to the hosting MenuActivity, which is
 * asked to load a fresh ad once the shown one closes. Example: with no ad loaded the switch
 * happens about 2100 ms after the view is created; with an ad it happens 1000 ms after the ad
 * closes.
 */
package com.dorvotix.babyringtones.MenuClasses;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvotix.babyringtones.MenuActivity;
import com.dorvotix.babyringtones.R;
import com.dorvotix.babyringtones.favorities.favorite_list;
import com.dorvotix.babyringtones.videos.RecordVideo;
import com.dorvotix.babyringtones.videos.chooseBack;
import com.dorvotix.babyringtones.videos.myVideosList;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdListener;

public class loadingScreen extends Fragment {
    private CircularProgressView progressView;
    private TextView tv_wait;
    private String key;

    public loadingScreen() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            key=getArguments().getString("key");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_progress, container, false);
        progressView = (CircularProgressView) rootview.findViewById(R.id.progress_view);
        tv_wait = (TextView) rootview.findViewById(R.id.tv_please_wait);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {


                // Nothing to do once the user has left this screen.
                if (getActivity() == null)
                    return;
                // The cast assumes the host is a MenuActivity; the ad branch and the no-ad branch
                // both end in setFragment, differing only in delay.
                if (((MenuActivity) getActivity()).mInterstitialAd.isLoaded()) {

                    ((MenuActivity) getActivity()).mInterstitialAd.show();
                    ((MenuActivity) getActivity()).mInterstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            ((MenuActivity) getActivity()).requestNewInterstitial();
                            setFragment(1000);

                            Log.i("add closed", "closed");
                        }
                    });
                }else {
                    setFragment(100);
                Log.i("unadd closed","closed");

                }

            }

        }, 2000);

        return rootview;
    }

    /**
     * After time milliseconds, steps back once in MenuActivity and then opens the fragment for
     * key. record_vid, vid_list, change_bk and favourite open their screens, menu only steps back,
     * and other keys do nothing; key must not be null.
     */
    private void setFragment(int time) {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(key.equals("record_vid")){

                    MenuActivity.getInstance().onBackPressed();
                    MenuActivity.getInstance().fragmentSelection(new RecordVideo());
                }
                else if (key.equals("vid_list")){
                    MenuActivity.getInstance().onBackPressed();
                    MenuActivity.getInstance().fragmentSelection(new myVideosList());
                }
                else if(key.equals("change_bk")){

                    MenuActivity.getInstance().onBackPressed();
                    MenuActivity.getInstance().fragmentSelection(new chooseBack());
                }
                else if(key.equals("menu")){
                    MenuActivity.getInstance().onBackPressed();

                }
                else if(key.equals("favourite")){

                    MenuActivity.getInstance().onBackPressed();
                    MenuActivity.getInstance().fragmentSelection(new favorite_list());
                }


            }
        }, time);
    }
}
