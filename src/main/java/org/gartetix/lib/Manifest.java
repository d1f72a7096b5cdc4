package org.gartetix.lib;

/**
 * Holds the custom permission string for JPush messages under the org.gartetix.lib name.
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="org.gartetix.lib.permission.JPUSH_MESSAGE";
    }
}
