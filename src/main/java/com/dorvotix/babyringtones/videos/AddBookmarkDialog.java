/*
 * Renames an .mp4 file in a folder under the public Pictures directory and tells the host activity
 * when the rename worked. newInstance strips the extension and stores the bare name in a static
 * field and in the arguments, and onCreate reads it back. onCreateDialog fills an EditText with
 * that name, and OK passes the old and edited names to renameFile. The host must implement
 * updateCursor, which onAttach checks by cast, and it gets sendFlag(true) only after a successful
 * rename.
 */
package com.dorvotix.babyringtones.videos;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dorvotix.babyringtones.MenuClasses.AdsId;
import com.dorvotix.babyringtones.R;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class AddBookmarkDialog extends DialogFragment {
	/**
	 * Static, so every instance shares it; newInstance and onCreate both write it, and the OK
	 * handler reads it as the old name.
	 */
	private static String currentFileName;

	private EditText et;
	/**
	 * Host activity, set in onAttach and cleared in onDetach.
	 */
	updateCursor mCallback;
	AdsId objectAds;

	public interface updateCursor {
		void sendFlag(boolean flag);
	}

	public AddBookmarkDialog() {
	}

	public static AddBookmarkDialog newInstance(String name) {
		// For example, "clip.mp4" becomes "clip"; renameFile adds ".mp4" back to rebuild both
		// paths.
		currentFileName = FilenameUtils.removeExtension(name);
		Log.i("cur File name", currentFileName);
		Bundle args = new Bundle();
		AddBookmarkDialog fragment = new AddBookmarkDialog();
		args.putString("name", currentFileName);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
		// super.onStart() shows the dialog, and the AlertDialog buttons exist only from then on,
		// so these lookups must come after it.
		Button btn_positive = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
		btn_positive.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		btn_positive.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
		Button btn_negative = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE);
		btn_negative.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		btn_negative.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_dark));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Reading the arguments makes the shared field match this instance's name.
			currentFileName = getArguments().getString("name");
		}
		objectAds = new AdsId(getActivity());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    builder.setTitle("Rename File");
	    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The text is used as typed; an empty field gives the target name ".mp4".
				renameFile(currentFileName, et.getText().toString());
				dismiss();
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dismiss();
			}
		});

	    LayoutInflater inflater = getActivity().getLayoutInflater();
		View rootView = inflater.inflate(R.layout.dialog_bookmark, null);

		// Kept as a field because the OK listener reads it when the dialog is closed.
		et = (EditText)rootView.findViewById(R.id.et_title);
		et.setText(currentFileName);
	    builder.setView(rootView);
	    return builder.create();
	}

	/**
	 * Does nothing when the new name equals the old one, is already taken, or the rename fails.
	 * Otherwise the file is renamed first, then
	 * the old media entry is removed and the new one added. Only after that is the host told via
	 * sendFlag(true).
	 */
	private void renameFile(String file_name, String new_name) {
		if (!new_name.equals(file_name)) {
			// Same folder for both names: Pictures/AdsId.dirName.
			File sdcard = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AdsId.dirName);
			File from = new File(sdcard, file_name+".mp4");
			File to = new File(sdcard, new_name+".mp4");

			// If the target exists, renameTo is never attempted; a failed renameTo also leaves the
			// media entries and host untouched.
			if (to.exists() || !from.renameTo(to))
				return;
			AdsId.removeMediaFile(getActivity(),from);
			AdsId.addMedia(getActivity(), to);

			objectAds.mediaScanner(getActivity(), from, to);
			sendFlag(true);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Fails at attach time rather than later in sendFlag when the host lacks
			// updateCursor.
			mCallback = (updateCursor) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement this method");
		}
	}

	@Override
	public void onDetach() {
		mCallback = null;
		super.onDetach();
	}

	/**
	 * Forwards to the activity captured in onAttach.
	 */
	public void sendFlag(boolean flag) {
		Log.i("in Dialog", "" + flag);
		mCallback.sendFlag(flag);
	}
}
