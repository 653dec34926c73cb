/*
 * Activity events that ZENLAVIO passes on to each registered object, one method per event, each
 * named after the Activity method that triggers it.
 */
package com.ym.sdk.utils;

import android.content.Intent;

public interface IActivityCallback {
    void onCreate();

    void onStart();

    void onResume();

    void onNewIntent(Intent intent);

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPress();
}
