/*
 * Stand-in for the Baidu Map SDK's OverlayOptions, written for this project from the app's calls;
 * not Baidu's code.
 */
package com.baidu.mapapi.map;

/** Base type of the things that can be added to the map. */
public abstract class OverlayOptions {
}
