// Stand-in for the permissions helper library, which can't be had here: keeps and logs each permission's result.
package cn.com.apvisa.util.grant;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PermissionsManager {

    private static final PermissionsManager INSTANCE = new PermissionsManager();
    private final Map<String, Integer> results = new HashMap<String, Integer>();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            results.put(permissions[i], grantResults[i]);
            Log.i("PermissionsManager", permissions[i] + " " + grantResults[i]);
        }
    }
}
