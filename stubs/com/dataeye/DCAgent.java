// Stand-in for the DataEye analytics SDK, which can't be had here: logs the report mode it is given.
package com.dataeye;

import android.util.Log;

public class DCAgent {

    public static void setReportMode(int mode) {
        Log.i("DCAgent", "report mode " + mode);
    }
}
