/*
 * Specialises the barcode applet for DataMatrix. init installs an RDataMatrix as BC, setParameter
 * maps the DM_ parameters onto its fields, and refresh marks it for rebuilding when the applet's
 * code type is DataMatrix.
 */
package com.peltanor.rdatamatrix;

import com.peltanor.rbarcode.BCApplet;

public class BCAppletDM extends BCApplet { 
	
	public void refresh()       
	{     
		// The CODE_TYPE check is case-insensitive, and a missing parameter defaults to "", which
		// skips the flag.
		if (getStringParam("CODE_TYPE","").toUpperCase().compareTo("DATAMATRIX")==0) 
			((RDataMatrix)BC).reBuild = true;  
		super.refresh();
	}          /// end of refresh() 
	public void init()       
	{    
		// BC is assigned before super.init() so that the parent's initialisation works on the
		// DataMatrix object, whose fields the casts below rely on.
		BC = new RDataMatrix();   
		super.init();
	}    
	public void setParameter(String name, String value)
	{        // First Call parent method
		// Parameter names are matched exactly and case-sensitively, but values for tilde, encoding
		// and format are not.
		super.setParameter(name,value);
		
		// A non-numeric value throws NumberFormatException from new Integer.
		if (name.compareTo("DM_DOT_PIXELS")==0)
			((RDataMatrix) BC).dotPixels = new Integer(value).intValue();

		// Only "Y" or "y" turns tilde processing on; any other value turns it off.
		if (name.compareTo("DM_TILDE")==0)
			((RDataMatrix) BC).processTilde = (value.toUpperCase().compareTo("Y")==0);

		if (name.compareTo("DM_MARGIN_PIXELS")==0)
			((RDataMatrix) BC).margin = new Integer(value).intValue();
		
		// An unrecognised encoding name leaves the current encoding unchanged.
		if (name.compareTo("DM_ENCODING")==0) {
			if (value.toUpperCase().compareTo("ASCII")==0)  ((RDataMatrix) BC).encoding = RDataMatrix.E_ASCII;
			if (value.toUpperCase().compareTo("C40")==0) 	((RDataMatrix) BC).encoding = RDataMatrix.E_C40;
			if (value.toUpperCase().compareTo("TEXT")==0) 	((RDataMatrix) BC).encoding = RDataMatrix.E_TEXT;
			if (value.toUpperCase().compareTo("BASE256")==0)((RDataMatrix) BC).encoding = RDataMatrix.E_BASE256;
			if (value.toUpperCase().compareTo("AUTO")==0) 	((RDataMatrix) BC).encoding = RDataMatrix.E_AUTO;
		}
		
		if (name.compareTo("DM_FORMAT")==0) {
			((RDataMatrix) BC).preferredFormat=-1;
			if (value.toUpperCase().compareTo("C10X10")==0)  ((RDataMatrix) BC).preferredFormat = 0;
			if (value.toUpperCase().compareTo("C12X12")==0)  ((RDataMatrix) BC).preferredFormat = 1;
			if (value.toUpperCase().compareTo("C14X14")==0)  ((RDataMatrix) BC).preferredFormat = 2;
			if (value.toUpperCase().compareTo("C16X16")==0)  ((RDataMatrix) BC).preferredFormat = 3;
			if (value.toUpperCase().compareTo("C18X18")==0)  ((RDataMatrix) BC).preferredFormat = 4;
			if (value.toUpperCase().compareTo("C20X20")==0)  ((RDataMatrix) BC).preferredFormat = 5;
			if (value.toUpperCase().compareTo("C22X22")==0)  ((RDataMatrix) BC).preferredFormat = 6;
			if (value.toUpperCase().compareTo("C24X24")==0)  ((RDataMatrix) BC).preferredFormat = 7;
			if (value.toUpperCase().compareTo("C26X26")==0)  ((RDataMatrix) BC).preferredFormat = 8;
			if (value.toUpperCase().compareTo("C32X32")==0)  ((RDataMatrix) BC).preferredFormat = 9;
			if (value.toUpperCase().compareTo("C36X36")==0)  ((RDataMatrix) BC).preferredFormat = 10;
			if (value.toUpperCase().compareTo("C40X40")==0)  ((RDataMatrix) BC).preferredFormat = 11;
			if (value.toUpperCase().compareTo("C44X44")==0)  ((RDataMatrix) BC).preferredFormat = 12;
			if (value.toUpperCase().compareTo("C48X48")==0)  ((RDataMatrix) BC).preferredFormat = 13;
			if (value.toUpperCase().compareTo("C52X52")==0)  ((RDataMatrix) BC).preferredFormat = 14;
			if (value.toUpperCase().compareTo("C64X64")==0)  ((RDataMatrix) BC).preferredFormat = 15;
			if (value.toUpperCase().compareTo("C72X72")==0)  ((RDataMatrix) BC).preferredFormat = 16;
			if (value.toUpperCase().compareTo("C80X80")==0)  ((RDataMatrix) BC).preferredFormat = 17;
			if (value.toUpperCase().compareTo("C96X96")==0)  ((RDataMatrix) BC).preferredFormat = 19;
			if (value.toUpperCase().compareTo("C104X104")==0)((RDataMatrix) BC).preferredFormat = 20;
			// Listed out of order, but 88x88 still gets 18, between 80x80 (17) and 96x96 (19).
			if (value.toUpperCase().compareTo("C88X88")==0)  ((RDataMatrix) BC).preferredFormat = 18;
			if (value.toUpperCase().compareTo("C120X120")==0)((RDataMatrix) BC).preferredFormat = 21;
			if (value.toUpperCase().compareTo("C132X132")==0)((RDataMatrix) BC).preferredFormat = 22;
			if (value.toUpperCase().compareTo("C144X144")==0)((RDataMatrix) BC).preferredFormat = 23;
			if (value.toUpperCase().compareTo("C8X18")==0)  ((RDataMatrix) BC).preferredFormat = 24;
			if (value.toUpperCase().compareTo("C8X32")==0) 	((RDataMatrix) BC).preferredFormat = 25;
			if (value.toUpperCase().compareTo("C12X26")==0) ((RDataMatrix) BC).preferredFormat = 26;
			if (value.toUpperCase().compareTo("C12X36")==0) ((RDataMatrix) BC).preferredFormat = 27;
			if (value.toUpperCase().compareTo("C16X36")==0) ((RDataMatrix) BC).preferredFormat = 28;
			if (value.toUpperCase().compareTo("C16X48")==0) ((RDataMatrix) BC).preferredFormat = 29;
		}
	}       /// END OF SETPARAMETERS
}
