/*
 * Reads and writes the app's user settings through paired static getters and setters keyed by
 * fixed strings, all kept in one private SharedPreferences file named APP_SETTINGS. Each getter
 * supplies a default when nothing is stored yet. Each setter writes with commit(), which blocks
 * until the value is saved, so a read made right after, even from a restarted process, sees it.
 */
package gardaza.adhaarcardtest;

import android.content.Context;
import android.content.SharedPreferences;

public class ApplicationSettings {

    private static String SETTINGS_NAME = "APP_SETTINGS";

    /**
     * Plain static flag held in memory only; it is not stored in the preferences and is true again
     * whenever the process starts.
     */
    public static boolean showUpdate = true;

    public static String getAppLanguage(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);

        // Defaults to "en" until setAppLanguage stores a code under the same "lang" key.
        String language = preferences.getString("lang","en");

        return language;
    }

    public static void setAppLanguage(Context context, String language) {
        SharedPreferences pref = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("lang",language);
        editor.commit(); // commit changes

    }

    public static String getGCM(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        // An empty string means no id has been stored yet.
        return preferences.getString("gcm_id","");
    }

    public static void setGCM(Context context,String gcm_id){
        SharedPreferences pref = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("gcm_id", gcm_id);
        editor.commit(); // commit changes
    }


    public static String getQuesLanguage(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);

        // Kept apart from the app language, and also defaults to "en".
        String quesLang = preferences.getString("ques_lang","en");

        return quesLang;
    }

    public static void setQuesLanguage(Context context, String quesLang) {
        SharedPreferences pref = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("ques_lang",quesLang);
        editor.commit(); // commit changes

    }

    public static boolean isLanguageShowPageVisible(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);

        // Defaults to false; otherwise returns whatever changeLanguageShowPage last wrote.
        boolean show_page = preferences.getBoolean("show_language_change_page",false);

        return show_page;
    }


    public static void changeLanguageShowPage(Context context, boolean showPage) {
        SharedPreferences pref = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("show_language_change_page",showPage);
        editor.commit(); // commit changes

    }

    public static boolean isFirstTime(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);

        // Defaults to true, so a fresh install reports a first run until setFirstTime(context,
        // false) is called.
        boolean isFirstTime = preferences.getBoolean("first_time",true);

        return isFirstTime;
    }

    public static void setFirstTime(Context context,boolean isFirstTime) {
        SharedPreferences pref = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("first_time",isFirstTime);
        editor.commit(); // commit changes

    }

    public static String getLastAppCode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        // Stored as a string, defaulting to "1" before any version code has been saved.
        String value =preferences.getString("app_version_code","1");
        return value;
    }

    public static void setLastAppCode(Context context,String lastVersion){
        SharedPreferences pref = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("app_version_code", lastVersion);
        editor.commit(); // commit changes
    }


}
