/*
 * Stand-in for the Baidu Map SDK's MapStatusUpdate, written for this project from the app's calls;
 * not Baidu's code.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change of the map camera: a new centre and/or zoom level (null keeps it), or a zoom step. */
public class MapStatusUpdate {

    /** The zoom levels a Baidu map offers. */
    static final float MIN_ZOOM = 3.0f;
    static final float MAX_ZOOM = 21.0f;

    final LatLng target;
    final Float zoom;
    final float zoomBy;

    MapStatusUpdate(LatLng target, Float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    /** Applies this change to the given camera, keeping the zoom within the map's levels. */
    MapStatus applyTo(MapStatus status) {
        float newZoom = (zoom != null ? zoom : status.zoom) + zoomBy;
        newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        return new MapStatus(target != null ? target : status.target, newZoom);
    }
}
