package com.peltanor.rbarcode.common;

import java.awt.Graphics;
import java.awt.Image;
import java.util.Properties;

/**
 * A barcode built from a set of properties, as the FOP extension uses it.
 */
public interface IBarcodeGenerator {

	public void createBarcode(Properties properties);

	public Image createImage();

	/**
	 * Draws onto a Graphics the caller supplies instead of building an Image.
	 */
	public void paintBarcode(Graphics g);
}
