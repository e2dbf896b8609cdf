/*
 * Static helpers that report device details: the model and manufacturer from android.os.Build, the
 * SDK level as a decimal string, fixed strings for the OS and platform, and the per-device
 * ANDROID_ID from secure settings.
 */
package gardaza.adhaarcardtest;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class Device {

    public static String getDeviceModel(){
        return android.os.Build.MODEL;
    }

    public static String getDeviceManufacturer(){
        return android.os.Build.MANUFACTURER;
    }
    public static String getDeviceOS(){
        return "Android";
    }

    public static String getPlatform(){
        return "Test Platform";
    }

    public static String getUniqueID(Context context){
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return android_id;
    }

    public static String getDeviceOSVersion()
    {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

}
