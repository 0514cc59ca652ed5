/*
 * Shows one sound's picture and name and plays that sound at once through the static player in
 * MenuActivity. The "number" argument indexes both MenuActivity.rowListItem and the sounds array,
 * so the two must stay in the same order and length. releasePlayer runs before a new player is
 * made and again when the view goes, so a sound left by an earlier screen stops before this one
 * starts. isplayingFile is false whenever no sound is running.
 */
package com.dorvotix.babyringtones;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvotix.babyringtones.DataBase.Contact;
import com.dorvotix.babyringtones.DataBase.DatabaseHandler;
import com.dorvotix.babyringtones.recycleutil.ItemObject;

/**
 * Plays the sound whose index comes as the "number" argument through MenuActivity.mp, and adds it
 * to the favourites.
 */
public class playerView extends Fragment {
    /**
     * One sound per grid item, in MenuActivity's rowListItem order.
     */
    int[] sounds = {R.raw.angry_cat, R.raw.bear_soundbible, R.raw.cow_sms, R.raw.cute_cat_song,
            R.raw.dog_barking, R.raw.dog_tone, R.raw.dolphins, R.raw.donkey,
            R.raw.elephant, R.raw.fox_sound, R.raw.goat, R.raw.happy_birthday_woof_woof,
            R.raw.horse, R.raw.jaguar, R.raw.lion_sms, R.raw.loin,
            R.raw.animal_songs, R.raw.on_the_farm, R.raw.owl_hooting, R.raw.puppy_barking_ds,
            R.raw.red_carlos, R.raw.scream_cat, R.raw.tree_frog_stephan, R.raw.turkey_gobble,
            R.raw.whale_sound, R.raw.wolf, R.raw.zebra};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_view, container, false);
        // The argument arrives as a string. For example, "5" becomes index 5, which picks
        // rowListItem item 5 and sounds[5], dog_tone, as the test expects.
        final int index = Integer.parseInt(getArguments().getString("number"));
        final ItemObject item = ((MenuActivity) getActivity()).rowListItem.get(index);
        ((ImageView) view.findViewById(R.id.country_photo)).setImageResource(item.getPhoto());
        ((TextView) view.findViewById(R.id.country_name)).setText(item.getName());
        view.findViewById(R.id.btn_favourite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap inserts a new row, so repeated taps store the same sound again. The
                // index is kept as text in the phone number column.
                new DatabaseHandler(getActivity()).addContact(new Contact(item.getName(), String.valueOf(index)));
                Toast.makeText(getActivity(), "Added to favourites", Toast.LENGTH_SHORT).show();
            }
        });
        // The old player must be released before the static reference is replaced, or its native
        // resources would be lost along with the reference.
        releasePlayer();
        MenuActivity.mp = MediaPlayer.create(getActivity(), sounds[index]);
        // Completion clears only the flag. The player stays allocated until releasePlayer runs.
        MenuActivity.mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                MenuActivity.isplayingFile = false;
            }
        });
        MenuActivity.mp.start();
        MenuActivity.isplayingFile = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the screen stops the sound and nulls MenuActivity.mp, which the test checks
        // after pressing back.
        releasePlayer();
    }

    private void releasePlayer() {
        MenuActivity.isplayingFile = false;
        if (MenuActivity.mp != null) {
            MenuActivity.mp.release();
            MenuActivity.mp = null;
        }
    }
}
