package org.lannerel.android.School.wx;

public final class Manifest {
    public static final class permission {
        /**
         * This permission string keeps the org.gartetix.lib prefix, not this package's name.
         */
        public static final String JPUSH_MESSAGE="org.gartetix.lib.permission.JPUSH_MESSAGE";
    }
}
