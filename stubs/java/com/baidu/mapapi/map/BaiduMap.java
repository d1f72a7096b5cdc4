/*
 * Stand-in for the Baidu Map SDK's BaiduMap, written for this project from the app's calls; not
 * Baidu's code. It keeps the camera, the my-location settings and the overlays it is given, and
 * draws nothing.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The map controller of a stand-in MapView: keeps its camera, location settings and markers. */
public class BaiduMap {

    private final MapView mapView;
    private MapStatus mapStatus = new MapStatus(null, 12.0f);
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
        mapView.invalidate();
    }

    /** Moves the camera at once; there is no animation to show. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfigeration() {
        return myLocationConfiguration;
    }

    /** Adds an overlay; a marker without a position has nowhere to go and is not added. */
    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions && ((MarkerOptions) options).getPosition() == null) {
            return;
        }
        overlays.add(options);
        mapView.invalidate();
    }

    public List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }
}
