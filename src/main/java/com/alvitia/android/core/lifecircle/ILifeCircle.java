/*
 * Lifecycle callbacks, matching Android's own signatures, that ZillaActivity and ZillaFragment
 * implement and forward to their LifeCircleManager.
 */
package com.alvitia.android.core.lifecircle;

import android.content.Intent;
import android.os.Bundle;

public interface ILifeCircle {

    void onCreate(Bundle savedInstanceState);
    void onResume();
    void onPause();
    void onDestroy();
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
