/*
 * Shows a recorded video in a dialog with a title field, then either renames or discards the file.
 * newInstance and onCreate set the static currentFileName, which onCreateDialog uses for the video
 * URI and the prefilled title. Accept passes the old and new base names to renameFile, and Discard
 * hands the file in the app folder to AdsId helpers and MenuActivity.scanGallery. Dismissal
 * returns the screen orientation to user control.
 */
package com.dorvotix.babyringtones.videos;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.dorvotix.babyringtones.MenuActivity;
import com.dorvotix.babyringtones.MenuClasses.AdsId;
import com.dorvotix.babyringtones.R;
import com.github.rtoshiro.view.video.FullscreenVideoLayout;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FilenameUtils;

public class reviewVideo extends DialogFragment{
   
    private EditText et;
    FullscreenVideoLayout videoLayout;
    Uri videoUri;
    /**
     * Static, so every instance shares it and sees whatever the latest newInstance or onCreate
     * stored.
     */
    private static String currentFileName;
    AdsId utillObject;
    public static reviewVideo newInstance(String name) {
        // Stored without extension here, but onCreate then replaces it with the full "name"
        // argument, so the dialog code sees the name as it was passed in.
        currentFileName = FilenameUtils.removeExtension(name);
        Log.i("cur File name", currentFileName);
    	Bundle args = new Bundle();
        reviewVideo fragment = new reviewVideo();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading the argument back lets a fragment recreated by the system recover the name even
        // though newInstance is not called again.
        if (getArguments() != null) {
            currentFileName = getArguments().getString("name");
        }
        utillObject = new AdsId(getActivity());
    }
    

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.ic_launcher)
		.setTitle("Reviewing");
		builder.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				File sdcard = Environment.getExternalStorageDirectory();
				File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AdsId.dirName);
  	
				// Only the last path segment of currentFileName is kept and joined to the app
				// folder; ".../X/clip1.mp4" becomes Pictures/<dirName>/clip1.mp4.
				File file4name=new File(currentFileName);
				
				File fromF= new File(mediaStorageDir+"/"+file4name.getName());
	    	    Log.i("file to delete", fromF.toString());
  	    	    File toF=new File(sdcard,"file.txt");
  	    	    
  	    	    utillObject.removeMediaFile(getActivity(), fromF);
  	    	    utillObject.addMedia(getActivity(), toF);
  	    	    utillObject.mediaScanner(getActivity(), fromF, toF);
  	    	    ((MenuActivity) getActivity()).scanGallery(fromF);
  	    	    dialog.dismiss();
					
				}
		});

		builder.setNegativeButton("Accept", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Both names are passed without extension and renameFile adds ".mp4" back, so
				// "clip1.mp4" with the title "bath" becomes bath.mp4 in the same folder.
				renameFile(FilenameUtils.removeExtension(new File(currentFileName).getName()), et.getText().toString());
				dialog.dismiss();
		    
				}
			});
        View v   = getActivity().getLayoutInflater().inflate(R.layout.review_layout, null);
        videoLayout = (FullscreenVideoLayout) v
                .findViewById(R.id.videoview);
        
        videoLayout.setActivity(getActivity());
        videoUri=Uri.parse(currentFileName);
        // setVideoURI can throw IOException; it is only printed, and the dialog is still built
        // with its title field.
        try {
			videoLayout.setVideoURI(videoUri);
		} catch (IOException e) {
			e.printStackTrace();
		}

        et = (EditText) v.findViewById(R.id.et_title);
        et.setText(FilenameUtils.removeExtension(new File(currentFileName).getName()));
        builder.setView(v);
        return builder.create();
    }
    
    
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
	}
    
    @Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Runs however the dialog closes, through Accept, Discard or back, so orientation always
		// returns to the user's setting.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
	}

    private void renameFile(String from, String to){
    	// An unchanged title returns before any file or media entry is touched.
    	if(to.equals(from))
    		return;
      	File sdcard = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AdsId.dirName);
   	    File fromF= new File(sdcard,from + ".mp4");
   	    File toF=new File(sdcard, to + ".mp4");
   	    // The rename comes first. The old media entry is then removed and the new file added. A
   	    // name already taken, or a failed rename, changes nothing.
   	    if (toF.exists() || !fromF.renameTo(toF))
   	    	return;
   	    utillObject.removeMediaFile(getActivity(), fromF);
	    utillObject.addMedia(getActivity(), toF);
	    utillObject.mediaScanner(getActivity(), fromF, toF);
      }
	
}
