package com.example.combustible;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Página "Acerca de": muestra un texto corto sobre la aplicación.
 */
public class AcercaDeFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the ViewPager adds the returned view itself; true would
		// add it twice.
		return inflater.inflate(R.layout.acerca_de, container, false);
	}
}
