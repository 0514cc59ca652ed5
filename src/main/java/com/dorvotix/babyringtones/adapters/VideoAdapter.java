/*
 * Shows a list of device videos from a MediaStore cursor, one row per position, with a thumbnail,
 * a caption and three tap targets. For each row, getView moves the shared cursor to that position,
 * builds a content URI from the row's _ID and passes that URI to the path, name, date and duration
 * helpers. Play, share and thumbnail clicks all act on the URI captured for that row. The play
 * icon opens a popup whose rename entry needs the context to be an Activity and whose delete entry
 * needs it to be a MenuActivity.
 */
package com.dorvotix.babyringtones.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dorvotix.babyringtones.MenuActivity;
import com.dorvotix.babyringtones.MenuClasses.AdsId;
import com.dorvotix.babyringtones.R;
import com.dorvotix.babyringtones.videos.AddBookmarkDialog;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FilenameUtils;

/**
 * The cursor is shared across rows and repositioned on every bind, so row contents depend on
 * moveToPosition before any column read.
 */
public class VideoAdapter extends BaseAdapter {
	public Context vContext;
	public int totalCount;
	public Cursor vCursor;
	public int video_column_index;
	AdsId utillObject;

	public VideoAdapter(Context c, int count, Cursor cursor) {
		vContext = c;
		totalCount = count;
		vCursor = cursor;
		utillObject = new AdsId(vContext);
	}

	/**
	 * The row count comes from the constructor, not from the cursor, so totalCount must not exceed
	 * the cursor's row count or the column reads in getView run past the data.
	 */
	public int getCount() {
		return totalCount;
	}

