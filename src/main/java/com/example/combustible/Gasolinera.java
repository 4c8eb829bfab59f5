package com.example.combustible;

/**
 * Contiene los datos de una gasolinera devuelta por el servicio web: su
 * nombre, su ubicación, la ciudad buscada y sus coordenadas (x es la longitud
 * e y la latitud) para marcarla en el mapa.
 */
public class Gasolinera {

	private String nombre;
	private String ciudad;
	private String ubicacion;
	/**
	 * LatLng takes latitude first, so a position is built as (y, x). The four decimals the service
	 * sends (-3.6712) fit in a float.
	 */
	private float x;
	private float y;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getCiudad() {
		return ciudad;
	}

	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	public String getUbicacion() {
		return ubicacion;
	}

	public void setUbicacion(String ubicacion) {
		this.ubicacion = ubicacion;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
}
