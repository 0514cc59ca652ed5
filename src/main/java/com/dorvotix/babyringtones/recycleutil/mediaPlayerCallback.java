/*
 * Single-method callback that passes an int position; RecordVideo implements it to switch
 * background tracks.
 */
package com.dorvotix.babyringtones.recycleutil;

public interface mediaPlayerCallback {
	public void mediaPlayerPosition(int position);
}
