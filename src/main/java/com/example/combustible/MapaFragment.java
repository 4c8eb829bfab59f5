package com.example.combustible;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Vector;

public class MapaFragment extends Fragment {

	private static FragmentActivity fragmentActivity;
	private static GoogleMap mapa;
	public static Vector<Gasolinera> gasolineras = new Vector<Gasolinera>();

	public static MapaFragment newInstance(FragmentActivity fragActivity) {
		MapaFragment fragment = new MapaFragment();

		fragmentActivity = fragActivity;

		return fragment;
	}

	/**
	 * Inicialización del fragmento.
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.mapa, container, false);
		// Obtenemos el mapa y le asignamos el tipo de mapa satélite y activar controles de navegacion
        mapa = ((SupportMapFragment) fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        mapa.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        mapa.setMyLocationEnabled(true);
        mapa.getUiSettings().setZoomControlsEnabled(true);
        mapa.getUiSettings().setCompassEnabled(true);
        
        if (gasolineras!= null && gasolineras.size()>0){
        	marcarGasolineras();
        }
		
		return rootView;
	}
	
	/**
     * Recorre todos los datos con los codigos de las gasolineras para posicionar su marcador, informacion y colocar enfocada la camara sobre todas.
     * Calcula al media de las cercana y lejana para calcular el centro de todas, para asi saber hacia donde a de dirigir la camara y en el zoom sabemos cuantas habra
     * para saber con cuanto zoom debe de enfocarla, para que se vea el 100%.
     */
	public static void marcarGasolineras(){
		float x, y;
        float xMax = 0, xMin = 0, yMax = 0, yMin = 0;
        
        int numGasolineras = gasolineras.size(), zoom = 0;
        
        // Existing markers are removed first, so each call shows only the current gasolineras.
        mapa.clear();
        
        for (Gasolinera gasolinera : gasolineras) {

            // Se saca la posicion colocando el marcador
            x = gasolinera.getX();
            y = gasolinera.getY();         

            // LatLng takes latitude first, so y is used as latitude and x as longitude.
            LatLng latLngMarcador = new LatLng(y, x);
            mapa.addMarker(new MarkerOptions()
                .position(latLngMarcador)
                .title(gasolinera.getNombre())
                .snippet(gasolinera.getUbicacion() + "\n" + gasolinera.getCiudad())
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pushpin))
                .anchor(0.5f, 0.5f));
            
            // Se calculan los límites de las coordenadas
            if (xMin == 0 && xMax == 0){
            	xMax = xMin = x;
            }
            else if (x > xMax){
            	xMax = x;
            }
            else if (x < xMin){
            	xMin = x;
            }
                        
            if (yMin == 0 && yMax == 0){
            	yMax = yMin = y;
            }
            else if (y > yMax){
            	yMax = y;
            }
            else if (y < yMin){
            	yMin = y;
            }
            // Calculamos el zoom de camara a establecer
            if (numGasolineras == 1){
            	zoom = 16;
            }
            else if (numGasolineras<10){
            	zoom = 13;
            }
            else if (numGasolineras<25){
            	zoom = 12;
            }
            else{
            	zoom = 11;
            }
        }
        
        // Enfocamos a una posición media de todas las gasolineras     
        x = (xMax + xMin)/2;
        y = (yMax + yMin)/2;         
        
        LatLng latLngMarcador = new LatLng(y, x);
        mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngMarcador, zoom));
	}
}
