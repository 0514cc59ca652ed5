/*
 * Records video with the camera while a chosen background track loops. A press on capture shows
 * the countdown and posts START_Record one second later, which runs MediaPrepareTask: it opens the
 * back or front camera, configures a MediaRecorder, starts it, and then updates the controls and
 * may turn on the torch. A second press stops and releases the recorder and camera and posts a
 * review dialog for the saved file. The track list and returnSound share one index order, and the
 * list adapter calls mediaPlayerPosition to swap players. onPause releases recorder and camera and
 * resets the controls if a recording was running.
 */
package com.dorvotix.babyringtones.videos;

import android.annotation.TargetApi;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvotix.babyringtones.MenuActivity;
import com.dorvotix.babyringtones.R;
import com.dorvotix.babyringtones.adapters.RecorderSoundsAdapter;
import com.dorvotix.babyringtones.recycleutil.ItemObject;
import com.dorvotix.babyringtones.recycleutil.mediaPlayerCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecordVideo extends Fragment implements CountDownAnimation.CountDownListener, mediaPlayerCallback{
	private static final String TAG = "Recorder";
	private Camera mCamera;
	private TextureView mPreview;
	private MediaRecorder mMediaRecorder;
	private File mOutputFile;
	AlertDialog levelDialog = null;
	/**
	 * Set in MediaPrepareTask after the recorder starts; onCaptureClick reads it to choose between
	 * stopping and starting.
	 */
	private boolean isRecording = false;
	private CountDownAnimation countDownAnimation;
	TextView countDown;
	RelativeLayout capContainer;
	ImageView capIcon;
	TextView capTv;
    /**
     * Chooses the camera that prepareVideoRecorder opens.
     */
    boolean isFrontCam = false;
    /**
     * isDefaultFlash and userControlFlash are always assigned the same value in this class; true
     * at recording start turns the torch on, and both return to true when a recording ends.
     */
    boolean isDefaultFlash = true;
    boolean userControlFlash = true;
    RelativeLayout flash_Container;
    RelativeLayout swapCam_Container;
    ImageView iconImage;
    ImageView flashIcon;
    ImageView swapcamIcon;
    AnimationDrawable frameAnimation;
    Camera.Parameters parameters;
    public List<ItemObject> rowListItem;
    public MediaPlayer mediaPlayer;
    int CurrentSoundposition;
 	/**
 	 * Both handlers hold delayed runnables; removeCallbacks with the same runnable cancels a
 	 * pending post.
 	 */
 	private Handler HandlerVid_Record = new Handler();  
 	private Handler HandlerVid_Review = new Handler();  

    /**
     * Ten names; list position i plays case i of returnSound, so both must keep the same order and
     * count.
     */
    String[] trackNames = { "Dubs Step", "Memmory", "Valentine", "Cartoon",
			"Funny band", "Happy Dance", "Pum Pum", "Twist Mix", "Zoo Laugh",
			"Adventure"
	} ;
    
 	private Runnable START_Record = new Runnable(){
 		public void run() {
          	// A new task is made each time because an AsyncTask instance can be executed only
          	// once.
          	new MediaPrepareTask().execute(null, null, null);
 		}
 	};
 	private Runnable START_Review = new Runnable(){
 		public void run() {
 			// Passes the recorded file as a file URI string to the review dialog.
 			reviewVideo dialogFragment = reviewVideo.newInstance(Uri.fromFile(mOutputFile).toString ());
 			dialogFragment.show(getActivity().getFragmentManager(), "");			
 		}
 	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		View inView = inflater.inflate(R.layout.activity_record_video, container, false);
		BannerAdmob(inView);
    	rowListItem = getAllItemList();

    	iconImage =  (ImageView)inView.findViewById(R.id.icon_view);
    	flashIcon =  (ImageView)inView.findViewById(R.id.button_flash);
    	swapcamIcon =  (ImageView)inView.findViewById(R.id.button_swap);
    	Button backPress =  (Button)inView.findViewById(R.id.backpresssCick);
		 backPress.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		    			// Calls on a player that stopPlaying already released throw
		    			// IllegalStateException, which this catch absorbs before leaving the
		    			// screen.
		    			try{
		    			if(mediaPlayer != null && mediaPlayer.isPlaying())
		    				stopPlaying(mediaPlayer);
		    			}catch(Exception e){}
		    			getFragmentManager().popBackStack(); 
		        }
		});
    	
		RecyclerView rView = (RecyclerView)inView.findViewById(R.id.recycler_view);
		rView.setHasFixedSize(true);
		
    	//setting RecyclerView layout
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,
	            false);
	    // Passing this as the callback routes list taps to mediaPlayerPosition.
	    RecorderSoundsAdapter rcAdapter = new RecorderSoundsAdapter(getActivity(), rowListItem,this);
	    rView.setLayoutManager(layoutManager);
	    rView.setAdapter(rcAdapter);
		
		initializeControls(inView);
		  // Track 0 is created, which prepares it, but not started until a track is chosen.
		  mediaPlayer = returnSound(0);
		return inView;
	}

	public void BannerAdmob(View inView) {
        // Look up the AdView as a resource and load a request.  
        final AdView adView = (AdView) inView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }  
	
	/**
	 * After release the player cannot be reused, so mediaPlayerPosition creates a new one each
	 * time.
	 */
	public void stopPlaying(MediaPlayer mp) {
		mp.stop();
		mp.release();
	}

	@Override  
        public void onResume() {  
            super.onResume();  
            View view = getView();  
            if (view != null) {  
                view.setFocusableInTouchMode(true);  
                view.requestFocus();  
            }  
            view.setOnKeyListener(new View.OnKeyListener() {   
                @Override  
                public boolean onKey(View v, int keyCode, KeyEvent event) {  
                   // Acting only on ACTION_UP keeps one back press from being handled twice;
                   // returning true consumes it.
                   if (event.getAction() == KeyEvent.ACTION_UP) {  
                       if (keyCode == KeyEvent.KEYCODE_BACK) { 
                			try{
                    			if(mediaPlayer != null && mediaPlayer.isPlaying())
                    				stopPlaying(mediaPlayer);
                    			}catch(Exception e){}
                    			getFragmentManager().popBackStack(); 
                    			return true;  
                       } 
                   } 
                   return false; 
                 }        
            }); 
        }  

	private void initializeControls(View view){
		mPreview = (TextureView) view.findViewById(R.id.surface_view);
	   
		capContainer = (RelativeLayout)view.findViewById(R.id.cap_container);
		capTv = (TextView)view.findViewById(R.id.capture_tv); 
		capTv.setTypeface(Typeface.createFromAsset(
				getActivity().getAssets(), "abeezreg.otf"));
		countDown = (TextView)view.findViewById(R.id.countDown); 
		capIcon = (ImageView)view.findViewById(R.id.button_capture); 
		flash_Container = (RelativeLayout)view.findViewById(R.id.flash_container); 
		swapCam_Container = (RelativeLayout)view.findViewById(R.id.swapCam_container); 
 
	    initCountDownAnimation();
		// Add a listener to the Record button
		capContainer.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		                onCaptureClick();
		        }
		});
		
		// While the front camera is selected the toggle is refused; otherwise it flips both flags
		// and the icon. The torch itself is switched only when a recording starts or stops.
		flash_Container.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	    		if(isFrontCam){
	    			Toast.makeText(getActivity(), "Enable Back camera to use flash light", Toast.LENGTH_SHORT).show();
	    		}else{
		        	if (userControlFlash)
		        	{
		        		flashIcon.setBackgroundResource(R.drawable.ic_flashoff);
		        		isDefaultFlash = false;
		        		userControlFlash = false;
		        	}
		        	else
		        	{
		        		flashIcon.setBackgroundResource(R.drawable.ic_flashon);
		        		isDefaultFlash = true;
		        		userControlFlash = true;
		        	}
			    }
	        }
		});
		
		// The front camera forces flash off, and switching back restores flash on; the camera
		// choice takes effect at the next prepareVideoRecorder. The container is disabled while
		// recording.
		swapCam_Container.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	if (isFrontCam){
	        		isFrontCam= false ;
	        		swapcamIcon.setBackgroundResource(R.drawable.ic_camback);
	        		isDefaultFlash = true;
		        	userControlFlash = true;
		        	flashIcon.setBackgroundResource(R.drawable.ic_flashon);
	        	}else{
	        		isFrontCam= true ;
	        		swapcamIcon.setBackgroundResource(R.drawable.ic_camfront);
	        		isDefaultFlash = false;
		        	userControlFlash = false;
		        	flashIcon.setBackgroundResource(R.drawable.ic_flashoff);
	        	}
	        }
		});

	}

	public void onCaptureClick() {
        // Stop path: stop the recorder, release it and the camera, reset controls and flash flags,
        // then show the review.
        if (isRecording) {
        		try {
        			mMediaRecorder.stop();  // stop the recording
        		} catch (RuntimeException e) {
        			// When stop() throws, the file has no usable data, so it is deleted; that also
        			// makes the exists() check below skip the review.
        			Log.d(TAG, "RuntimeException: stop() is called immediately after start()");
        			mOutputFile.delete();
        		}
                // releaseMediaRecorder already locks the camera back before this explicit lock.
                releaseMediaRecorder(); // release the MediaRecorder object
                mCamera.lock();

                swapCam_Container.setEnabled(true);
                setCaptureButtonText("Record");
                isRecording = false;
                releaseCamera();
                
                HandlerVid_Record.removeCallbacks(null);

                capIcon.setBackgroundResource(R.drawable.catpurebtnselct);
	        	   if(!isDefaultFlash)
	      			 {
	      					isDefaultFlash = true;
	      					userControlFlash = true;
	      					 turnOffFlash();
	      			 }
                
	        	 mPreview.setVisibility(View.GONE);
	        	 iconImage.setVisibility(View.VISIBLE);
	             // The review dialog opens 50 ms later, after the UI changes above.
	             if (mOutputFile.exists())
	             HandlerVid_Review.postDelayed(START_Review, 50);


	    try{
			// The background track ends with the recording; since stopPlaying releases it, a new
			// track must be chosen to play again.
			if(mediaPlayer.isPlaying())
				stopPlaying(mediaPlayer);
		}catch(Exception e){}

	                
            } else {
	   	     // Start path: show the countdown and preview, then schedule preparation.
	   	     countDown.setVisibility(View.VISIBLE);  
	 	     mPreview.setVisibility(View.VISIBLE);  

	    startCount ();

	    // Preparation starts 1000 ms after the countdown begins and does not wait for
	    // onCountDownEnd. A second press within that second restarts the wait, so one preparation runs.
	    HandlerVid_Record.removeCallbacks(START_Record);
	    HandlerVid_Record.postDelayed(START_Record, 1000);  // 1 second
        }
    }
    /**
     * Shrinks toward the center while fading; AnimationSet(false) lets each child keep its own
     * interpolator. The start count matches the 4 given in initCountDownAnimation.
     */
    public void startCount ()
    {
   
    	Animation s = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
    	Animation a = new AlphaAnimation(1, 0);
    	AnimationSet set = new AnimationSet(false);
    	set.addAnimation(s);
    	set.addAnimation(a);
    	countDownAnimation.setAnimation(set);
    	countDownAnimation.setStartCount(4);
		countDownAnimation.start();
    } 
    private void setCaptureButtonText(String title) {
        capTv.setText(title);
    }

    /**
     * doInBackground runs off the main thread; onPostExecute runs on it, which is why only it
     * touches views.
     */
    class MediaPrepareTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            // initialize video camera
            if (prepareVideoRecorder()) {
                // Camera is available and unlocked, MediaRecorder is prepared,
                // now you can start recording
                mMediaRecorder.start();
                
                // Set only after start() returned.
                isRecording = true;
            } else {
                // prepare didn't work, release the camera
                releaseMediaRecorder();
                releaseCamera();
                // On failure onPostExecute returns at once and leaves the controls in their
                // pre-recording state.
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
        	if(!result){
        		return;
        	}

                // inform the user that recording has started
            setCaptureButtonText("Stop");
            swapCam_Container.setEnabled(false);
     	    iconImage.setVisibility(View.INVISIBLE);  
            
            capIcon.setBackgroundResource(R.drawable.catpurebtn);
     	    // Clearing both flags after the torch goes on makes the stop path take its reset
     	    // branch.
     	    if(isDefaultFlash)
			 {
     	    	turnOnFlash();
					isDefaultFlash = false;
					userControlFlash = false;
			 }
        }
    }
    
    /**
     * TargetApi covers getSupportedVideoSizes, which needs API 11. Steps run in the order
     * MediaRecorder requires: camera unlock and setCamera, sources, profile, output file, prepare.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB) 
    private boolean prepareVideoRecorder(){
    	boolean mediaRecorderSuccess = false;
    	if(!isFrontCam)
    	mCamera = CameraHelper.getDefaultBackFacingCameraInstance();
    	else
    	mCamera = CameraHelper.getDefaultFrontFacingCameraInstance();
    	 parameters = mCamera.getParameters();
    	 List<Camera.Size> mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> mSupportedVideoSizes = parameters.getSupportedVideoSizes();
        // Pick a video size that fits the preview view
        Camera.Size optimalSize = CameraHelper.getOptimalVideoSize(mSupportedVideoSizes,
                mSupportedPreviewSizes, mPreview.getWidth(), mPreview.getHeight());

    	      // Rotates only the on-screen preview by 90 degrees; the recorded frames are not
    	      // rotated by it.
    	      mCamera.setDisplayOrientation(90);
    	      CamcorderProfile camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
    	      
    		// Update camcorder profile to desired values
    	      camcorderProfile.videoFrameWidth = optimalSize.width ;
    		// Overwriting the profile's frame size makes the recorder and the preview use the same
    		// chosen size.
    		camcorderProfile.videoFrameHeight  = optimalSize.height ;
    	     
    	      // Set the new profile to parameters to be used by Recorder
    	      parameters.setPreviewSize(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
    	      mCamera.setParameters(parameters);
    	      
    	    try {
    		mCamera.setPreviewTexture(mPreview.getSurfaceTexture());
    	} catch (IOException exception) {
    		Log.e(TAG, "Surface texture is unavailable or unsuitable" + exception.getMessage());
    		// Returns false before any recorder exists; the task's failure branch then finds no
    		// recorder and just releases the camera.
    		return mediaRecorderSuccess;
    	}
    	mMediaRecorder = new MediaRecorder();
    	// Step 1: Unlock and set camera to MediaRecorder
    	mCamera.unlock();
    	mMediaRecorder.setCamera(mCamera);	
    	// Step 2: Set sources
    	mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    	// Sources must be set before setProfile, which sets output format and encoders.
    	mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
    	// Step 3: Set a CamcorderProfile
    	mMediaRecorder.setProfile(camcorderProfile);
    	
    	
    	// Step 4: Set output file
    	mOutputFile =  CameraHelper.getOutputMediaFile(CameraHelper.MEDIA_TYPE_VIDEO);
    	// Without an output file preparation fails and returns false.
    	if (mOutputFile != null) {
    		mMediaRecorder.setOutputFile(mOutputFile.getPath());
    		// save it into your Gallery
    		MenuActivity.getInstance().scanGallery(mOutputFile);
    	}else{return mediaRecorderSuccess;}
    	
    	// Step 5: Prepare configured MediaRecorder
        try {
            mMediaRecorder.prepare();
            mediaRecorderSuccess = true;
        } catch (IllegalStateException e) {
        	mediaRecorderSuccess = false;
            Log.d(TAG, "IllegalStateException preparing MediaRecorder: " + e.getMessage());
            // releaseMediaRecorder also locks the camera back so the caller can release it.
            releaseMediaRecorder();
        } catch (IOException e) {
        	mediaRecorderSuccess = false;
            Log.d(TAG, "IOException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
        }
        return mediaRecorderSuccess;
        
    }
    
	/**
	 * Expects 0 to 9; returnSound gives no player for other values. The old player is released
	 * before the new one is created, started and set to loop.
	 */
	@Override
	public void mediaPlayerPosition(int position) {
		CurrentSoundposition=position;
		try {
			if(mediaPlayer != null)
				stopPlaying(mediaPlayer);
		} catch (Exception e) {
		}

		mediaPlayer = returnSound(position);
		this.mediaPlayer.start();
		mediaPlayer.setLooping(true);
	}

    @Override    
    public void onDestroy() {
    	super.onDestroy();
    	// A preparation still pending from the countdown would open the camera for a closed screen.
    	HandlerVid_Record.removeCallbacks(START_Record);
    	try {
    		// Releases the background player when the fragment is destroyed; errors on an already
    		// released player are swallowed.
    		if (mediaPlayer != null)
    			stopPlaying(mediaPlayer);
    	} catch (Exception e) {
    	}
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // The recorder goes first because releaseMediaRecorder locks mCamera, which releaseCamera
        // then sets to null.
        releaseMediaRecorder(); // if you are using MediaRecorder, release it first
        releaseCamera(); // release the camera immediately on pause event
        
        // A recording ends with its recorder, so the controls go back to Record.
        if (isRecording) {
            isRecording = false;
            setCaptureButtonText("Record");
            swapCam_Container.setEnabled(true);
            capIcon.setBackgroundResource(R.drawable.catpurebtnselct);
            // As at a stop, the default flash choice comes back for the next recording.
            if (!isDefaultFlash) {
                isDefaultFlash = true;
                userControlFlash = true;
            }
        }
    }

    private void releaseMediaRecorder(){
    	// The null check makes repeat calls do nothing; afterwards mMediaRecorder is null.
    	if (mMediaRecorder != null) {
    		mMediaRecorder.reset();   // clear recorder configuration
    		mMediaRecorder.release(); // release the recorder object
    		mMediaRecorder = null;
            // Lock camera for later use i.e taking it back from MediaRecorder
       		mCamera.lock();           
    	}
    }

    private void releaseCamera(){
    	// Does nothing when no camera is held, so stop and pause can both call it.
    	if (mCamera != null){
    		mCamera.release();        // release the camera for other applications
    		mCamera = null;
    		
    	}
    }

    private void initCountDownAnimation() {
		// Registering this makes onCountDownEnd run when the countdown finishes.
		countDownAnimation = new CountDownAnimation(countDown, 4);
		countDownAnimation.setCountDownListener(this);
    }
    
    private void cancelCountDownAnimation() {
		countDownAnimation.cancel();
	}
	
	private int getStartCount() {
		return Integer.parseInt(countDown.getText().toString());
	}

	@Override
	public void onCountDownEnd(CountDownAnimation animation) {
		// Only a toast; recording is started by START_Record, not here.
		Toast.makeText(getActivity(), "Done!", Toast.LENGTH_SHORT).show();
	}
	private void getCamera() {
		if (mCamera == null) {
			try {
				mCamera = Camera.open();
				parameters = mCamera.getParameters();
			    }	 catch (RuntimeException e) {
			        Log.e  ("Camera Error. Failed" , e.getMessage());
			       
			    } 
			}
	}
	
	private void turnOnFlash() {
		// Needs an open camera and parameters already read; it re-reads them from the camera so
		// earlier settings such as the preview size are kept, switches to torch mode, and starts
		// the preview.
		if (mCamera != null && parameters != null) {
			parameters = mCamera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

			mCamera.setParameters(parameters);
			mCamera.startPreview();
		}

	}
	
	private void turnOffFlash() {

		// Same guard as turnOnFlash; with no camera held nothing changes.
		if (mCamera != null && parameters != null) {
			parameters = mCamera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			mCamera.setParameters(parameters);
		}

	}
	
	/**
	 * MediaPlayer.create returns an already prepared player, or null if creation fails; positions
	 * outside 0 to 9 return null.
	 */
	public MediaPlayer returnSound(int positions) {
		   MediaPlayer mediaplayer = null;
	    	switch(positions)
	    	{
	    		case 0:
	    		   mediaplayer = MediaPlayer.create(getActivity(), R.raw.music1);
	    		   break;
	    		case 1:
	    		   mediaplayer = MediaPlayer.create(getActivity(), R.raw.music2);
	    		   break;
	    		case 2:
	    		   mediaplayer = MediaPlayer.create(getActivity(), R.raw.music3);
	    		   break;
	    		case 3:
	    		   mediaplayer = MediaPlayer.create(getActivity(), R.raw.music4);
	    		   break;
	    		case 4:
	    		   mediaplayer = MediaPlayer.create(getActivity(), R.raw.music5);
	    		   break;
	    		case 5:
	    		   mediaplayer = MediaPlayer.create(getActivity(), R.raw.music6);
	    		   break;
	    		case 6:
	    		   mediaplayer = MediaPlayer.create(getActivity(), R.raw.music7);
	    		   break;
	    		case 7:
	    		   mediaplayer = MediaPlayer.create(getActivity(), R.raw.music8);
	    		   break;
	    		case 8:
	    		   mediaplayer = MediaPlayer.create(getActivity(), R.raw.music9);
	    		   break;
	    		case 9:
	    		   mediaplayer = MediaPlayer.create(getActivity(), R.raw.music10);
	    		   break;
	    		default:
	    		   break;

	    	}
			return mediaplayer;
	   }

    private List<ItemObject> getAllItemList(){

        // Built from trackNames in the same order that returnSound uses.
        List<ItemObject> allItems = new ArrayList<ItemObject>();
        allItems.add(new ItemObject(trackNames[0], R.drawable.ic_audiotrack_black));
        allItems.add(new ItemObject(trackNames[1], R.drawable.ic_audiotrack_black));
        allItems.add(new ItemObject(trackNames[2], R.drawable.ic_audiotrack_black));
        allItems.add(new ItemObject(trackNames[3], R.drawable.ic_audiotrack_black));
        allItems.add(new ItemObject(trackNames[4], R.drawable.ic_audiotrack_black));
        allItems.add(new ItemObject(trackNames[5], R.drawable.ic_audiotrack_black));
        allItems.add(new ItemObject(trackNames[6], R.drawable.ic_audiotrack_black));
        allItems.add(new ItemObject(trackNames[7], R.drawable.ic_audiotrack_black));
        allItems.add(new ItemObject(trackNames[8], R.drawable.ic_audiotrack_black));
        allItems.add(new ItemObject(trackNames[9], R.drawable.ic_audiotrack_black));

        return allItems;
    }
}
