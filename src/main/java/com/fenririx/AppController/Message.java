/*
 * Holds the toast texts for empty-field checks and the network warning, and shows any text as a
 * short toast for a given context.
 */
package com.fenririx.AppController;

import android.content.Context;
import android.widget.Toast;

import com.fenririx.Utils.Constant;

public class Message {

    /**
     * This field is assigned from Constant once, when this class is initialised.
     */
    public static String Network_message = Constant.Networkmessage;
    public static String username_message = "Please enter username";
    public static String password_message = "Please enter password";
    public static String email_message = "Please enter email";

    public static void showmessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
