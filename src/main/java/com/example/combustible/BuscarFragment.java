/*
 * Lets the user pick a city and fuel type, then builds the results page and switches the pager to
 * it. The context, pager, fuel type and city are static fields shared by every instance, so
 * newInstance must run before the view is built or its listeners fire. The city arrives from
 * BuscarActivity via onActivityResult, or at startup from the file read by AlmacenFicheroInterno,
 * and is written back there in onPause. A search merges a template with the web-service HTML,
 * hands it to a new ResultadosFragment, moves to page 2 and redraws the map markers.
 */
package com.example.combustible;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class BuscarFragment extends Fragment {

	private static transient Context contexto;
	private static ViewPager pagerBuscar;
	/**
	 * Fuel code taken from the checked radio button's tag; newInstance resets it to "4".
	 */
	private static String tipoGasolina;
	/**
	 * A codProv of 0 means no city has been chosen, and it blocks both searching and saving.
	 */
	private static Ciudad ciudad = new Ciudad(0);
	private TextView buscar;

	public static BuscarFragment newInstance(Context context, ViewPager pager) {
		BuscarFragment fragment = new BuscarFragment();

		contexto = context;
		pagerBuscar = pager;
		tipoGasolina="4";

		return fragment;
	}

	/**
	 * Inicialización del fragmento.
	 * 
	 * @param estadoGuardado
	 */
	@Override
	public void onCreate(Bundle estadoGuardado) {
		super.onCreate(estadoGuardado);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle estadoGuardado) {
		final ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.buscar, container, false);

		buscar = (TextView) rootView.findViewById(R.id.buscar);
		buscar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// lanzarBuscarCiudad ignores its argument, so passing null is fine.
				lanzarBuscarCiudad(null);
			}
		});
		
		RadioGroup radioGroup = (RadioGroup) rootView
				.findViewById(R.id.radioGroup);
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						RadioButton rb = (RadioButton) rootView
								.findViewById(checkedId);
						// The tag string is passed unchanged to ServicioWeb_AsyncTask as the fuel
						// type.
						tipoGasolina = rb.getTag().toString();
					}
				});

		Button buttonBuscar = (Button) rootView.findViewById(R.id.buttonBuscar);
		buttonBuscar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a city with a nonzero province code may be searched; otherwise an alert
				// with a do-nothing OK button is shown.
				if (ciudad.codProv != 0){
					llamadaWebService();
				}
				else{
					new AlertDialog.Builder(contexto)
				    .setTitle("Sin ciudad seleccionada")
				    .setMessage("Debes seleccionar una ciudad para poder hacer la b\u00fasqueda")
				    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {}
				     })
				    .setIcon(android.R.drawable.ic_dialog_alert)
				    .show();
				}
			}
		});
		
		AlmacenFicheroInterno almacenFicheroInterno = new AlmacenFicheroInterno(contexto);
		// devolverCiudad fills the given object in place and returns it. If the file is missing or
		// empty the fields stay unchanged, so on a first run codProv stays 0.
		ciudad = almacenFicheroInterno.devolverCiudad(ciudad);
		
		if (ciudad.codProv != 0){
			buscar.setText(ciudad.nombre + " ("+ciudad.provincia.nombre+")");
		}
		
		return rootView;
	}

	public void lanzarBuscarCiudad(View view) {
	    Intent i = new Intent(contexto, BuscarActivity.class);
	    // The code 4444 must match the check in onActivityResult.
	    startActivityForResult(i, 4444);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	  // See which child activity is calling us back.
	  if (requestCode == 4444) {
		  if (resultCode == Activity.RESULT_OK){
		    	Bundle extras = data.getExtras();
		        // Ciudad is Serializable, which is what lets it travel as an Intent extra.
		        ciudad = (Ciudad) extras.getSerializable("ciudad");
		        buscar.setText(ciudad.nombre + " ("+ciudad.provincia.nombre+")");
		  }
	  }
	}
	
	/**
	 * Realiza una llamada al WebService, inserta el código HTML recibido en la
	 * plantilla y lo muestra en ResultadosFragment.
	 */
	public void llamadaWebService() {
		// If the template cannot be read, this empty string is still passed on and the results
		// page loads empty.
		String resultadosString = "";
		try {
			Document document = Jsoup.parse(
					contexto.getAssets().open("estilos/html/plantilla.html"), 
					"UTF-8", 
					"http://example.com/");
			
			ServicioWeb_AsyncTask servicio = new ServicioWeb_AsyncTask(
					contexto,
					ciudad,
					tipoGasolina);
			
			Element resultados = servicio.codigoHtml();
			document.select("body").first().append(resultados.toString());
			resultadosString = document.toString();
		
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Pasamos los resultados del WebService a resultadosFragment
		ResultadosFragment resultadosFragment = new ResultadosFragment();
		Bundle args = new Bundle();
		args.putString("codigo", resultadosString);
		resultadosFragment.setArguments(args);
		// The new page replaces whatever fragment sits in the R.id.webView container.
		getFragmentManager().beginTransaction()
			.replace(R.id.webView, resultadosFragment).commit();
		
		// Page 2 is the one MyFragmentPagerAdapter titles tabla.
		pagerBuscar.setCurrentItem(2);
			
		// Markers are redrawn from MapaFragment's static gasolineras vector.
		MapaFragment.marcarGasolineras();
	}
	
	@Override
	public void onPause(){
		// Saving only a chosen city keeps the last valid city in the file.
		if (ciudad.codProv != 0){
			AlmacenFicheroInterno almacenFicheroInterno = new AlmacenFicheroInterno(contexto);
			almacenFicheroInterno.guardarCiudad(ciudad);
		}
		super.onPause();
	}
	
}
