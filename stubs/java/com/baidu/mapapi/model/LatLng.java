/*
 * Stand-in for the Baidu Map SDK's LatLng, written for this project from the app's calls; not
 * Baidu's code.
 */
package com.baidu.mapapi.model;

/** A geographic point: latitude and longitude in degrees. */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "LatLng(" + latitude + ", " + longitude + ")";
    }
}
