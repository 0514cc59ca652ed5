/*
 * Asks before leaving by showing an AlertDialog hosted in a DialogFragment.
 */
package com.dorvotix.babyringtones;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The exit question: Yes finishes the activity, No closes the dialog.
 */
public class MyDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Finishing the host activity also takes the dialog with it.
                        getActivity().finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // dismiss removes both the dialog and this fragment, so the activity keeps
                        // running. The back-button test checks that neither the dialog is showing
                        // nor the activity is finishing.
                        dismiss();
                    }
                })
                .create();
    }
}