	/**
	 * Returns the position itself rather than a data object.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns a new bitmap with the source pixels rotated about the origin, with filtering on; the
	 * source bitmap is left as it is.
	 */
	public static Bitmap RotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}

	/**
	 * Formats the file's last-modified time as a date in the default locale; returns null when no
	 * file exists at the path.
	 */
	public String getDate(String path) {
		File file = new File(path);
		String dateString = null;
		if (file.exists()) {
			Date lastModDate = new Date(file.lastModified());
			Log.i("Dated : ", lastModDate.toString());

			dateString = DateFormat.getDateInstance().format(lastModDate);
		}
		return dateString;
	}

	/**
	 * Same as getDate but keeps only the time of day; null for a missing file.
	 */
	public String getTime(String path) {
		File file = new File(path);
		String dateString = null;
		if (file.exists()) {
			Date lastModDate = new Date(file.lastModified());
			Log.i("Dated : ", lastModDate.toString());

			dateString = DateFormat.getTimeInstance().format(lastModDate);
		}
		return dateString;
	}

	/**
	 * Resolves a content URI to its file path through the DATA column; it reads the first row, so
	 * the URI must match at least one record.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Video.Media.DATA };
		Cursor cursor = vContext.getContentResolver().query(uri, projection,
				null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(column_index);
		cursor.close();
		return path;
	}

	/**
	 * Opens the clip just to read its length, then releases the player before formatting.
	 */
	public String getDuration(Uri uriOfFile) {
		MediaPlayer mp = MediaPlayer.create(vContext,
				Uri.parse(getPath(uriOfFile)));
		// A clip that the player cannot open shows no duration.
		if (mp == null)
			return "";
		int duration = mp.getDuration();
		mp.release();
		// Splits milliseconds into whole minutes and leftover seconds: 125000 ms gives 2 minutes
		// and 125 − 120 = 5 seconds, so "2 min, 5 sec".
		String time = String.format(
				"%d min, %d sec",
				TimeUnit.MILLISECONDS.toMinutes(duration),
				TimeUnit.MILLISECONDS.toSeconds(duration)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
								.toMinutes(duration)));

		return time;
	}

	/**
	 * Returns the last segment of the stored path, e.g. "/sdcard/Movies/clip.mp4" gives
	 * "clip.mp4"; returns null if the query finds no row.
	 */
	public String getRealName(Uri uri) {
		String file_name = null;
		Cursor cursor = vContext.getContentResolver().query(uri, null, null,
				null, null);
		if (cursor.moveToFirst()) {
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
			Uri URI = Uri.parse(cursor.getString(column_index));
			file_name = URI.getLastPathSegment();
		}
		cursor.close();
		return file_name;

	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView tv;
		final ImageView img;
		ImageView play, share;
		String fileFullPath;
		System.gc();

		// A view is inflated only when there is none to reuse; the child views are looked up again
		// on every bind.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) vContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.videos_item, parent, false);

		}
		tv = (TextView) convertView.findViewById(R.id.filesNames);
		img = (ImageView) convertView.findViewById(R.id.vid_thumb);
		play = (ImageView) convertView.findViewById(R.id.playicon);
		share = (ImageView) convertView.findViewById(R.id.shareicon);
		final Uri vedioUri;
		vCursor.moveToPosition(position);

		Log.i("cursor", "" + vCursor);
		fileFullPath = vCursor.getString(video_column_index);
		Integer id = vCursor.getInt(vCursor
				.getColumnIndex(MediaStore.Video.Media._ID));
		final Bitmap bmThumbnail;
		// Builds the row's content URI as the external video collection plus "/" plus the _ID,
		// e.g. ".../video/media/42".
		vedioUri = Uri
				.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + id);

		bmThumbnail = ThumbnailUtils.createVideoThumbnail(getPath(vedioUri),
				MediaStore.Images.Thumbnails.MICRO_KIND);
		// Every thumbnail is turned 270 degrees before it is shown; a clip without one shows none.
		final Bitmap bitmap = bmThumbnail == null ? null : RotateBitmap(bmThumbnail, 270f);
		img.setImageBitmap(bitmap);
		// The caption has three lines: the file name without its extension, the last-modified date
		// and the duration.
		tv.setText(FilenameUtils.removeExtension(getRealName(vedioUri)) + "\n"
				+ getDate(getPath(vedioUri)) + "\n" + getDuration(vedioUri));
		play.setTag(new Integer(position));
		// The listener captures vedioUri, so each popup acts on the video of the row it was
		// created for, even after the view is reused.
		play.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(final View view) {
				@SuppressWarnings("deprecation")
				PopupMenu popup = new PopupMenu(vContext, view);
				// Inflating the Popup using xml file
				popup.getMenuInflater().inflate(R.menu.pop_up, popup.getMenu());

				popup.show();

				// registering popup with OnMenuItemClickListener
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					public boolean onMenuItemClick(MenuItem item) {
						switch (item.getItemId()) {
						// Opens a dialog preloaded with the current file name; the cast fails
						// unless the adapter's context is an Activity.
						case R.id.rename:
							AddBookmarkDialog dialogFragment = AddBookmarkDialog
									.newInstance(getRealName(vedioUri));
							dialogFragment.show(((Activity) vContext)
									.getFragmentManager(), "");

							break;

						// Passes the video's file and a "file.txt" entry in the external storage
						// root to the AdsId helpers, then sets MenuActivity's update flag to true.
						case R.id.delete:
							Log.i("file in adapter",
									utillObject.getVidPath(vedioUri));
							File fromF = new File(
									utillObject.getVidPath(vedioUri));
							File sdcard = Environment
									.getExternalStorageDirectory();
							File toF = new File(sdcard, "file.txt");
							AdsId.removeMediaFile(vContext, fromF);
							AdsId.addMedia(vContext, toF);
							utillObject.mediaScanner(vContext, fromF, toF);
							((MenuActivity) vContext).updateFlag(true);

							break;

						}
						return true;
					}
				});
			}

		});

		share.setTag(new Integer(position));
		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ShareVideo(vedioUri);
			}
		});
		img.setTag(new Integer(position));

		img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PlayVideo(vedioUri);
			}
		});

		return convertView;
	}

	/**
	 * Sends the content URI itself, typed as MP4, through a chooser titled "share".
	 */
	public void ShareVideo(Uri myVideo) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("video/mp4");
		share.putExtra(Intent.EXTRA_STREAM, myVideo);
		vContext.startActivity(Intent.createChooser(share, "share"));

	}

	/**
	 * The path and file name are only logged; the view intent is given the content URI, not the
	 * file.
	 */
	public void PlayVideo(Uri myVideo) {

		String Fpath = getPath(myVideo);
		File file = new File(Fpath);
		String filename = file.getName();
		Log.i("uri", file.toString() + " " + filename);
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(myVideo, "video/mp4");
		vContext.startActivity(intent);
	}

}
