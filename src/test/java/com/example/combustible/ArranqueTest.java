/*
 * Starts MainActivity under Robolectric and checks the pager's adapter. The four pages must come
 * in the order About, Search, Results, Map, each with its title, and each must already have a view
 * at launch. The title strip and the about text must also show from the start.
 */
package com.example.combustible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArranqueTest {

	@Test
	public void muestraLasCuatroPaginasConSusTitulosYElTextoAcercaDe() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		MyFragmentPagerAdapter adapter = (MyFragmentPagerAdapter) pager.getAdapter();

		assertEquals(4, adapter.getCount());
		Class<?>[] paginas = { AcercaDeFragment.class, BuscarFragment.class,
				ResultadosFragment.class, MapaFragment.class };
		String[] titulos = { "Acerca de", "Búsqueda", "Resultados", "Mapa" };
		for (int i = 0; i < 4; i++) {
			assertEquals(paginas[i], adapter.getItem(i).getClass());
			assertEquals(titulos[i], adapter.getPageTitle(i));
			// Las cuatro páginas están vivas desde el inicio.
			assertNotNull(adapter.getItem(i).getView());
		}

		PagerTitleStrip tira = (PagerTitleStrip) main.findViewById(R.id.pagerTitleStrip);
		// Child 1 of a PagerTitleStrip is the centre title, the one for the current page, so the
		// pager must open on page 0.
		assertEquals("Acerca de", ((TextView) tira.getChildAt(1)).getText().toString());
		assertEquals(main.getString(R.string.textoAcercaDe),
				((TextView) main.findViewById(R.id.textoAcercaDe)).getText().toString());
	}
}
