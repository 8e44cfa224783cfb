package com.peltanor.rbarcode;

public class BCApplet2D extends BCApplet {
	
	
	public void refresh() {
		
		super.refresh();
		
	}
	public void init() {
		
		
		// An empty or PDF417 CODE_TYPE selects BarCode2D, and any other value leaves BC as it is.
		// BC is assigned before super.init() runs.
		if (getStringParam("CODE_TYPE", "").toUpperCase().compareTo("")==0) {
			
			BC = new BarCode2D();

		}		
		if (getStringParam("CODE_TYPE", "").toUpperCase().compareTo("PDF417")==0) {
			
			BC = new BarCode2D();

		}		
		
		super.init();
		
	}
	
	
	public void setParameter(String param, String value)	{
		super.setParameter(param, value);
		
	
		// These casts assume BC is a BarCode2D. Values that are not integers throw
		// NumberFormatException.
		if(param.compareTo("PDF_ROWS") == 0)				
			((BarCode2D) BC).PDFRows 		= new Integer(value).intValue();	
		if(param.compareTo("PDF_MAXROWS") == 0)				
			((BarCode2D) BC).PDFMaxRows 	= new Integer(value).intValue();	
		if(param.compareTo("PDF_COLUMNS") == 0)				
			((BarCode2D) BC).PDFColumns 	= new Integer(value).intValue();	
		if(param.compareTo("PDF_ECLEVEL") == 0)				
			((BarCode2D) BC).PDFECLevel 	= new Integer(value).intValue();
	
		// 0 = binary, 1 = text, 2 = numeric
		if (param.compareTo("PDF_COMPACTION") == 0) {
			// Names are case-sensitive here, and an unknown name leaves PDFMode unchanged.
			if (value.compareTo("BINARY") == 0)
				((BarCode2D) BC).PDFMode = 0;
			if (value.compareTo("NUMERIC") == 0)
				((BarCode2D) BC).PDFMode = 2;
			if (value.compareTo("TEXT") == 0)
				((BarCode2D) BC).PDFMode = 1;
		}
			
		
	}	
	
	
	
}
