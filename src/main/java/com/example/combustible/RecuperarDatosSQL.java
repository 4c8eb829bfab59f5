package com.example.combustible;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Clase creada para poder acceder a la BBDD que tenemos en nuestra aplicación
 * y poder obtener una lista de ciudades con al información que necesitamos para
 * la aplicación.
 */
public class RecuperarDatosSQL extends SQLiteOpenHelper {

	Context mContext;

	private static final String DATABASE_NAME = "poblacion";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Contructor de la clase RecuperarDatosSQL  definido por defecto.
	 * @param context Contexto donde se ejecuta la función
	 */
	public RecuperarDatosSQL(Context context){
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
	}

	/**
	 * Método llamado una vez cuando la base de datos se crea.
	 * @param db: Es una referencía a la base de datos
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		InputStream is = null;

		try {
			is = mContext.getAssets().open("bbdd/import.sql");

			if (is != null) {
				db.beginTransaction();
				BufferedReader reader = new BufferedReader(new InputStreamReader(is));
				//Read lines one by one
				String line = reader.readLine();

				// Each line of import.sql must be one whole statement, and the first empty line
				// ends the import, so blank lines must not appear before the end.
				while (!TextUtils.isEmpty(line)) { 

					//Aquí se crea la BBDD a partir de un arhivo sql
					db.execSQL(line);
					line = reader.readLine();
				}

				// If any statement throws, this is skipped and endTransaction rolls back the whole
				// import.
				db.setTransactionSuccessful();
			}
		}
		catch(Exception e) {
			Log.e("Combustible", e.getMessage());
		}
		finally {
			// endTransaction runs in finally; if the asset failed to open before beginTransaction,
			// there is no open transaction to end.
			db.endTransaction();

			if (is != null) {
				try {
					is.close();
				} 
				catch (IOException e) {
					Log.e("Combustible", e.getMessage());
				}
			}
		}
	}

	/**
	 * Método llamado cuando se actualice la base de datos y al existir
	 * varias versiones diferentes se comprueba si es más vieja, más nueva, etc.
	 * @param db Es la base de datos en cuestión
	 * @param oldVersion Indica con cuál fue creada
	 * @param newVersion Indica con cuál se creara
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//no implementado de momento
	}

	/**
	 * Método utilizado para leer las provincias de la base de datos.
	 * Este devuelve una lista de provincias.
	 * 
	 */
	public Vector<Ciudad> leerProvincias(){
		Vector<Ciudad> recordsList = new Vector<Ciudad>();

		String sql = "";
		sql += "SELECT codProv, provincia FROM provincias";
		sql += " ORDER BY provincia";

		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(sql, null);

		// Recorremos el cursor hasta que no haya más registros
		if (cursor.moveToFirst()) {
			do {
				Ciudad ciudad = new Ciudad(cursor.getInt(0));
				// An empty nombre marks this entry as a province, both in AdaptadorListView and in
				// BuscarActivity.
				ciudad.nombre = "";
				ciudad.provincia.nombre = cursor.getString(1);

				recordsList.add(ciudad);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return recordsList;
	}
	
	/**
	 * Método utilizado para listar las ciudades resultantes de buscar un cadena.
	 * 
	 * @param searchTerm Cadena con el criterio de búsqueda
	 * @param provincia Provincia donde buscar las ciudades, si su código es 0
	 * se buscan ciudades en todas las provincias
	 * 
	 * @return Vector con la lista de ciudades encontradas
	 */
	public Vector<Ciudad> buscarCiudades(String searchTerm, Ciudad.Provincia provincia) {
		Vector<Ciudad> recordsList = new Vector<Ciudad>();

		String sql = "";
		sql += "SELECT ciudades.codProv, ciudad, provincias.codProv, provincia FROM ciudades, provincias";
		sql += " WHERE ciudad LIKE ?";
		sql += " AND ciudades.codProv=provincias.codProv";
		
		if (provincia.codProv != 0){
			// codProv is an int, so adding it directly to the SQL can only add digits; a code of 0
			// skips the filter and searches every province.
			sql += " AND ciudades.codProv="+provincia.codProv;
		}
		
		// Results are capped at the first 203 rows, ordered by city name.
		sql += " ORDER BY ciudad LIMIT 0,203";

		SQLiteDatabase db = this.getWritableDatabase();

		// The term is wrapped in %, so it matches anywhere in the name; an empty term matches
		// every city.
		Cursor cursor = db.rawQuery(sql, new String[] { "%" + searchTerm + "%" });

		// seguir moviendo la ubicación del cursor hasta que más registros no
		// existen
		if (cursor.moveToFirst()) {
			do {
				Ciudad ciudad = new Ciudad(cursor.getInt(0),
											cursor.getString(1));
				ciudad.provincia.nombre = cursor.getString(3);

				recordsList.add(ciudad);
			} 
			while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return recordsList;
	}
}
