/*
 * Stand-in for the Baidu Map SDK's MapStatusUpdateFactory, written for this project from the app's
 * calls; not Baidu's code.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Builds the camera changes the app and its zoom buttons ask for. */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom, 0f);
    }

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, null, 0f);
    }

    /** One zoom level closer. */
    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate(null, null, 1f);
    }

    /** One zoom level farther. */
    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate(null, null, -1f);
    }
}
