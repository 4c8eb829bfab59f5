// Stand-in for Google Maps (com.google.android.gms.maps), which no registry serves: it draws
// nothing and keeps what the app gives it, so that the map page can be seen to work.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(getActivity());
        view.setBackgroundColor(Color.rgb(46, 125, 50));
        return view;
    }

    /**
     * This is never null here, unlike Google Maps, whose getMap may return null.
     */
    public GoogleMap getMap() {
        return map;
    }
}
