/*
 * Lets the user pick a background image by paging through the drawables in flag and tapping the
 * bottom bar. onCreateView inflates the pager layout, loads a banner ad and binds flag to the
 * pager through ViewPagerAdapter. The tap handler then stores the visible page index under
 * AdsId.changeBk_key and sets the matching drawable on MenuActivity's drawer layout. The saved
 * value is a position in flag, so its order must stay in step with the branch chain in the click
 * handler and with any code that reads the key back.
 */
package com.dorvotix.babyringtones.videos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorvotix.babyringtones.MenuActivity;
import com.dorvotix.babyringtones.MenuClasses.AdsId;
import com.dorvotix.babyringtones.MenuClasses.ClickableViewPager;
import com.dorvotix.babyringtones.MenuClasses.TinyDB;
import com.dorvotix.babyringtones.R;
import com.dorvotix.babyringtones.adapters.ViewPagerAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class chooseBack extends Fragment{
	ClickableViewPager viewPager;
	PagerAdapter adapter;
	RelativeLayout setbackIcon;
	ImageView setback;
	TinyDB tinydb;
	
	 //SELECTING BACKGRND
    int[] flag = {
    		R.drawable.back7,
    	    R.drawable.back2,
    	    R.drawable.back3,
    	    R.drawable.back4,
    	    R.drawable.back5,
    	    R.drawable.back6,
    	    R.drawable.back1,
    	    R.drawable.back8
    	    };
     

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
    }
	
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {    	
        View inView = inflater.inflate(R.layout.viewpager_main, container, false);
        BannerAdmob(inView);
        tinydb=new TinyDB(getActivity());
        setbackIcon=(RelativeLayout) inView.findViewById(R.id.bottomLay);
        viewPager=(ClickableViewPager) inView.findViewById(R.id.pager);
 	    adapter=new ViewPagerAdapter(getActivity(), flag);
        viewPager.setAdapter(adapter);
        
        setbackIcon.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// getCurrentItem returns the zero-based page, which is also the index into flag,
				// because the adapter was given the same array.
				int backPos=viewPager.getCurrentItem();
				// Stores the page position, not a drawable id, so whoever reads this key must map
				// it through the same order as flag.
				tinydb.putInt(AdsId.changeBk_key, backPos);
				// Each branch repeats flag's mapping, so page 0 gives back7 and page 6 gives
				// back1. Any index past 7 falls through to back7, the same image as page 0.
				if(backPos==0)
				MenuActivity.getInstance().drawerLayout.setBackgroundResource(R.drawable.back7);
				else if(backPos==1)
					MenuActivity.getInstance().drawerLayout.setBackgroundResource(R.drawable.back2);
				else if(backPos==2)
					MenuActivity.getInstance().drawerLayout.setBackgroundResource(R.drawable.back3);
				else if(backPos==3)
					MenuActivity.getInstance().drawerLayout.setBackgroundResource(R.drawable.back4);
				else if(backPos==4)
					MenuActivity.getInstance().drawerLayout.setBackgroundResource(R.drawable.back5);
				else if(backPos==5)
					MenuActivity.getInstance().drawerLayout.setBackgroundResource(R.drawable.back6);
				else if(backPos==6)
					MenuActivity.getInstance().drawerLayout.setBackgroundResource(R.drawable.back1);
				else if(backPos==7)
					MenuActivity.getInstance().drawerLayout.setBackgroundResource(R.drawable.back8);
				else
					MenuActivity.getInstance().drawerLayout.setBackgroundResource(R.drawable.back7);
				
				Toast.makeText(getActivity(), "Theme selction done successfully", Toast.LENGTH_SHORT).show();
			}
		});
           
        return inView;
    }
    
    /**
     * Looks up the AdView inside the inflated layout, so it has to run after inflation and needs
     * R.id.adView to be present in that layout.
     */
    public void BannerAdmob(View inView){
    	AdView mAdView = (AdView) inView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    
	@Override
	public void onResume() {
		super.onResume();
		Log.i("OnResume", "video recording");
	}
}
