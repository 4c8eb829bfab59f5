// Stand-in for Google Maps (com.google.android.gms.maps), which no registry serves: it draws
// nothing and keeps what the app gives it, so that the map page can be seen to work.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
