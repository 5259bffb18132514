package com.koloce.kulibrary.libbeen;

/** A String extra handed to the next screen. */
public class StringKeyValue {
    public final String key;
    public final String value;

    public StringKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
