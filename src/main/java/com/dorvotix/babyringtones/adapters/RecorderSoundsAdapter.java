/*
 * Binds a list of ItemObject entries to recorded-sound rows showing a name and a 100 by 100 pixel
 * photo. Every holder is handed the same mediaPlayerCallback supplied at construction. The list is
 * held by reference rather than copied, so getItemCount reflects its current size.
 */
package com.dorvotix.babyringtones.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvotix.babyringtones.R;
import com.dorvotix.babyringtones.recycleutil.ItemObject;
import com.dorvotix.babyringtones.recycleutil.mediaPlayerCallback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecorderSoundsAdapter extends RecyclerView.Adapter<RecorderHolder> {
private List<ItemObject> itemList;
    private Context context;
    /**
     * Shared by every RecorderHolder this adapter creates; because it is public it can be replaced
     * after construction, which affects only holders created afterwards.
     */
    public mediaPlayerCallback callBackInstanse;
    public RecorderSoundsAdapter(Context context, List<ItemObject> itemList,mediaPlayerCallback adapterCallback) {
        this.itemList = itemList;
        this.context = context;
        callBackInstanse=adapterCallback;
    }

    @Override
    public RecorderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recordsound_items, null);
        RecorderHolder rcv = new RecorderHolder(layoutView,context,callBackInstanse);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecorderHolder holder, int position) {
        holder.countryName.setText(itemList.get(position).getName());
        // Each row's photo comes from the item's getPhoto value, with the app icon shown while
        // loading and on failure.
        Picasso.with(context).load(itemList.get(position).getPhoto())
                .placeholder(R.drawable.icon) // can also be a drawable
                .error(R.drawable.icon) // will be displayed if the image cannot be loaded
                .resize(100, 100) // resizes the image to these dimensions (in pixel)
                .into(holder.countryPhoto);
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
