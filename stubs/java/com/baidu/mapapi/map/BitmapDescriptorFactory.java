/*
 * Stand-in for the Baidu Map SDK's BitmapDescriptorFactory, written for this project from the
 * app's calls; not Baidu's code.
 */
package com.baidu.mapapi.map;

/** Makes map icons from drawable resources. */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
