/*
 * Lists the favorites stored in the database as a horizontal grid with a banner ad and a
 * user-chosen background. onCreateView sets up the ad, the database handler, the background and
 * the item list in that order, then binds a FavoriteAdapter. Each stored record's phone-number
 * field is parsed as an index into the img table.
 */
package com.dorvotix.babyringtones.favorities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvotix.babyringtones.DataBase.Contact;
import com.dorvotix.babyringtones.DataBase.DatabaseHandler;
import com.dorvotix.babyringtones.MenuClasses.AdsId;
import com.dorvotix.babyringtones.MenuClasses.TinyDB;
import com.dorvotix.babyringtones.R;
import com.dorvotix.babyringtones.adapters.FavoriteAdapter;
import com.dorvotix.babyringtones.recycleutil.ItemObject;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class favorite_list extends Fragment{

	/**
	 * With horizontal orientation, the span count sets the number of rows, so items fill four rows
	 * and then scroll sideways.
	 */
	int spanCount=4;
	RelativeLayout ParentLayout;
	int soundPositions;
	private TextView appName;
	RecyclerView recyclerView;
	private GridLayoutManager lLayout;
	public List<ItemObject> rowListItem;
	RecyclerView.Adapter recyclerViewAdapter;
	TinyDB tinydb ;
	/**
	 * The 27 entries are reached by position from stored numbers, so indices from 0 to 26 are
	 * valid.
	 */
	int[] img = {R.drawable.angry_cat,
			R.drawable.bear_soundbible,
			R.drawable.cow_sms,
			R.drawable.cute_cat_song,

			R.drawable.dog_barking,
			R.drawable.dog_tone,
			R.drawable.dolphins,

			R.drawable.donkey,
			R.drawable.elephant,
			R.drawable.fox_sound,
			R.drawable.goat,
			R.drawable.happy_birthday_woof_woof,
			R.drawable.horse,
			R.drawable.jaguar,
			R.drawable.lion_sms,
			R.drawable.loin,
			R.drawable.animal_songs,
			R.drawable.on_the_farm,
			R.drawable.owl_hooting,
			R.drawable.puppy_barking_ds,
			R.drawable.red_carlos,
			R.drawable.scream_cat,
			R.drawable.tree_frog_stephan,
			R.drawable.turkey_gobble,
			R.drawable.whale_sound,
			R.drawable.wolf,
			R.drawable.zebra};

	String[] soundNames = {
			"Angry Cat",//0
			"Bear Sound",
			"Cow",
			"Cat Song",
			"Dog Barking",

			"Dog Tone",//5
			"Dolphins",
			"Donkey",
			"Elephant",
			"Fox Sound",
			"Goat",//10
			"Birthday",
			"Horse",
			"Jaguar",
			"Lion Sms",
			"Loin",//15
			"Animal Songs",
			"The Farm",
			"Owl Hooting",
			"Puppy Barking",
			"Red Carlos",//20
			"Scream Cat",
			"Frog Stephan",
			"Turkey Gobble",
			"Whale Sound",
			"Wolf",//25
			"Zebra"
	};

	DatabaseHandler db;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View inView =   inflater.inflate(R.layout.favorite_list, container,false);
		BannerAdmob(inView);
		// The handler must exist before getAllItemList runs, and both ParentLayout and tinydb must
		// be set before setbackground.
		db = new DatabaseHandler(getActivity());
		ParentLayout=(RelativeLayout)inView.findViewById(R.id.playerBack);
		recyclerView = (RecyclerView)inView.findViewById(R.id.recycler_view);

		tinydb = new TinyDB(getActivity());
		setbackground();
		rowListItem = getAllItemList();
		lLayout = new GridLayoutManager(getActivity(), spanCount);

		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(),
				spanCount, GridLayoutManager.HORIZONTAL, false));

		FavoriteAdapter rcAdapter = new FavoriteAdapter(getActivity(), rowListItem);
		recyclerView.setAdapter(rcAdapter);

		return inView;
	}


	/**
	 * Builds one item per stored contact, keeping database order.
	 */
	private List<ItemObject> getAllItemList(){

		List<ItemObject> allItems = new ArrayList<ItemObject>();

		List<Contact> contacts = db.getAllContacts();
		for (Contact cn : contacts) {

			// The phone number string must hold a whole number from 0 to 26: "4" selects
			// dog_barking and stores 4 as the item's number, while a non-numeric string throws
			// NumberFormatException and an out-of-range one throws ArrayIndexOutOfBoundsException.
			allItems.add(new ItemObject(cn.getName(),img[Integer.valueOf(cn.getPhoneNumber())], Integer.valueOf(cn.getPhoneNumber())));
			String log = "Id: "+cn.getID()+" ,Name: " + cn.getName() + " ,Phone: " + cn.getPhoneNumber();
			Log.d("Name: ", log);
			Log.d("list items", ""+allItems);
		}

		return allItems;
	}

	/**
	 * Maps a stored choice from 0 to 7 to a background; the numbering is not in order (0 gives
	 * back7 and 6 gives back1), and any other value, including an unset one, falls back to back7.
	 */
	public void setbackground() {
		int backPos = tinydb.getInt(AdsId.changeBk_key);

		if (backPos == 0) {
			ParentLayout.setBackgroundResource(R.drawable.back7);
		} else if (backPos == 1) {
			ParentLayout.setBackgroundResource(R.drawable.back2);
		}
		else if (backPos == 2) {
			ParentLayout.setBackgroundResource(R.drawable.back3);
		}
		else if (backPos == 3) {
			ParentLayout.setBackgroundResource(R.drawable.back4);
		}
		else if (backPos == 4) {
			ParentLayout.setBackgroundResource(R.drawable.back5);

		}
		else if (backPos == 5) {
			ParentLayout.setBackgroundResource(R.drawable.back6);

		}
		else if (backPos == 6) {
			ParentLayout.setBackgroundResource(R.drawable.back1);

		}

		else if (backPos == 7) {
			ParentLayout.setBackgroundResource(R.drawable.back8);

		}
		else {
			ParentLayout.setBackgroundResource(R.drawable.back7);

		}

	}

	/**
	 * Loads a default ad request into the layout's adView, which must be present in favorite_list.
	 */
	public void BannerAdmob(View inView)
	{

		AdView adView = (AdView) inView.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);
	}

}
