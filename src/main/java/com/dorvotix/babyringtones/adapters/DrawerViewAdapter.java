/*
 * Feeds the navigation drawer's RecyclerView with one header row followed by one row per title,
 * each paired with the icon at the same index in the TypedArray. Rows are typed by position:
 * position 0 always inflates the header layout and every later position inflates an item row. Each
 * ViewHolder handles clicks on its own row by adapter position. Depending on the row, it opens a
 * fragment in MenuActivity, possibly after an interstitial ad, or calls the shared ads helper for
 * more apps, rating or sharing, and then closes the drawer. The titles array must be in the same
 * order as those click cases for labels to match actions.
 */
package com.dorvotix.babyringtones.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvotix.babyringtones.MenuActivity;
import com.dorvotix.babyringtones.MenuClasses.AdsId;
import com.dorvotix.babyringtones.R;
import com.dorvotix.babyringtones.favorities.favorite_list;
import com.dorvotix.babyringtones.videos.chooseBack;
import com.google.android.gms.ads.AdListener;

public class DrawerViewAdapter extends RecyclerView.Adapter<DrawerViewAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    String[] titles;
    TypedArray icons;
    Context context;
int randomNumber;
    /**
     * context loads the font and, on clicks, is cast to MenuActivity, so it must be that activity.
     */
    public DrawerViewAdapter(String[] titles, TypedArray icons, Context context) {
        this.titles = titles;
      this.icons=icons;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Only the header's title gets its typeface here; item rows get theirs in
        // onBindViewHolder.
        if (viewType == TYPE_ITEM) {
            View itemLayout = layoutInflater.inflate(R.layout.drawer_item_layout, null);
            holder = new ViewHolder(itemLayout, viewType,  context);
        } else if (viewType == TYPE_HEADER) {
            View itemHeader = layoutInflater.inflate(R.layout.header_layout, null);
            TextView title = (TextView) itemHeader.findViewById(R.id.title);
            title.setTypeface(Typeface.createFromAsset(context.getAssets(),"abeezreg.otf"));
            holder = new ViewHolder(itemHeader, viewType,  context);
        }

        return holder;


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 0 is the header, whose holder has no title or icon views, so only later
        // positions are bound. Those positions are shifted by one: for example, position 3 shows
        // titles[2] and the icon at index 2.
        if (position != 0) {
            holder.navTitle.setText(titles[position - 1]);
            holder.navTitle.setTypeface(Typeface.createFromAsset(context.getAssets(),"abeezreg.otf"));

            // getResourceId returns the default -1 when index position-1 holds no resource.
            holder.navIcon.setImageResource(icons.getResourceId(position-1, -1));

        }
    }

    @Override
    public int getItemCount() {
        return titles.length + 1; // the number of items in the list will be +1 the titles including the header view.
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView navTitle;
        ImageView navIcon;

        Context context;

        public ViewHolder(View drawerItem, int itemType, Context context) {
            super(drawerItem);
          this.context = context;
            drawerItem.setOnClickListener(this);

            if (itemType == TYPE_ITEM) {

                navTitle = (TextView) itemView.findViewById(R.id.tv_NavTitle);
                navIcon = (ImageView) itemView.findViewById(R.id.iv_NavIcon);

            }


        }

        @Override
        public void onClick(View v) {
            MenuActivity mainActivity = (MenuActivity) context;
            mainActivity.getSupportFragmentManager().beginTransaction();

            // Cases follow adapter position, header included: 0 is the header and does nothing, 1
            // and 2 open screens, and 3 to 5 call the ads helper.
            switch (getAdapterPosition()){
                case 0:

                    break;
                case 1:
                    // If an interstitial is ready, it is shown and the screen opens only when it
                    // closes; otherwise the screen opens at once. Both paths then request a new
                    // interstitial so a later click may show one.
                    if (MenuActivity.getInstance().mInterstitialAd.isLoaded()) {



                        MenuActivity.getInstance().mInterstitialAd.show();
                        MenuActivity.getInstance().mInterstitialAd.setAdListener(new AdListener() {

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                MenuActivity.getInstance().fragmentSelection(new chooseBack());
                                MenuActivity.getInstance().requestNewInterstitial();
                            }
                        });
                    }else {
                        MenuActivity.getInstance().fragmentSelection(new chooseBack());
                        MenuActivity.getInstance().requestNewInterstitial();

                    }


                    break;
                case 2:

                    if (MenuActivity.getInstance().mInterstitialAd.isLoaded()) {



                        MenuActivity.getInstance().mInterstitialAd.show();
                        MenuActivity.getInstance().mInterstitialAd.setAdListener(new AdListener() {

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                MenuActivity.getInstance().fragmentSelection(new favorite_list());
                                MenuActivity.getInstance().requestNewInterstitial();
                            }
                        });
                    }else {
                        MenuActivity.getInstance().fragmentSelection(new favorite_list());
                        MenuActivity.getInstance().requestNewInterstitial();

                    }

                    break;

                case 3:
                    MenuActivity.getInstance().ads_util.moreApp();
                break;
                case 4:
                    MenuActivity.getInstance().ads_util.rateUs();

                    break;
                case 5:
                    MenuActivity.getInstance().ads_util.shareApp();

                    break;
            }



            // Runs after every case, including a header click, so the drawer closes even while an
            // ad is still on screen.
            mainActivity.drawerLayout.closeDrawers();
        }
    }
}
