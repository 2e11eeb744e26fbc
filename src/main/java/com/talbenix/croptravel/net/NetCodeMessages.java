/*
 * Maps a numeric server code to a message from a string-array resource, which is loaded on first
 * use and kept in a static field.
 */
package com.talbenix.croptravel.net;

import android.content.Context;

import com.talbenix.croptravel.R;

public final class NetCodeMessages {

    public static String[] messages = null;

    public static String getErrorMessage(Context context, int code) {
        if (messages == null || messages.length == 0) {
            messages = context.getResources().getStringArray(R.array.net_code_msg_list);
        }
        String msg = " ";
        // Code 9999 reuses the first entry, codes from 0 to length minus one index the array
        // directly, and any other code returns a single space.
        if (code == 9999) {
            msg = messages[0];
        } else {
            if (code < messages.length && code >= 0) {
                msg = messages[code];
            }
        }

        return msg;
    }
}
