package com.dorvotix.babyringtones.DataBase;

/**
 * One favourite row: the sound's name, and its index kept in the phone number column.
 */
public class Contact {
    int _id;
    String _name;
    String _phone_number;

    public Contact(String name, String phone_number) {
        this._name = name;
        this._phone_number = phone_number;
    }

    public Contact(int id, String name, String phone_number) {
        this(name, phone_number);
        this._id = id;
    }

    public int getID() {
        return this._id;
    }

    public String getName() {
        return this._name;
    }

    public String getPhoneNumber() {
        return this._phone_number;
    }
}
