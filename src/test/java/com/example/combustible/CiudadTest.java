/*
 * Checks the city picker opened from the search page. Its list starts with the 52 provinces on
 * rows of alternating colour, and tapping a province narrows it to that province's cities. Back
 * returns to the provinces before it closes the activity. Typed text filters across all provinces,
 * or within the chosen one, and the chosen city is still there after the activity is rebuilt.
 */
package com.example.combustible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CiudadTest {

	private ActivityController<MainActivity> controlador;
	private MainActivity main;

	@Before
	public void arrancar() throws Exception {
		Usuario.nuevoProceso();
		controlador = Robolectric.buildActivity(MainActivity.class).setup();
		main = controlador.get();
	}

	@Test
	public void provinciasSusCiudadesYAtras() {
		BuscarActivity buscarActivity = Usuario.abrirBuscarCiudad(main);
		ListAdapter lista = buscarActivity.getListAdapter();
		assertEquals(52, lista.getCount());
		assertEquals("A Coruña", ((Ciudad) lista.getItem(0)).provincia.nombre);
		// Rows alternate opaque light grey and white, starting with grey at row 0.
		assertEquals(0xFFDDDDDD, fondo(lista, 0));
		assertEquals(0xFFFFFFFF, fondo(lista, 1));

		Usuario.pulsar(buscarActivity, Usuario.posicionProvincia(lista, "Madrid"));
		lista = buscarActivity.getListAdapter();
		assertEquals(4, lista.getCount());
		for (int i = 0; i < lista.getCount(); i++) {
			// Every city listed carries code 28, the province that was tapped.
			assertEquals(28, ((Ciudad) lista.getItem(i)).codProv);
		}

		// The first back returns to the province list without finishing; only the second one
		// closes the activity.
		buscarActivity.onBackPressed();
		assertEquals(52, buscarActivity.getListAdapter().getCount());
		assertFalse(buscarActivity.isFinishing());
		buscarActivity.onBackPressed();
		assertTrue(buscarActivity.isFinishing());
	}

	@Test
	public void elTextoBuscaEnTodasLasProvinciasOEnLaElegida() {
		BuscarActivity buscarActivity = Usuario.abrirBuscarCiudad(main);
		EditText ciudBuscar = (EditText) buscarActivity.findViewById(R.id.ciudBuscar);

		ciudBuscar.setText("San");
		ListAdapter lista = buscarActivity.getListAdapter();
		Set<Integer> provincias = new HashSet<Integer>();
		for (int i = 0; i < lista.getCount(); i++) {
			Ciudad ciudad = (Ciudad) lista.getItem(i);
			assertTrue(ciudad.nombre.contains("San"));
			provincias.add(ciudad.codProv);
		}
		// More than two province codes shows that, with no province chosen, the filter spans
		// several provinces.
		assertTrue(provincias.size() > 2);

		ciudBuscar.setText("");
		lista = buscarActivity.getListAdapter();
		// Clearing the text brings back the 52 provinces.
		assertEquals(52, lista.getCount());

		Usuario.pulsar(buscarActivity, Usuario.posicionProvincia(lista, "Madrid"));
		ciudBuscar.setText("San");
		lista = buscarActivity.getListAdapter();
		// Once Madrid is chosen, the same text keeps only that province's one match.
		assertEquals(1, lista.getCount());
		assertEquals("San Sebastián de los Reyes", ((Ciudad) lista.getItem(0)).nombre);
	}

	@Test
	public void laCiudadElegidaSeMuestraYSeRecuerdaEnElSiguienteInicio() throws Exception {
		Usuario.elegirCiudad(main, "Soria");
		assertEquals("Soria (Soria)", etiqueta(main));

		// The activity is destroyed and the static state is reset, so the label has to come from
		// something kept outside that state.
		controlador.pause().stop().destroy();
		Usuario.nuevoProceso();
		assertEquals("Soria (Soria)", etiqueta(Robolectric.buildActivity(MainActivity.class).setup().get()));
	}

	private int fondo(ListAdapter lista, int posicion) {
		// A null convertView makes the adapter build a fresh row; its background is expected to be
		// a ColorDrawable.
		return ((ColorDrawable) lista.getView(posicion, null, null).getBackground()).getColor();
	}

	private static String etiqueta(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.buscar)).getText().toString();
	}
}
