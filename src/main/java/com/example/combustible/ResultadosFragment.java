/*
 * Shows HTML in a WebView: the page passed as the "codigo" argument, or a no-results template from
 * assets when the fragment has no arguments. The context is a static field set only by
 * newInstance, so the fallback path depends on newInstance having run first.
 */
package com.example.combustible;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ResultadosFragment extends Fragment {

	private static Context contexto;

	public static ResultadosFragment newInstance(Context context) {
		ResultadosFragment fragment = new ResultadosFragment();

		contexto = context;

		fragment.setRetainInstance(true);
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
		final ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.resultados, container, false);
		
		WebView webview = (WebView) rootView.findViewById(R.id.webView);
		String codigo = "";
		
		// BuscarFragment creates this fragment with new plus setArguments, bypassing newInstance,
		// so its results path never reads contexto.
		if (getArguments() != null){
			codigo = getArguments().getString("codigo");
		}
		else{
			// Código html de plantilla para mostrar que no hay resultados
			try {
				Document html = Jsoup.parse(
						contexto.getAssets().open("estilos/html/sinresultados.html"), 
						"UTF-8", 
						"http://example.com/");
				
				codigo = html.toString();
			
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The base URL points at the asset folder, so relative stylesheet and image links in the
		// page resolve there.
		webview.loadDataWithBaseURL("file:///android_asset/estilos/html/", codigo, "text/html", "UTF-8", null);

		return rootView;
	}
}
