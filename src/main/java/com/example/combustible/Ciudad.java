package com.example.combustible;

import java.io.Serializable;

/**
 * Contiene atributos de la Ciudad junto a la Provincia a la que pertenece.
 * 
 * También incluye un constructor para el caso en el que el usuario solo haya
 * elegido la Provincia del lugar donde quiere estar, el resto de la información
 * se mantiene vacía.
 */
public class Ciudad implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Provincia is an inner class, so serializing it also serializes the Ciudad that holds it, and
	 * a Provincia needs an existing Ciudad to be created.
	 */
	public class Provincia implements Serializable{
		
		private static final long serialVersionUID = 1L;
		
		public int codProv;
		public String nombre;
		
		/**
		 * Crea una provincia a partir de su código; el nombre se asigna
		 * posteriormente.
		 * 
		 * @param codProv Código que identifica la provincia
		 */
		public Provincia(int codProv){
			this.codProv = codProv;
		}

		public void setNombre(String nombre) {
			this.nombre = nombre;
		}
		
	}
	
	public Provincia provincia;
	public String nombre;
	/**
	 * This duplicates provincia.codProv; both are set together in the constructors, and
	 * AlmacenFicheroInterno restores only this field.
	 */
	public int codProv;
	
	/**
	 * Constructor por defecto que recibe el código de la Provincia de las cogidas
	 * de la BBDD y el nombre de la Ciudad.
	 * 
	 * @param codProv Código de la Provincia
	 * @param nombre Nombre de la Ciudad
	 */
	public Ciudad(int codProv, String nombre){
		provincia = new Provincia(codProv);
		this.codProv = codProv;
		this.nombre = nombre;
	}
	
	/**
	 * Constructor necesario en el caso que el usuario haya elegido la
	 * provincia pero no la ciudad. Por tanto definimos en que provincia
	 * estamos, pero no en que ciudad.
	 * 
	 * @param codProv Código que identifica la provincia
	 */
	public Ciudad(int codProv){
		// nombre stays null here; callers that list provinces set it to "" so the adapter can tell
		// them apart.
		provincia = new Provincia(codProv);
		this.codProv = codProv;
	}
}
