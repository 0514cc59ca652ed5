/*
 * Binds one recycler row's name and photo views and handles its taps. The holder is itself the
 * row's click listener, and it passes the row's adapter position to the mediaPlayerCallback,
 * leaving the choice of what to play to that callback.
 */
package com.dorvotix.babyringtones.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvotix.babyringtones.R;
import com.dorvotix.babyringtones.recycleutil.mediaPlayerCallback;

/**
 * Row of the recorder's track list; a tap reports the row's position to the callback.
 */
public class RecorderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView countryName;
    public ImageView countryPhoto;
    public Context cnt;
    mediaPlayerCallback callback;

    public RecorderHolder(View itemView, Context context, mediaPlayerCallback callback) {
        super(itemView);
        this.cnt = context;
        this.callback = callback;
        itemView.setOnClickListener(this);
        countryName = (TextView) itemView.findViewById(R.id.country_name);
        countryPhoto = (ImageView) itemView.findViewById(R.id.country_photo);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition gives the row's current place in the adapter, even after items move.
        // It returns RecyclerView.NO_POSITION (-1) while the row's position is not yet known.
        callback.mediaPlayerPosition(getAdapterPosition());
    }
}
