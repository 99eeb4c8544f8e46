// Stand-in for the DataEye analytics SDK, which can't be had here: keeps the report mode and logs it.
package com.dataeye;

import android.util.Log;

public class DCAgent {

    static int reportMode;

    public static void setReportMode(int mode) {
        reportMode = mode;
        Log.i("DCAgent", "report mode " + mode);
    }
}
