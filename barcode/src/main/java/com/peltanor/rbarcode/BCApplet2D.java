/*
 * Adapts the applet base to PDF417 by installing a BarCode2D before base initialisation and
 * mapping applet parameters onto its PDF417 and macro fields; every parameter goes to the base
 * handler first.
 */
package com.peltanor.rbarcode;

public class BCApplet2D extends BCApplet {

	public void refresh() {
		super.refresh();
	}

	public void init() {
		
		// Both an empty and a PDF417 CODE_TYPE pick BarCode2D, and BC is assigned before
		// super.init() is called.
		if (getStringParam("CODE_TYPE", "").toUpperCase().compareTo("") == 0) {
			BC = new BarCode2D();
		}
		if (getStringParam("CODE_TYPE", "").toUpperCase().compareTo("PDF417") == 0) {
			BC = new BarCode2D();
		}

		super.init();
	}

	/**
	 * Macro names match ignoring case, while PDF_ names and compaction values match exactly. BC
	 * must already hold a BarCode2D or the casts fail, and a non-integer numeric value makes new
	 * Integer throw.
	 */
	public void setParameter(String name, String value) {
		super.setParameter(name, value);

		// Each character's code becomes one codeword, so "AB" gives [65, 66].
		if (name.equalsIgnoreCase("PDFMacroFileId")) {
               int [] fileIdCodes = new int[value.length()];
			   for (int i=0; i<value.length(); i++)
				   fileIdCodes[i] = value.charAt(i);
			 ((BarCode2D)BC).PDFMacroFileId = fileIdCodes;
		}
		
		if (name.equalsIgnoreCase("PDFMacroSegment")) {
			  ((BarCode2D)BC).PDFMacroSegment = new Integer(value);
	    }

	    if (name.equalsIgnoreCase("PDFMacroSegmentCount")) {
			  ((BarCode2D)BC).PDFMacroSegmentCount = new Integer(value);
		}

		if (name.equalsIgnoreCase("PDFMacroLastSegment")) {
			  ((BarCode2D)BC).PDFMacroLastSegment = value.equalsIgnoreCase("true");
		}


		
		
		
		if (name.compareTo("PDF_ROWS") == 0) {
			  ((BarCode2D)BC).PDFRows = new Integer(value);
		}

		if (name.compareTo("PDF_MAXROWS") == 0) {
			  ((BarCode2D)BC).PDFMaxRows = new Integer(value);
		}

		if (name.compareTo("PDF_COLUMNS") == 0) {
			  ((BarCode2D)BC).PDFColumns = new Integer(value);
		}

		if (name.compareTo("PDF_ECLEVEL") == 0) {
			  ((BarCode2D)BC).PDFECLevel = new Integer(value);
		}
		
		if (name.compareTo("PDF_COMPACTION") == 0) {
			
			// compaction modes: 0 binary, 1 text, 2 numeric
			if (value.compareTo("BINARY")==0)
			  ((BarCode2D)BC).PDFMode = 0;
			
			if (value.compareTo("NUMERIC")==0)
			  ((BarCode2D)BC).PDFMode = 2;
			
			if (value.compareTo("TEXT")==0)
			  ((BarCode2D)BC).PDFMode = 1;
		}
	}
}
