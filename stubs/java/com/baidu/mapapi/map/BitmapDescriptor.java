/*
 * Stand-in for the Baidu Map SDK's BitmapDescriptor, written for this project from the app's calls;
 * not Baidu's code.
 */
package com.baidu.mapapi.map;

/** An icon for the stand-in map, named by the drawable resource it comes from. */
public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
