/*
 * Reads the phone numbers stored in the device contacts. getPhone queries the contacts phone-data
 * table for the number column only and collects one string per row, in the order the provider
 * returns them.
 */
package com.ixvador.qijianghelp.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public class PhoneUtil {

    private Context context;
    private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;//和data1一样
    public static final String NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    /**
     * One contact with several numbers gives several entries, and repeated numbers are not merged.
     * The query needs the contacts read permission to be granted.
     */
    public List<String> getPhone() {
        List<String> phoneList = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        String[] projection = new String[]{NUM};
        Cursor cursor = resolver.query(phoneUri, projection, null, null, null);
        while (cursor.moveToNext()) {
            String number = cursor.getString(cursor.getColumnIndex(NUM));
            phoneList.add(number);
        }
        cursor.close();
        return phoneList;
    }


}
