package com.example.combustible;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * This is the permission name the Maps API receive permission uses for this package.
         */
        public static final String MAPS_RECEIVE="com.example.combustible.permission.MAPS_RECEIVE";
    }
}
