package com.example.combustible;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

/**
 * Clase que se encarga de crear un fichero donde almacenar la última ciudad
 * buscada por el usuario para poder mostrarla al iniciar la aplicación y
 * precargarla en el selector de ciudades.
 * 
 * En el fichero se guarda el nombre de la ciudad, el codProv y el nombre de la
 * provincia.
 * 
 * El fichero es almacenado en el área privada de la aplicación y solo es
 * accesible mediante la aplicación.
 */
public class AlmacenFicheroInterno {

	private static String FICHERO = "ciudad.txt";
	private Context context;
	
	/**
	 * Constructor que guarda el Context actual para poder hacer uso de él
	 * posteriormente.
	 * 
	 * @param context Contexto actual
	 */
	public AlmacenFicheroInterno(Context context){
		this.context = context;
	}
	
	/**
	 * Crea un fichero con un formato interno para guardar una ciudad.
	 * 
	 * @param ciudad Ciudad a guardar
	 */
	public void guardarCiudad(Ciudad ciudad){
	
		try {
			// MODE_PRIVATE replaces the file on each save, so only the last city is kept.
			FileOutputStream f = context.openFileOutput(FICHERO, Context.MODE_PRIVATE);
			
			// The file holds one line, "nombre;codProv;provincia" (for example "Soria;42;Soria"),
			// which devolverCiudad splits on ';' in the same order.
			String linea = ciudad.nombre+";"+ciudad.codProv+";"+ciudad.provincia.nombre+"\n";
			f.write(linea.getBytes());
			
			f.close();
		} catch (Exception e) {
			Log.e("Combustible", e.getMessage(), e);
		}
	}
	
	/**
	 * Lee un fichero con formato interno para devolver la ciudad.
	 * 
	 * @param ciudad Ciudad vacía a rellenar
	 * @return La ciudad rellenada desde el fichero
	 */
	public Ciudad devolverCiudad(Ciudad ciudad){
		try{
			FileInputStream f = context.openFileInput(FICHERO);
			BufferedReader entrada = new BufferedReader(new InputStreamReader(f));
			
			// Only the first line is read; an empty file leaves the passed Ciudad unchanged.
			String lineaCiudad = entrada.readLine();
			
			if (lineaCiudad != null){
				String[] partesCiudad = lineaCiudad.split(";");
				ciudad.nombre = partesCiudad[0];
				ciudad.codProv = Integer.valueOf(partesCiudad[1]);
				ciudad.provincia.nombre = partesCiudad[2];
			}
			
			f.close();
		}catch (Exception e){
			Log.e("Ciudad", e.getMessage(), e);
		}
		return ciudad;
	}
}
