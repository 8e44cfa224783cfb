/*
 * Builds a PDF417 BarCode2D from explicit arguments or from an upper-cased Properties map, then
 * renders it to an image or to a caller's Graphics. createBarcode replaces the held bc on each
 * call, and createImage and paintBarcode read that bc, so a barcode must be created before either
 * is used. Rendering measures the painted area on a scratch image, then paints again on an image
 * of exactly that size plus the margins. Macro PDF fields are filled only when the extra
 * properties carry a file id.
 */
package com.peltanor.rbarcode;

import com.peltanor.rbarcode.common.IBarcodeGenerator;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class BarCode2DFacade implements IBarcodeGenerator {
	
	BarCode2D bc;
	
    public BarCode2D getBarcode() {
    	return bc;	
    }

	public Image createBarcodeImage(String code, byte[] codeBinary, int rows, int maxRows,
			int cols, int ecLevel, String compaction,
			int X, int H, int margin,
			Properties properties) {
		
		
		createBarcode(code, codeBinary, rows, maxRows, cols,
				ecLevel, compaction,
				 X,  H, margin,
				properties);
		
		return createImage();	
	}
	
	
	/**
	 * Non-positive rows, maxRows or cols keep BarCode2D's own values. X is raised to at least 1
	 * and H to at least 2, so X=0 and H=1 give 1 and 2. compaction must not be null.
	 */
	public void createBarcode(String code, byte[] codeBinary, int rows, int maxRows,
			int cols, int ecLevel, String compaction,
			int X, int H, int margin,
			Properties properties) {
		
		
			 bc = new  BarCode2D();

			if (codeBinary!=null && codeBinary.length > 0)
				bc.codeBinary = codeBinary;
		
			if (rows>0)
				bc.PDFRows = rows;
			if (maxRows>0)
				bc.PDFMaxRows = maxRows;
			if (cols>0)
				bc.PDFColumns= cols;
			
			bc.PDFECLevel =  ecLevel;

			if (X >= 1)
				bc.X = X;
			else
				bc.X = 1;
			
			bc.resolution = 1;

			if (H >= 2)
				bc.barHeightCM = H;
			else
				bc.barHeightCM = 2;
			
			// One margin value serves as both the left and the top margin.
			bc.leftMarginCM = margin;
			bc.topMarginCM = margin;
			
			bc.barType = BarCode.PDF417;
			
			bc.code = code;
			
			// Matched ignoring case. An unrecognised mode keeps the default PDFMode.
			  // compaction modes: 0 binary, 1 text, 2 numeric
			  if (compaction.equalsIgnoreCase("BINARY"))
				  bc.PDFMode = 0;
			  
			  if (compaction.equalsIgnoreCase("NUMERIC"))
				  bc.PDFMode = 2;
			  
			  if (compaction.equalsIgnoreCase("TEXT"))
				  bc.PDFMode = 1;

			  
			  if (properties != null) {

				  String fileId = properties.getProperty("PDFMacroFileId", null);
				  boolean PDFMacroAuto = properties.getProperty("PDFMacroAuto", "true").equalsIgnoreCase("true");
				  
				  
 
 				   // Macro fields are set only when a file id is given; a numeric macro property
 				   // that is not an integer makes parseInt throw.
 				   if (fileId != null)
 				   {
 					  bc.PDFMacroAddresse = properties.getProperty("PDFMacroAddresse", "");

  						byte[] fileIdBytes = null;
						try {
							fileIdBytes = fileId.getBytes("UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

						// Macro file id to codewords
						int [] fileIdInts = new int [fileIdBytes.length];
						// Java bytes are signed, so each one is shifted into 0..255: the UTF-8
						// byte -61 becomes 195.
						for (int i=0;i<fileIdBytes.length; i++) {
							fileIdInts[i] = fileIdBytes[i];
							if (fileIdInts[i]<0)
								fileIdInts[i] = 256 + fileIdInts[i]; // fix negative
						}
						
						bc.PDFMacroFileId = fileIdInts;
					  bc.PDFMacroFileName = properties.getProperty("PDFMacroFileName", "");
					  bc.PDFMacroFileSize = Integer.parseInt(properties.getProperty("PDFMacroFileSize","0"));
					  bc.PDFMacroSegment = Integer.parseInt(properties.getProperty("PDFMacroSegment","0"));
					  bc.PDFMacroSegmentCount = Integer.parseInt(properties.getProperty("PDFMacroSegmentCount","0"));
					  bc.PDFMacroTimeStamp = properties.getProperty("PDFMacroTimeStamp", "");
					  bc.PDFMacroSender = properties.getProperty("PDFMacroSender", "");
					  
					  // This is derived from the numbers first, so a count of 3 and a segment of 2
					  // give true; a non-empty PDFMacroLastSegment property then overrides it.
					  bc.PDFMacroLastSegment = bc.PDFMacroSegmentCount-1 == bc.PDFMacroSegment;
					  
					  if (properties.getProperty("PDFMacroLastSegment", "").length()>0)
						  bc.PDFMacroLastSegment = properties.getProperty("PDFMacroLastSegment", "false").equalsIgnoreCase("true"); 
					  
					  if (PDFMacroAuto) {
						  // compute automatically macro pdf interval
						  bc.resetMacroPDF();
						  bc.prepareMacroPDF();
						  // The caller's segment number is applied again after prepareMacroPDF, so
						  // it is the value left in place.
						  bc.PDFMacroSegment = Integer.parseInt(properties.getProperty("PDFMacroSegment","0"));
					  }
 				 }		  
			  }

	  
	}
	
	
	/**
	 * The first paint on a 500 by 500 scratch image only serves to fill getPaintedArea. The
	 * margins are added to that area to size the final image, which is then painted again.
	 */
	public Image createImage() {
	
		 // First we calculate the size of the picture
		
		 BufferedImage barImage = new BufferedImage(500,500, BufferedImage.TYPE_INT_RGB);
		 Graphics2D barGraphics      = barImage.createGraphics();
		 

		bc.setSize(500, 500);

		bc.paint(barGraphics);
		barGraphics.dispose();
		
		int w = (int) ( bc.getPaintedArea().getWidth() + bc.leftMarginCM);
		int h = (int) bc.getPaintedArea().getHeight()  + (int)bc.topMarginCM;
		
		// Calculate the size of the image and paint the barcode
		
	    barImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		
        bc.setSize(w, h);
		
	    barGraphics      = barImage.createGraphics();

	    bc.paint(barGraphics);
	    barGraphics.dispose();
        
        return barImage;
	}

	
	
	 public void createBarcode(Properties properties) {
		createBarcodeFromProperties(properties);
		
	 }
	
	
	 protected void createBarcodeFromProperties(Properties properties) {
		  String code = properties.getProperty("code".toUpperCase()); if (code==null) code = "";
		  // Keys are looked up upper-cased, for example CODE and MAXROWS. codeBinary is read with
		  // get because it is a byte array, while additionalProperties is read under its unchanged
		  // name. Missing keys fall back to the defaults below.
		  byte[] codeBinary = (byte[])properties.get("codeBinary".toUpperCase());
		  String rows = properties.getProperty("rows".toUpperCase()); if (rows==null) rows = "3";
		  String maxRows = properties.getProperty("maxRows".toUpperCase()); if (maxRows==null) maxRows = "30";
		  String cols = properties.getProperty("cols".toUpperCase());if (cols==null) cols = "10";
		  String ecLevel = properties.getProperty("ecLevel".toUpperCase()); if (ecLevel==null) ecLevel = "0";
		  String compaction = properties.getProperty("compaction".toUpperCase());if (compaction==null) compaction = "BINARY";
		  String X = properties.getProperty("X".toUpperCase()); if (X==null) X = "1";
		  String H = properties.getProperty("H".toUpperCase()); if (H==null) H = "4";
		  String margin = properties.getProperty("margin".toUpperCase()); if (margin==null) margin = "0";
		  Properties additionalProperties = (Properties)properties.get("additionalProperties");	

		  
		  // Any numeric string that is not an integer makes parseInt throw NumberFormatException
		  // before a barcode is built.
		  createBarcode(code, codeBinary, Integer.parseInt(rows), Integer.parseInt(maxRows), Integer.parseInt(cols), Integer.parseInt(ecLevel), compaction, Integer.parseInt(X), Integer.parseInt(H), Integer.parseInt(margin), additionalProperties);
	 
	 }

	 public void paintBarcode(Graphics g) {
		 bc.paint(g);
	 }	

	 
	 
}
