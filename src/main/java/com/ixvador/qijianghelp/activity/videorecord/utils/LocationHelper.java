/*
 * Static wrapper around a location client that asks for one high-accuracy fix with an address and
 * keeps the last result stored by the caller. Each getLocation destroys any earlier client before
 * starting a new one, so only the newest client is kept. The listener belongs to the caller. It
 * must pass the location to setLocationBean before getLocationBean, isNeedReLocation and
 * getCityAndDistrict can see it.
 */
package com.ixvador.qijianghelp.activity.videorecord.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位：发起一次定位，保存最近一次定位结果
 */
public class LocationHelper {
    private static AMapLocationClient mLocationClient;
    /**
     * One shared instance that is updated in place, so anyone holding it sees later updates. Its
     * fields start as empty strings.
     */
    private static final LocationBean mLocationBean = new LocationBean();

    public static void getLocation(Context context, AMapLocationListener listener) {
        stopLocationOption();
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationOption(new AMapLocationClientOption()
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                .setOnceLocation(true)
                .setNeedAddress(true));
        mLocationClient.setLocationListener(listener);
        mLocationClient.startLocation();
    }

    public static void stopLocationOption() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            // Set to null so that a second call does nothing.
            mLocationClient = null;
        }
    }

    public static void setLocationBean(AMapLocation location) {
        // Coordinates are stored as text through String.valueOf.
        mLocationBean.longitude = String.valueOf(location.getLongitude());
        mLocationBean.latitude = String.valueOf(location.getLatitude());
        mLocationBean.city = location.getCity();
        mLocationBean.cityCode = location.getCityCode();
        mLocationBean.district = location.getDistrict();
    }

    public static LocationBean getLocationBean() {
        return mLocationBean;
    }

    /** 还没有定位结果时需要重新定位 */
    public static boolean isNeedReLocation() {
        // Only latitude is checked. Before any setLocationBean call it is empty, so this returns
        // true.
        return mLocationBean.latitude.isEmpty();
    }

    public static String getCityAndDistrict() {
        // Joins the two with no separator.
        return mLocationBean.city + mLocationBean.district;
    }

    public static class LocationBean {
        private String longitude = "";
        private String latitude = "";
        private String city = "";
        private String cityCode = "";
        private String district = "";

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getDistrict() {
            return district;
        }
    }
}
