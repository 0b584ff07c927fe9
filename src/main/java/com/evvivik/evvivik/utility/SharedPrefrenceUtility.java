/*
 * Keeps one boolean flag in a private preferences file that every method here opens by the same
 * name, so clearing the file also resets the flag.
 */
package com.evvivik.evvivik.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefrenceUtility {

    private static final String APP_PREF = "WHATSUP_BANGALORE";
    public final static String FIRST_TIME = "FIRSTTIME";

    public static void clearSP(Context context){
        SharedPreferences preferences = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes every key in the file, not just the flag; commit writes before returning.
        editor.clear().commit();
    }

    public static void setFirstTime(Context context, Boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The Boolean is unboxed here, so a null value throws NullPointerException.
        editor.putBoolean(FIRST_TIME,value).commit();
    }

    public static Boolean getFirstTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(APP_PREF, Context.MODE_PRIVATE);
        // Reads false when the flag was never set or after clearSP.
        return preferences.getBoolean(FIRST_TIME,false);
    }

}
