/*
 * Shows a circular progress screen and holds the routing that, after a delay, leaves it for
 * another screen chosen by a string key. onCreate reads the key from the fragment arguments.
 * onCreateView inflates the progress layout and keeps its progress view and wait label.
 * setFragment posts the navigation on a Handler bound to the calling thread's looper. Navigation
 * goes through the static MenuActivity instance rather than the fragment's own activity, so that
 * instance must exist when the delayed task runs.
 */
package com.dorvotix.babyringtones.MenuClasses;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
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

public class ProgressFragment extends Fragment {
    private CircularProgressView progressView;
    private TextView tv_wait;
    private String key;

    public ProgressFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them key stays null, and the routing in setFragment
        // needs a non-null key because it calls key.equals.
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
            }

        }, 2000);

        return rootview;
    }

    /**
     * Waits time milliseconds, then steps back once in MenuActivity and opens the fragment matched
     * by key. record_vid, vid_list, change_bk and favourite each open their own screen, menu only
     * steps back, and any other key does nothing.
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
