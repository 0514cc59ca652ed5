/*
 * Lists the videos saved under the app's folder in a ListView. onCreateView sets up a spinner
 * dialog, asks MenuActivity to rescan that folder, then starts LoadVideosTask. The task queries
 * MediaStore off the main thread and, in onPostExecute, builds a VideoAdapter over the new cursor
 * and closes the cursor held by the previous adapter. updateList reruns the same task with
 * isUpdation set, and the fields videocursor, videosAdapter and isUpdation carry state between
 * runs.
 */
package com.dorvotix.babyringtones.videos;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.dorvotix.babyringtones.MenuActivity;
import com.dorvotix.babyringtones.MenuClasses.AdsId;
import com.dorvotix.babyringtones.R;
import com.dorvotix.babyringtones.adapters.VideoAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class myVideosList extends Fragment{
	public Cursor videocursor;
	public int count;
	public ListView videolist;
	public VideoAdapter videosAdapter;
	public ProgressDialog progress;
	public Button backPress;
	/**
	 * Set by updateList and cleared in onPostExecute after one notifyDataSetChanged call.
	 */
	public boolean isUpdation;
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
    }
	
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {    	
        View inView = inflater.inflate(R.layout.fragment_myvideoslist, container, false);
        BannerAdmob(inView);
       
        videolist = (ListView) inView.findViewById(R.id.vidList);
        backPress=(Button) inView.findViewById(R.id.backpresssCick);
        
        //Indeterminate progressBar
        progress = new ProgressDialog(getActivity(),ProgressDialog.THEME_HOLO_LIGHT);
        progress.setMessage("Loading Content....!");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
               
    	// The public Pictures directory plus AdsId.dirName; the same folder name is matched in the
    	// MediaStore query below.
    	File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AdsId.dirName);
 	    //Refresh all the items in the folder to the mediascanner
    	((MenuActivity) getActivity()).scanGallery(mediaStorageDir);
    	
    	new LoadVideosTask().execute();
        return inView;
    }
    
	@Override
	public void onResume() {
		super.onResume();
		Log.i("OnResume", "Video List Refreshing");
	}
	
	private void init_phone_video_grid() {
        String [] proj_video={MediaStore.Video.Media._ID};///this contains the columnas we want
        // The pattern wraps dirName in % on both sides, so any stored path containing the folder
        // name matches; with dirName "Clips", both .../Pictures/Clips/a.mp4 and .../OldClips/b.mp4
        // would be returned.
        String selection=MediaStore.Video.Media.DATA + " like?";
        String[] selectionArgs = new String[]{"%"+AdsId.dirName+"%"};
        // Only the _ID column is fetched, newest first by DATE_TAKEN. The cursor is managed by the
        // activity, which is why it is unmanaged before being closed on the next load.
        videocursor= getActivity().managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,proj_video,selection,selectionArgs, MediaStore.Video.Media.DATE_TAKEN +" DESC");
       
    }
	public void updateList(boolean isUpdate){
		isUpdation =isUpdate;
		Log.i("in VideoList",isUpdate+" "+isUpdation);
		new LoadVideosTask().execute();
	}
	
	class LoadVideosTask extends AsyncTask<Void, Void, Boolean> {
		@SuppressWarnings("deprecation")
		@Override
		protected Boolean doInBackground(Void... params) {
			// Runs on a background thread and only assigns videocursor; all view work waits for
			// onPostExecute on the main thread.
			init_phone_video_grid();
			Log.i("initializating","done");
			
			return true;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress.show();
			
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
           
		}

		@Override
		protected void onPostExecute( Boolean result) {
			// doInBackground returns true, so the spinner is dismissed whenever a run completes.
			if(result)
				progress.dismiss();
			count = videocursor.getCount();
			// The previous load's cursor is shown no more, so it is closed here.
			if (videosAdapter != null) {
				// The cursor leaves the activity's managed set before it is closed, so the
				// activity does not later act on a closed cursor.
				getActivity().stopManagingCursor(videosAdapter.vCursor);
				videosAdapter.vCursor.close();
			}
			videosAdapter = new VideoAdapter(getActivity(),count, videocursor);
			videolist.setAdapter(videosAdapter);
			// moveToFirst fails on an empty cursor, so either test alone is enough to show the
			// empty-folder message.
			if(!videocursor.moveToFirst() || videocursor.getCount() == 0){
				Toast.makeText(getActivity(), "Folder is Empty please save some videos", Toast.LENGTH_LONG).show();
			}
			if(isUpdation){
				videosAdapter.notifyDataSetChanged();
				isUpdation=false;
			}
			
		}
	}
	
	/**
	 * Creates the directory if it is missing and returns bare file names. It returns null, not an
	 * empty list, when the directory has no entries or cannot be read.
	 */
	public ArrayList<String> GetFiles(String DirectoryPath) {
	    ArrayList<String> MyFiles = new ArrayList<String>() ;
	    File f = new File(DirectoryPath);

	    f.mkdirs();
	    File[] files = f.listFiles();
	    if (files == null || files.length == 0)
	        return null;
	    else {
	        for (int i=0; i<files.length; i++)        
	            MyFiles.add(files[i].getName());
	    }        
	    return MyFiles;
	}
	
	public void BannerAdmob(View inView){
    	AdView mAdView = (AdView) inView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
	
}
