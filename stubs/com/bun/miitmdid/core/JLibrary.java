/*
 * Stand-in for the MSA OAID SDK's library loader (com.bun.miitmdid.core.JLibrary).
 * There is no native library to load.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
