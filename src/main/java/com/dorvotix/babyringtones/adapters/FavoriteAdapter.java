/*
 * Binds a list of ItemObject entries to favourite rows, showing each entry's name, its stored
 * position number and a photo loaded by Picasso. The list is kept by reference, not copied. The
 * item count and bound rows therefore follow whatever the caller puts in it, once the adapter is
 * notified.
 */
package com.dorvotix.babyringtones.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotix.babyringtones.R;
import com.dorvotix.babyringtones.favorities.FavouriteHolder;
import com.dorvotix.babyringtones.recycleutil.ItemObject;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<FavouriteHolder> {
    private List<ItemObject> itemList;
    private Context context;

    public FavoriteAdapter(Context context, List<ItemObject> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public FavouriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_items, null);
        FavouriteHolder rcv = new FavouriteHolder(layoutView,context);
        return rcv;
    }

    @Override
    public void onBindViewHolder(FavouriteHolder holder, int position) {
        holder.countryName.setText(itemList.get(position).getName());
        // String.valueOf is needed because TextView.setText(int) would treat the number as a
        // string resource id.
        holder.countryNumber.setText(String.valueOf(itemList.get(position).getPosition()));
        // The photo is requested at 150 by 150 pixels; the app icon shows while it loads and
        // replaces it if loading fails.
        Picasso.with(context).load(itemList.get(position).getPhoto())
                .placeholder(R.drawable.icon) // can also be a drawable
                .error(R.drawable.icon) // will be displayed if the image cannot be loaded
                .resize(150, 150) // resizes the image to these dimensions (in pixel)
                .into(holder.countryPhoto);
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
