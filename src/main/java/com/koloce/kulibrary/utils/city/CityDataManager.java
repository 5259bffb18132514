/*
 * Serves province, city and county lists from a JSON asset, which is parsed once on first use and
 * then cached. Every level comes from a scan of all records, keeping ids two characters longer
 * than the parent id that start with it. Provinces use an empty parent, so they are the
 * 2-character ids.
 */
package com.koloce.kulibrary.utils.city;

import com.google.gson.Gson;
import com.koloce.kulibrary.base.BaseApp;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区数据, 读自 assets/address.json
 */
public class CityDataManager {
    private static List<AddressBean> records;

    public static List<AddressBean> getProvinces() {
        return children("");
    }

    public static List<AddressBean> getCitys(String provinceId) {
        return children(provinceId);
    }

    public static List<AddressBean> getCounties(String cityId) {
        return children(cityId);
    }

    private static List<AddressBean> children(String parentId) {
        List<AddressBean> list = new ArrayList<>();
        for (AddressBean bean : records()) {
            // For parent "44" this keeps "4401" but not "440103" or "4501".
            if (bean.id.length() == parentId.length() + 2 && bean.id.startsWith(parentId)) list.add(bean);
        }
        return list;
    }

    /**
     * Synchronized, so two first calls at once parse the file only once.
     */
    private static synchronized List<AddressBean> records() {
        if (records == null) {
            try (Reader reader = new InputStreamReader(BaseApp.getContext().getAssets().open("address.json"), "utf-8")) {
                // Gson fills RECORDS from the JSON field of the same name.
                records = new Gson().fromJson(reader, Records.class).RECORDS;
            } catch (IOException e) {
                // A read failure becomes unchecked; records stays null, so the next call tries
                // again.
                throw new IllegalStateException(e);
            }
        }
        return records;
    }

    private static class Records {
        List<AddressBean> RECORDS;
    }
}
