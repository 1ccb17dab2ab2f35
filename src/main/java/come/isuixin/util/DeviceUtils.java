/*
 * Reads the IP and ANDROID_ID sent with orders; both methods log any failure and fall back to "".
 */
package come.isuixin.util;

import android.content.Context;
import android.provider.Settings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 说明：下单时上传的设备IP和设备号，取不到时为""
 */

public class DeviceUtils {

    /**
     * 第一个非回环的IPv4地址（WiFi或移动网络），没有时为""
     */
    public static String getIp(Context context) {
        try {
            // Interfaces and addresses are walked in the order the system lists them, and the
            // first match wins.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // A 4-byte address is IPv4; 16-byte IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.log("获取IP异常", e.toString());
        }
        return "";
    }

    /**
     * 设备号（ANDROID_ID），没有时为""
     */
    public static String getDeviceNum(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null id is mapped to "" so callers always get a string.
            return androidId == null ? "" : androidId;
        } catch (Exception e) {
            Logger.log("获取设备号异常", e.toString());
        }
        return "";
    }
}
