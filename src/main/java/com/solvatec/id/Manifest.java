package com.solvatec.id;

public final class Manifest {
    public static final class permission {
        /**
         * Fully qualified permission name, prefixed with the package name com.solvatec.id.
         */
        public static final String C2D_MESSAGE="com.solvatec.id.permission.C2D_MESSAGE";
    }
}
