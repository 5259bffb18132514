// Stand-in for the AMap location SDK: a plain device stand-in that reports the last fix Android's LocationManager holds (GPS, network), with the address from Geocoder, every 2 s unless set to once.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (!option.onceLocation) handler.postDelayed(report, 2000);
        if (listener != null) listener.onLocationChanged(locate());
    }

    private AMapLocation locate() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            if (option.mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) best = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location net = option.mode == AMapLocationClientOption.AMapLocationMode.Device_Sensors ? null : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (best == null || net != null && net.getTime() > best.getTime()) best = net;
        } catch (SecurityException e) {
            return new AMapLocation(12, "缺少定位权限");
        }
        if (best == null) return new AMapLocation(13, "定位失败，没有可用的定位结果");
        // cityCode is never set here, so getCityCode stays empty, whereas the AMap SDK fills the
        // city code along with the address.
        AMapLocation result = new AMapLocation(best);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    result.city = a.getLocality() != null ? a.getLocality() : "";
                    result.district = a.getSubLocality() != null ? a.getSubLocality() : "";
                }
            } catch (IOException ignored) {
            }
        }
        return result;
    }
}
