/*
 * Stand-in for the Baidu Map SDK's MapView, written for this project from the app's calls; not
 * Baidu's code. A plain View that owns the BaiduMap the app drives; it draws no map tiles.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in map view: a plain View holding one BaiduMap and the zoom-controls setting. */
public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private boolean zoomControlsShown = true;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public boolean isZoomControlsShown() {
        return zoomControlsShown;
    }
}
