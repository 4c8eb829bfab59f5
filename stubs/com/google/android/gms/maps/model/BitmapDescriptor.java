// Stand-in for Google Maps (com.google.android.gms.maps), which no registry serves: it draws
// nothing and keeps what the app gives it, so that the map page can be seen to work.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource it was made from (the stand-in's own way to show it). */
    public int getResourceId() {
        return resourceId;
    }
}
