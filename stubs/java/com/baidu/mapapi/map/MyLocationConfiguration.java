/*
 * Stand-in for the Baidu Map SDK's MyLocationConfiguration, written for this project from the
 * app's calls; not Baidu's code.
 */
package com.baidu.mapapi.map;

/** How the map shows the user's own location: mode, whether the direction shows, and the icon. */
public class MyLocationConfiguration {

    /** How the camera follows the user's location. */
    public enum LocationMode {
        FOLLOWING
    }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
