// Stand-in for the DataEye analytics SDK, which can't be had here: logs each event with its values.
package com.dataeye;

import android.util.Log;

import java.util.Map;

public class DCEvent {

    public static void onEvent(String eventId, Map map) {
        Log.i("DCEvent", eventId + " " + map);
    }
}
