/*
 * Shows the progress layout on the start screen for two seconds and plays an interstitial ad if
 * the hosting StartActivity has one loaded. It then replaces StartActivity with MenuActivity.
 * onCreateView schedules the ad check, and setFragment schedules the activity switch: 1000 ms
 * after the ad closes, or 100 ms when no ad was ready. The host must be a StartActivity, since its
 * ad field and reload method are reached by casting getActivity().
 */
package com.dorvotix.babyringtones.MenuClasses;

import android.content.Intent;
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
import com.dorvotix.babyringtones.StartActivity;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdListener;

public class spashProgress extends Fragment {
    private CircularProgressView progressView;
    private TextView tv_wait;
    private String key;

    public spashProgress() {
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
                if (((StartActivity) getActivity()).mInterstitialAd.isLoaded()) {

                    ((StartActivity) getActivity()).mInterstitialAd.show();
                    ((StartActivity) getActivity()).mInterstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            ((StartActivity) getActivity()).requestNewInterstitial();
                            // StartActivity is asked for a new ad first, then the switch to the
                            // menu is scheduled one second later.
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

    private void setFragment(int time) {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The fragment may be detached during the delay; without an activity there is
                // nothing to start from or finish.
                if (getActivity() == null)
                    return;
                if(key.equals("record_vid")){

                }
                Intent mainAct = new Intent(getActivity(), MenuActivity.class);
                startActivity(mainAct);
                // Finishing StartActivity removes it from the back stack, so pressing back in
                // MenuActivity does not return to the start screen.
                getActivity().finish();


            }
        }, time);
    }
}
