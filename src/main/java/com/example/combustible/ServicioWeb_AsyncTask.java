package com.example.combustible;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ServicioWeb_AsyncTask {
    private Context contexto;
    private Ciudad ciudad;
    String tipoGasolina;

    public ServicioWeb_AsyncTask(Context contexto, Ciudad ciudad,  String tipoGasolina) {
        this.contexto = contexto;
        this.ciudad = ciudad;
        this.tipoGasolina = tipoGasolina;
    }

    public Element codigoHtml(){
        Element codigo;
        try{
            Resultado resultado = new Resultado();
            resultado.execute(ciudad);
            // Blocks the calling thread up to 4 seconds waiting for the background fetch; on
            // timeout the task keeps running and may still refill the shared list.
            codigo = resultado.get(4, TimeUnit.SECONDS);
        }catch(TimeoutException ex){
            Toast.makeText(
                    contexto, "Tiempo excedido al conectar", Toast.LENGTH_LONG)
                    .show();
            // Every failure path returns the body of a placeholder page, so callers never receive
            // null from here.
            codigo = Jsoup.parse("Pagina de error").select("body").first();

        }catch(CancellationException ex){
            Toast.makeText(
                    contexto, "Error al conectar con servidor", Toast.LENGTH_LONG)
                    .show();
            codigo = Jsoup.parse("Pagina de error").select("body").first();

        }catch(Exception ex){
            Toast.makeText(
                    contexto, "Error con tarea asíncrona", Toast.LENGTH_LONG)
                    .show();
            codigo = Jsoup.parse("Pagina de error").select("body").first();
        }
        return codigo;
    }

    private class Resultado extends AsyncTask<Ciudad, Void, Element> {

        @Override
        protected Element doInBackground(Ciudad... ciudad) {
            Element elemento = null;
            // The shared list is emptied before the request, so any failure leaves it empty or
            // only partly filled.
            MapaFragment.gasolineras.clear();
            try {
                // Envia la solicitud a la web y almacena la respuesta
                String url = "http://geoportalgasolineras.es/geoportalmovil/eess/search.do?" +
                        "tipoCarburante=" + tipoGasolina +
                        "&rotulo=&economicas=on&venta=P&provincia=" +
                        ciudad[0].codProv + "&localidad=" +
                        URLEncoder.encode(ciudad[0].nombre, "UTF-8") +
                        "&calle=&numero=&codPostal=";
                elemento = Jsoup.connect(url)
                        .get().select("div.content").first();
                // Sin el bloque de resultados la respuesta no es la esperada: se trata como un
                // fallo del servidor
                if (elemento == null) {
                    throw new IOException("Respuesta sin resultados: " + url);
                }

                // Escoge las filas de la tabla y las recorre (excepto la del thead) para sacar los datos
                Elements filas = elemento.select("tr");
                for (Element fila : filas) {
                    // Skips the header row by identity with the first element, not by position.
                    if(fila != filas.get(0)){
                        Gasolinera g = new Gasolinera();

                        // Busca el enlace para las coordenadas
                        Element enlace = fila.select("a[href]").first();
                        // Sin enlace con coordenadas la gasolinera no se puede marcar en el mapa
                        if (enlace == null || enlace.attr("href").indexOf("x=") < 0
                                || enlace.attr("href").indexOf("&y=") < 0) {
                            continue;
                        }

                        // Procesa las coordenadas y las añade al enlace para el mapa
                        // The href is expected to contain "x=" before "&y="; the +2 skips the two
                        // marker characters.
                        int inicio = enlace.attr("href").indexOf("x=")+2;
                        int fin = enlace.attr("href").indexOf("&y=");
                        String x = enlace.attr("href").substring(inicio,fin);
                        // Everything after "y=" up to the end of the href is taken as the y value.
                        inicio = enlace.attr("href").indexOf("y=")+2;
                        fin = enlace.attr("href").length();
                        String y = enlace.attr("href").substring(inicio,fin);
                        // The query puts y before x, separated by an encoded space.
                        String modificado = "http://maps.google.es/?q=" + y + "%20" + x;
                        enlace.attr("href", modificado);

                        // Las guarda como float para usarlas mas adelante en el mapa
                        g.setX(Float.parseFloat(x));
                        g.setY(Float.parseFloat(y));

                        Elements celdas = fila.select("td");
                        // A row without cells still adds a station, with coordinates but no name,
                        // city or location; with one cell it has no location.
                        if(celdas.size()>0){
                            g.setNombre(celdas.get(0).text());
                            g.setCiudad(ciudad[0].nombre);
                            g.setUbicacion(celdas.size()>1 ? celdas.get(1).text() : "");
                        }
                        MapaFragment.gasolineras.add(g);
                    }
                }
            } catch (IOException e) {
                Log.e("Combustible", e.getMessage(), e);
                // Cancelling makes the waiting get() throw CancellationException instead of
                // returning the partial element.
                cancel(true);
            }
            return elemento;
        }
    }
}
