package com.alvitia.android.core.lifecircle.exit;

import android.content.Intent;
import android.os.Bundle;

import com.alvitia.android.core.lifecircle.ILifeCircle;

/** The exit part injected into every ZillaActivity; this app gives it no work of its own. */
public class LifeCicleExit implements ILifeCircle {

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
