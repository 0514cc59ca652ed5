/*
 * Holds the views of one favorites grid item and opens the player when the item is tapped. The tap
 * passes the text of the number view to a new playerView under the key "number".
 */
package com.dorvotix.babyringtones.favorities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvotix.babyringtones.MenuActivity;
import com.dorvotix.babyringtones.R;
import com.dorvotix.babyringtones.playerView;

public class FavouriteHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{

    public TextView countryName;

    public ImageView countryPhoto;
    public TextView countryNumber;
    public Context cnt;

    /**
     * The click listener is set on the whole item view, so a tap anywhere on the item triggers
     * onClick.
     */
    public FavouriteHolder(View itemView, Context context)
    {

        super(itemView);
        this.cnt=context;
        itemView.setOnClickListener(this);
        countryName = (TextView) itemView.findViewById(R.id.country_name);

        countryPhoto = (ImageView) itemView.findViewById(R.id.country_photo);

        countryNumber = (TextView) itemView.findViewById(R.id.country_number);
    }


    @Override
    public void onClick(View view) {


        // The fragment is handed to fragmentSelection before setArguments is called, so the bundle
        // is attached only after the handoff.
        Bundle bundle = new Bundle();
        bundle.putString("number", countryNumber.getText().toString());
        playerView playerClass = new playerView();
        ((MenuActivity)cnt).fragmentSelection(playerClass);
        playerClass.setArguments(bundle);


    }
}
