package com.example.combustible;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListAdapter;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Pasos que da un usuario en la aplicación, compartidos por las pruebas.
 */
final class Usuario {

	private Usuario() {
	}

	/**
	 * Deja el estado estático como lo encuentra un proceso nuevo de la aplicación.
	 */
	static void nuevoProceso() throws Exception {
		// A private static field is reset by reflection; renaming it in BuscarFragment makes this
		// throw NoSuchFieldException.
		Field ciudad = BuscarFragment.class.getDeclaredField("ciudad");
		ciudad.setAccessible(true);
		ciudad.set(null, new Ciudad(0));
		MapaFragment.gasolineras.clear();
	}

	/**
	 * Pulsa la etiqueta "buscar" de la página de búsqueda y abre la actividad
	 * que lanza.
	 */
	static BuscarActivity abrirBuscarCiudad(MainActivity main) {
		main.findViewById(R.id.buscar).performClick();
		ShadowActivity.IntentForResult lanzada = shadowOf(main).peekNextStartedActivityForResult();
		// A request started from a fragment carries the fragment's index in the upper 16 bits, so
		// only the low 16 bits hold the code, which must therefore fit in 16 bits.
		assertEquals(4444, lanzada.requestCode & 0xffff);
		return Robolectric.buildActivity(BuscarActivity.class, lanzada.intent).setup().get();
	}

	/**
	 * Elige la primera ciudad que encuentra el texto y devuelve el resultado a
	 * la página de búsqueda.
	 */
	static void elegirCiudad(MainActivity main, String texto) {
		BuscarActivity buscarActivity = abrirBuscarCiudad(main);
		((EditText) buscarActivity.findViewById(R.id.ciudBuscar)).setText(texto);
		// Position 0 is the first city that matches the text.
		pulsar(buscarActivity, 0);
		// get, unlike peek, consumes the launch, so a later abrirBuscarCiudad sees only its own.
		ShadowActivity.IntentForResult lanzada = shadowOf(main).getNextStartedActivityForResult();
		shadowOf(main).receiveResult(lanzada.intent, shadowOf(buscarActivity).getResultCode(),
				shadowOf(buscarActivity).getResultIntent());
	}

	static void pulsar(BuscarActivity buscarActivity, int posicion) {
		// There is no row view; the position is passed as the id too.
		buscarActivity.getListView().performItemClick(null, posicion, posicion);
	}

	/**
	 * Posición de la provincia con ese nombre en la lista que se muestra.
	 */
	static int posicionProvincia(ListAdapter lista, String nombre) {
		for (int i = 0; i < lista.getCount(); i++) {
			if (((Ciudad) lista.getItem(i)).provincia.nombre.equals(nombre)) {
				return i;
			}
		}
		throw new AssertionError(nombre + " no está en la lista");
	}
}
