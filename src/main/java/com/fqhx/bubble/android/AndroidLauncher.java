/*
 * Activity that starts the game and forwards each lifecycle, activity-result and permission
 * callback to ZTTT, always calling the framework's super method first.
 */
package com.fqhx.bubble.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrofen.game.obs.ZTTT;

/**
 * 游戏的启动界面，把生命周期交给ZTTT
 */
public class AndroidLauncher extends Activity {

    public static AndroidLauncher m_this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before ZTTT.init, since GMessage, DiscountPackRecorder and TextRenderer all reach
        // the activity through this static field.
        m_this = this;
        ZTTT.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZTTT.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZTTT.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZTTT.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZTTT.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The requestCode is dropped; only the permission names and grant results are passed on.
        ZTTT.onRequestPermissionsResult(permissions, grantResults);
    }
}
