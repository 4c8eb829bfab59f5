package com.example.combustible;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Vector;

public class BuscarActivity extends ListActivity {

	private AdaptadorListView ciudAdapterListView;
	private EditText ciudBuscar;
	private RecuperarDatosSQL recuperarDatosSQL;
	private Vector<Ciudad> itemLugares;
	
	public Ciudad provSeleccionada;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
        setContentView(R.layout.buscar_ciudad);
        
        itemLugares = new Vector<Ciudad>();
        // A Ciudad with codProv 0 means no province has been chosen, so buscarCiudades searches
        // every province and onBackPressed closes the activity.
        provSeleccionada = new Ciudad(0);
        
        try {
        	recuperarDatosSQL = new RecuperarDatosSQL(this);
        	
        	mostrarProvincias();
            
            ciudBuscar =(EditText)findViewById(R.id.ciudBuscar);
            ciudBuscar.addTextChangedListener(new TextWatcher(){
				/**
				 * Cuando cambia el texto de búsqueda actualizamos la lista de ciudades.
				 * 
				 * @param texto Texto nuevo introducido
				 * @param inicio Posición donde comienza el cambio
				 * @param antes Número de caracteres de antes
				 * @param cuenta Número de caracteres en la cuenta
				 */
				@Override
				public void onTextChanged(CharSequence texto, int inicio, int antes, int cuenta) {
					// Obtener dato del EditText
					String textoBusqueda = ciudBuscar.getText().toString();
		
					// Obtener el adaptador resultante de la búsqueda
					itemLugares = recuperarDatosSQL.buscarCiudades(textoBusqueda, provSeleccionada.provincia);
						
					// Clearing the search text resets the chosen province and goes back to the
					// province list; the search result above is discarded in that case.
					if (textoBusqueda.equals("")){
						provSeleccionada = new Ciudad(0);
						mostrarProvincias();
					}
					else{
						ciudAdapterListView = new AdaptadorListView(BuscarActivity.this, itemLugares);
					}
						
					// Refrescar el ListView
					setListAdapter(ciudAdapterListView);
				}
				
				/**
				 * Método vacío no usado, para su función usar onTextChanged.
				 * 
				 * @param texto Texto actual del campo de búsqueda
				 */
				@Override
				public void beforeTextChanged(CharSequence texto, int inicio, int antes, int cuenta) {}

				/**
				 * Método vacío para que solo se actualice la lista de ciudades
				 * mientras se modifica el campo de búsqueda.
				 * 
				 * @param editable Texto editable del campo de búsqueda
				 */
				@Override
				public void afterTextChanged(Editable editable) {}
			});
            
            // The adapter set here is the province list built by mostrarProvincias before the
            // watcher was attached.
            setListAdapter(ciudAdapterListView);
        } catch (NullPointerException e) {
        	e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * Método que se ejecuta cuando se hace click sobre un elemento de la lista.
	 * Si es una provincia se muestran sus ciudades; si es una ciudad se devuelve
	 * como resultado y se cierra la actividad.
	 * 
	 * @param listView la lista sobre la cual se hizo el click
	 * @param v la vista relacionada al elemento listado
	 * @param position la posición del elemento seleccionado en la lista
	 * @param id el ID del objeto
	 */
	@Override
	protected void onListItemClick(ListView listView, View v, int position, long id) {
	    super.onListItemClick(listView, v, position, id);
	    
	    Ciudad ciudad = (Ciudad)getListAdapter().getItem(position);
	    
	    provSeleccionada = ciudad;
	    
	    // An empty nombre marks a province row, so its cities are listed instead of returning a
	    // result.
	    if(ciudad.nombre.equals("")){
	    	itemLugares = recuperarDatosSQL.buscarCiudades("", ciudad.provincia);
	    	ciudAdapterListView = new AdaptadorListView(BuscarActivity.this, itemLugares);
	    	setListAdapter(ciudAdapterListView);
	    }
	    else{
	    	Intent intent = new Intent();
	    	// Ciudad is Serializable, so it can travel in the result Intent that BuscarFragment
	    	// reads under the "ciudad" key.
	    	intent.putExtra("ciudad", ciudad);
	    	setResult(RESULT_OK, intent);
	    	finish();
	    }
	}

	/**
	 * Muestra la lista de provincias.
	 */
	public void mostrarProvincias(){
		// This only rebuilds the adapter; callers must call setListAdapter themselves for the list
		// to change.
		itemLugares = recuperarDatosSQL.leerProvincias();
		ciudAdapterListView = new AdaptadorListView(BuscarActivity.this, itemLugares);
	}
	
	/**
	 * Si no hay provincia seleccionada cierra la actividad; en caso contrario
	 * vuelve a mostrar la lista de provincias.
	 */
	@Override
	public void onBackPressed(){
		// codProv 0 means the province list is showing, so Back leaves; otherwise it returns to
		// the provinces.
		if (provSeleccionada.codProv == 0){
			finish();
		}
		else{
			provSeleccionada = new Ciudad(0);
			mostrarProvincias();
			setListAdapter(ciudAdapterListView);
		}
	}
}
