package com.dorvotix.babyringtones.adapters;

import android.content.Context;

import com.dorvotix.babyringtones.favorities.FavouriteHolder;
import com.dorvotix.babyringtones.recycleutil.ItemObject;

import java.util.List;

/**
 * MenuActivity's sound grid: binds like FavoriteAdapter, with each item's index in the list as its
 * number, so a tap opens the player for that sound.
 */
public class RecyclerViewAdapter extends FavoriteAdapter {

    public RecyclerViewAdapter(Context context, List<ItemObject> itemList) {
        super(context, itemList);
    }

    @Override
    public void onBindViewHolder(FavouriteHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.countryNumber.setText(String.valueOf(position));
    }
}
