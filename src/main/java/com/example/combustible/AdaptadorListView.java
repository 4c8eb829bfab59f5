/*
 * Feeds a Vector of Ciudad entries to a list and draws each one either as a province header or as
 * a city row. A Ciudad with an empty nombre stands for a province alone and gets the one-text
 * province layout in large type. Any other entry gets the city layout, showing both the city and
 * province names. The vector is kept by reference, so the count and items reflect whatever it
 * holds when the list asks.
 */
package com.example.combustible;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Vector;

public class AdaptadorListView extends BaseAdapter {

	private final Vector<Ciudad> ciudades;
	
	private final Activity actividad;
	
	public AdaptadorListView (Activity actividad, Vector<Ciudad> pCiudades){
		this.actividad = actividad;
		this.ciudades = pCiudades;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
			
		LayoutInflater inflater = actividad.getLayoutInflater();
	    View rowView;
	    // This is the same empty-name test BuscarActivity.onListItemClick uses, so a header row
	    // opens that province's cities instead of being returned as the result.
	    if (ciudades.elementAt(position).nombre.equals("")) {
	    	// A fresh row is inflated on every call because convertView is not reused.
	    	rowView = inflater.inflate(R.layout.elemento_lista_provincia, null, true);
	    	TextView textProvincia = (TextView) rowView.findViewById(R.id.textProvincia);
		    textProvincia.setText(ciudades.elementAt(position).provincia.nombre);
		    textProvincia.setTextAppearance(actividad, android.R.style.TextAppearance_Large);
		    // Row colours alternate by position parity: position 0 is grey, position 1 white,
		    // position 2 grey, and so on.
		    if (position % 2 == 1) textProvincia.setBackgroundColor(actividad.getResources().getColor(R.color.blanco_listView));
		    else textProvincia.setBackgroundColor(actividad.getResources().getColor(R.color.gris_listView));
	    }
	    else {
	    	rowView = inflater.inflate(R.layout.elemento_lista, null, true);
			TextView textCiudad = (TextView) rowView.findViewById(R.id.textCiudad);
		    textCiudad.setText(ciudades.elementAt(position).nombre);
		    TextView textProvincia = (TextView) rowView.findViewById(R.id.textProvincia);
		    textProvincia.setText(ciudades.elementAt(position).provincia.nombre);
		    
		    if (position % 2 == 1){
		    	textCiudad.setBackgroundColor(actividad.getResources().getColor(R.color.blanco_listView));
		    	textProvincia.setBackgroundColor(actividad.getResources().getColor(R.color.blanco_listView));
		    }
		    else{
		    	textCiudad.setBackgroundColor(actividad.getResources().getColor(R.color.gris_listView));
		    	textProvincia.setBackgroundColor(actividad.getResources().getColor(R.color.gris_listView));
		    }
	    }
	    
	    
	    return rowView;
	}

	public int getCount() {
		return ciudades.size();
	}

	public Object getItem(int position) {
		return ciudades.elementAt(position);
	}

	/**
	 * The id is just the position and carries no database key.
	 */
	public long getItemId(int position) {
		return position;
	}
}
