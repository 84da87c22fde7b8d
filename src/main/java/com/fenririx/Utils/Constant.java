/*
 * Holds static strings that screens write and read to share the current user, lesson, level and UI
 * selection, the backend address, and two helpers: a network check and an app-open counter kept in
 * shared preferences.
 */
package com.fenririx.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constant {

    public static String biblerd_level_no, biblerd_level_name, biblerd_level_stage;

    public static String bible_rd_buttonposition, bible_rd_rowposition;


    public static String faith_level_no, faith_level_name, faith_level_stage, faith_level_sessionid, faith_level_lockpos, user_id, my_collection_iconid, biblerd_level_lockpos, allthingurllink;

    public static String apikey, shortorder, studdy_type = "", pin_number_id;
    public static String Networkmessage = "No Internet Connection";


    /**
     * When the fenririx.backend system property is set it replaces the default endpoint; requests
     * post here with an action parameter that picks the server operation.
     */
    public static final String app_uri = System.getProperty("fenririx.backend", "https://backend.example/71329/dev/pathfinder/checkauth.php");

    public static boolean isNetworkAvailable(Context ct) {
        ConnectivityManager connectivityManager;
        connectivityManager = (ConnectivityManager) ct.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Reads the stored count (1 if absent), adds one, and wraps 5 back to 1. It saves with commit,
     * so the write finishes before returning; successive calls give 2, 3, 4, 5, 1, 2.
     */
    public static int countAppOpens(Context c) {
        SharedPreferences sp = c.getSharedPreferences("fenririx", Context.MODE_PRIVATE);
        int val = sp.getInt("countOpen", 1);
        print("COUNT==> init " + val);

        if (val == 5) {
            val = 1;
            print("COUNT==> " + 5);
        } else {
            ++val;
            print("COUNT==> " + val);
        }
        SharedPreferences.Editor edt = sp.edit();
        edt.putInt("countOpen", val);
        edt.commit();

        print("COUNT==> final " + val);
        return val;
    }

    public static void print(String str) {
    }


}
