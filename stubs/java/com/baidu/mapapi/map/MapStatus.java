/*
 * Stand-in for the Baidu Map SDK's MapStatus, written for this project; not Baidu's code.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** The camera of a stand-in map: its centre (null until one is set) and zoom level. */
public class MapStatus {

    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
