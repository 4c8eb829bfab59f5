// Stand-in for the fuel-price web service (geoportalgasolineras.es), which can't be reached here.
// It answers GET /geoportalmovil/eess/search.do from its own data file, gasolineras.tsv (province
// code, locality, name, address, longitude, latitude, prices by fuel code), with a div.content
// table: a header row, then one row per station of that province and locality that sells that fuel.
// Start it by hand with `java -cp target/classes servicioweb.ServidorGasolineras [port]` and point
// the app's JVM at it with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=<port>.
package servicioweb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class ServidorGasolineras {

    private ServidorGasolineras() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer servidor = arrancar(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Servicio de gasolineras en el puerto " + servidor.getAddress().getPort());
    }

    /** Starts the server on the given port (0 picks a free one). */
    public static HttpServer arrancar(int puerto) throws IOException {
        HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
        servidor.createContext("/geoportalmovil/eess/search.do", ServidorGasolineras::responder);
        servidor.start();
        return servidor;
    }

    private static void responder(HttpExchange intercambio) throws IOException {
        Map<String, String> parametros = new HashMap<>();
        String consulta = intercambio.getRequestURI().getRawQuery();
        for (String par : consulta == null ? new String[0] : consulta.split("&")) {
            String[] claveValor = par.split("=", 2);
            parametros.put(claveValor[0], claveValor.length > 1 ? URLDecoder.decode(claveValor[1], StandardCharsets.UTF_8) : "");
        }
        String carburante = parametros.getOrDefault("tipoCarburante", "");

        StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"></head><body>"
                + "<div class=\"content\"><table><tr><th>Gasolinera</th><th>Dirección</th><th>Precio</th><th>Mapa</th></tr>");
        try (BufferedReader datos = new BufferedReader(new InputStreamReader(
                ServidorGasolineras.class.getResourceAsStream("gasolineras.tsv"), StandardCharsets.UTF_8))) {
            for (String linea = datos.readLine(); linea != null; linea = datos.readLine()) {
                if (linea.startsWith("#")) {
                    continue;
                }
                String[] campos = linea.split("\t");
                String precio = null;
                for (String precioCarburante : campos[6].split(";")) {
                    if (precioCarburante.startsWith(carburante + "=")) {
                        precio = precioCarburante.substring(carburante.length() + 1);
                    }
                }
                if (precio != null && campos[0].equals(parametros.get("provincia"))
                        && campos[1].equalsIgnoreCase(parametros.get("localidad"))) {
                    html.append("<tr><td>").append(campos[2]).append("</td><td>").append(campos[3])
                            .append("</td><td>").append(precio).append("</td><td><a href=\"/geoportalmovil/eess/mapa.do?x=")
                            .append(campos[4]).append("&amp;y=").append(campos[5]).append("\">Ver</a></td></tr>");
                }
            }
        }
        byte[] cuerpo = html.append("</table></div></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        intercambio.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        intercambio.sendResponseHeaders(200, cuerpo.length);
        try (OutputStream salida = intercambio.getResponseBody()) {
            salida.write(cuerpo);
        }
    }
}
