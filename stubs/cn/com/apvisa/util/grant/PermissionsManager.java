// Stand-in for the permissions helper library, which can't be had here: logs each permission's result.
package cn.com.apvisa.util.grant;

import android.util.Log;

public class PermissionsManager {

    private static final PermissionsManager INSTANCE = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            Log.i("PermissionsManager", permissions[i] + " " + grantResults[i]);
        }
    }
}
