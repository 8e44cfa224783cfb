package com.peltanor.rbarcode.common;

import com.peltanor.rbarcode.BarCode2DFacade;

/**
 * Gives the generator that a barcode element of the FOP extension names.
 */
public class BarcodeGeneratorFactory {

	public static IBarcodeGenerator getGenerator(String name) {
		// Names match regardless of case. Null or any other name throws IllegalArgumentException.
		if ("pdf417".equalsIgnoreCase(name))
			return new BarCode2DFacade();
		throw new IllegalArgumentException("Unknown barcode generator: " + name);
	}
}
