/*
 * Checks whether the device's GPS location provider is enabled and opens the system location
 * settings screen. Both methods catch exceptions and print them.
 */
package com.ixvador.qijianghelp.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class GpsUtil {

    //得到程序中GPS当前状态
    public static final boolean isOPen(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            //通过GPS卫星定位
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            //通过WLAN或移动网络确定的位置
            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // The result depends on the GPS provider alone; the network provider value has no
            // effect on it.
            return gps;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the service lookup or the provider query throws; GPS is then reported as
        // off.
        return false;
    }

    //打开GPS设置页面
    public static final void openGPS(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // If no activity can be started here, the exception is printed and otherwise ignored.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
