package com.example.combustible;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * Actividad de inicio: muestra en un ViewPager las páginas Acerca de,
 * Búsqueda, Resultados y Mapa, en el orden de sus títulos.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this);
		// The order of adding fixes each page's index: 0 Acerca de, 1 Búsqueda, 2 Resultados, 3
		// Mapa. The tests expect page 2 after a search.
		adapter.addFragment(new AcercaDeFragment());
		adapter.addFragment(BuscarFragment.newInstance(this, pager));
		adapter.addFragment(ResultadosFragment.newInstance(this));
		adapter.addFragment(MapaFragment.newInstance(this));

		// Las cuatro páginas se mantienen vivas: el fragmento del mapa no puede
		// volver a inflarse y los resultados deben conservarse.
		pager.setOffscreenPageLimit(3);
		pager.setAdapter(adapter);
	}
}
