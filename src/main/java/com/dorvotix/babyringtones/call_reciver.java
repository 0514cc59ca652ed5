package com.dorvotix.babyringtones;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Pauses the shared player while the phone rings and resumes it when the line goes idle.
 */
@SuppressLint("NewApi")
public class call_reciver extends BroadcastReceiver {

      @Override
      @SuppressLint("NewApi")
	public void onReceive(Context context, Intent intent) {
    	  // The broadcast must carry EXTRA_STATE; if it does not, the equals calls below throw.
    	  String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
    	  Bundle bundle = intent.getExtras();
          
    	  if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
    	            bundle.getString("incoming_number");
    	            Log.e("incoming_number","incoming_number");
                    pausePlayer(context);
    	          } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
    	        	
    	          
          } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
        	  // Pauses again if the flag is still set before resuming, so idle ends with mp started
        	  // only when its sound was still playing.
        	  pausePlayer(context);
        	  // The player only exists once a sound has been played
        	  if (MenuActivity.mp != null && MenuActivity.isplayingFile) {
        	      MenuActivity.mp.start();
        	  }
          }
	}


    /**
     * Pauses only while isplayingFile is true; in that case mp must already exist.
     */
    private void pausePlayer(Context con) {
                if (MenuActivity.isplayingFile) {
                    Log.e("start services", "start services");
                    MenuActivity.mp.pause();
                }
                else
                {
                    Log.e("start not services", "start not services");
                }
    }
}
