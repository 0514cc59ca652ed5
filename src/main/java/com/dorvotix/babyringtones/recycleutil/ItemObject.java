package com.dorvotix.babyringtones.recycleutil;

/**
 * One grid or list cell: a name, a drawable id and, for favourites, the sound's index.
 */
public class ItemObject {
    private String name;
    private int photo;
    private int position;

    public ItemObject(String name, int photo) {
        this.name = name;
        this.photo = photo;
    }

    public ItemObject(String name, int photo, int position) {
        this(name, photo);
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public int getPhoto() {
        return photo;
    }

    public int getPosition() {
        return position;
    }
}
