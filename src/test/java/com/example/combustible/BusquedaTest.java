/*
 * Drives a search from end to end: each test picks a city through Usuario, taps the search button,
 * then runs what is queued on the main looper. It then reads the HTML last loaded into the results
 * WebView and the markers on the map. The service is reached through the JVM's HTTP proxy
 * properties. Pointing http.proxyPort at another local server (the shared ServidorGasolineras, a
 * closed port, or a scripted HttpServer) changes what every request gets back.
 */
package com.example.combustible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import servicioweb.ServidorGasolineras;

@RunWith(RobolectricTestRunner.class)
public class BusquedaTest {

	/**
	 * Shared by all tests and set once per class, so the service is started only once.
	 */
	private static String puertoServicio;
	private MainActivity main;

	@BeforeClass
	public static void arrancarServicio() throws Exception {
		// Con -Dhttp.proxyPort se usa el servicio que ya esté en marcha.
		puertoServicio = System.getProperty("http.proxyPort");
		// Port 0 lets the system pick a free port; the real one is read back from the bound
		// address.
		if (puertoServicio == null) {
			puertoServicio = String.valueOf(ServidorGasolineras.arrancar(0).getAddress().getPort());
		}
	}

	@Before
	public void arrancar() throws Exception {
		// Set again before each test because some tests point the proxy port at another server,
		// and the next test would otherwise keep that port.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", puertoServicio);
		// Resets the chosen city and the static station list, so what an earlier test left behind
		// does not carry into this one.
		Usuario.nuevoProceso();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void buscarMuestraLasGasolinerasEnResultadosYEnElMapa() {
		Usuario.elegirCiudad(main, "Madrid");
		buscar();

		// Index 2 is the Results page, so a successful search moves the pager there.
		assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
		String resultados = resultados();
		assertTrue(resultados.contains("<h1>Gasolineras</h1>"));
		assertTrue(resultados.contains("GALP"));
		// The link shows latitude then longitude, the reverse of the x=longitude, y=latitude order
		// the service sends.
		assertTrue(resultados.contains("http://maps.google.es/?q=40.4237%20-3.6712"));
		assertEquals(3, MapaFragment.gasolineras.size());

		GoogleMap mapa = ((SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, mapa.getMapType());
		assertTrue(mapa.isMyLocationEnabled());
		assertTrue(mapa.getUiSettings().isZoomControlsEnabled());
		assertTrue(mapa.getUiSettings().isCompassEnabled());
		assertEquals(3, mapa.getMarkers().size());
		Marker marcador = mapa.getMarkers().get(0);
		assertEquals("REPSOL", marcador.getTitle());
		assertEquals("Calle de Alcalá 120\nMadrid", marcador.getSnippet());
		// Latitude comes from the station's y and longitude from its x; the 1e-4 tolerance covers
		// the float storage in Gasolinera.
		assertEquals(40.4237, marcador.getPosition().latitude, 1e-4);
		assertEquals(-3.6712, marcador.getPosition().longitude, 1e-4);
		assertEquals(R.drawable.pushpin, marcador.getIcon().getResourceId());
		// With several markers the zoom is 13, and the target is expected halfway between
		// latitudes 40.4237 and 40.4625 (40.4431) and between longitudes -3.7012 and -3.6712
		// (-3.6862).
		assertEquals(13, mapa.getCamera().zoom, 0);
		assertEquals((40.4237 + 40.4625) / 2, mapa.getCamera().target.latitude, 1e-4);
		assertEquals((-3.7012 - 3.6712) / 2, mapa.getCamera().target.longitude, 1e-4);

		// Otro carburante da otras gasolineras, y sus marcadores sustituyen a los anteriores.
		main.findViewById(R.id.gasolina95).performClick();
		buscar();
		assertFalse(resultados().contains("GALP"));
		// Two markers rather than five shows that the map is cleared before the new markers are
		// added.
		assertEquals(2, mapa.getMarkers().size());

		// Otra ciudad da las suyas; con una sola gasolinera la cámara se acerca más.
		Usuario.elegirCiudad(main, "Getafe");
		buscar();
		assertEquals(1, mapa.getMarkers().size());
		assertEquals("BP", mapa.getMarkers().get(0).getTitle());
		// A single station gets zoom 16 instead of 13.
		assertEquals(16, mapa.getCamera().zoom, 0);
	}

	@Test
	public void sinCiudadMuestraElDialogoYNoBusca() {
		// No city has been chosen since nuevoProceso, so the search must stop at the dialog.
		buscar();

		assertEquals("Sin ciudad seleccionada",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The results fragment is looked up by the WebView id; null here shows that nothing was
		// added for results.
		assertNull(main.getSupportFragmentManager().findFragmentById(R.id.webView));
	}

	@Test
	public void servicioInalcanzableMuestraElAvisoYLaPaginaDeError() throws Exception {
		// A socket opened on port 0 and closed at once leaves a port that nobody listens on, so
		// the connection is refused.
		try (ServerSocket libre = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(libre.getLocalPort()));
		}
		Usuario.elegirCiudad(main, "Madrid");
		buscar();

		assertEquals("Error al conectar con servidor", ShadowToast.getTextOfLatestToast());
		assertTrue(resultados().contains("Pagina de error"));
	}

	@Test
	public void respuestasIncompletasNoRompenLaBusqueda() throws Exception {
		// One-element array so the handler lambda can read a page the test changes between
		// searches; a local variable used in a lambda must be effectively final.
		final String[] pagina = new String[1];
		HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		// Answers every path with the current page, whatever the query.
		servidor.createContext("/", intercambio -> {
			byte[] cuerpo = pagina[0].getBytes(StandardCharsets.UTF_8);
			intercambio.sendResponseHeaders(200, cuerpo.length);
			intercambio.getResponseBody().write(cuerpo);
			intercambio.close();
		});
		servidor.start();
		System.setProperty("http.proxyPort", String.valueOf(servidor.getAddress().getPort()));
		Usuario.elegirCiudad(main, "Madrid");
		try {
			// Una fila de una sola celda, una sin enlace y otra con un enlace sin coordenadas.
			pagina[0] = "<div class=\"content\"><table><tr><th>Gasolinera</th></tr>"
					+ "<tr><td><a href=\"/mapa.do?x=-3.6712&amp;y=40.4237\">REPSOL</a></td></tr>"
					+ "<tr><td>CEPSA</td><td>Paseo de la Castellana 200</td></tr>"
					+ "<tr><td>GALP</td><td><a href=\"/mapa.do\">Ver</a></td></tr></table></div>";
			buscar();
			assertTrue(resultados().contains("GALP"));
			// Only the REPSOL row has a link with both x and y, so it is the only station kept for
			// the map. The row without a link and the link without coordinates are dropped from
			// the list, yet the page still shows GALP.
			assertEquals(1, MapaFragment.gasolineras.size());
			assertEquals("REPSOL", MapaFragment.gasolineras.get(0).getNombre());

			// Una página sin el bloque de resultados se trata como un fallo del servidor.
			pagina[0] = "<p>En mantenimiento</p>";
			// A page without div.content takes the same path as an unreachable server.
			buscar();
			assertEquals("Error al conectar con servidor", ShadowToast.getTextOfLatestToast());
			assertTrue(resultados().contains("Pagina de error"));
		} finally {
			// Stops the server even when an assertion fails, which frees its port.
			servidor.stop(0);
		}
	}

	@Test
	public void antesDeBuscarResultadosMuestraSinResultados() {
		WebView webView = (WebView) main.findViewById(R.id.webView);
		// Before any search the WebView holds a placeholder page.
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Todavía no hay resultados"));
	}

	private void buscar() {
		main.findViewById(R.id.buttonBuscar).performClick();
		// Runs everything queued on the main looper, so the search has finished before the asserts
		// read its results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Código HTML que muestra la última página de resultados añadida por la búsqueda.
	 */
	private String resultados() {
		// Looks up the results fragment by the WebView id, then reads the HTML last passed to
		// loadDataWithBaseURL.
		ResultadosFragment resultadosFragment = (ResultadosFragment) main.getSupportFragmentManager()
				.findFragmentById(R.id.webView);
		WebView webView = (WebView) resultadosFragment.getView().findViewById(R.id.webView);
		return shadowOf(webView).getLastLoadDataWithBaseURL().data;
	}
}
