/*
 * Renders any object with public getWidth, getHeight and paint(Graphics) methods into an
 * indexed-colour BufferedImage through reflection, then writes it with ImageIO to a file path or
 * to a caller's stream.
 */
package com.peltanor.rbarcode.common;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

public class BarcodeImageEncoder 
{ 
	
 public void export (String format, String file, Object barcode) throws Exception
   {
	   
	   Method method = null;
	   
	   Class [] noparams = new Class[0];
	   Object [] paramObj0 = new Object[0];

	   // getWidth and getHeight must be public and return int or Integer, because invoke boxes an
	   // int result; otherwise getMethod or the cast throws.
	   method = barcode.getClass().getMethod("getWidth", noparams);
	   int w = ((Integer)method.invoke(barcode, paramObj0)).intValue();

	   method = barcode.getClass().getMethod("getHeight", noparams);
	   int h = ((Integer)method.invoke(barcode, paramObj0)).intValue();

	   // TYPE_BYTE_INDEXED gives a palette image, so painted colours are mapped to the nearest
	   // palette entry.
	   BufferedImage image         = new BufferedImage(w, h,
	                                                            BufferedImage.TYPE_BYTE_INDEXED );
	   Graphics         imgGraphics      = image.createGraphics();

	   method = barcode.getClass().getMethod("paint", Graphics.class);
	   Object [] paramObj = new Object[1];
	   paramObj[0] = imgGraphics; 
	   
	   method.invoke(barcode, paramObj);
	   
	   // ImageIO.write returns false when no writer handles the format name, and that case is
	   // turned into an IOException.
	   if (!ImageIO.write( image, format, new File(file) ))
		   throw new IOException("No image writer for " + format);

   }


 
 public void export (String format, OutputStream os, Object barcode) throws Exception
 {
	   
	   Method method = null;
	   
	   Class [] noparams = new Class[0];
	   Object [] paramObj0 = new Object[0];

	   method = barcode.getClass().getMethod("getWidth", noparams);
	   int w = ((Integer)method.invoke(barcode, paramObj0)).intValue();

	   method = barcode.getClass().getMethod("getHeight", noparams);
	   int h = ((Integer)method.invoke(barcode, paramObj0)).intValue();

	   BufferedImage image         = new BufferedImage(w, h,
	                                                            BufferedImage.TYPE_BYTE_INDEXED );
	   Graphics         imgGraphics      = image.createGraphics();

	   method = barcode.getClass().getMethod("paint", Graphics.class);
	   Object [] paramObj = new Object[1];
	   paramObj[0] = imgGraphics; 
	   
	   method.invoke(barcode, paramObj);
	   
	   // The caller's stream is written to but left open.
	   if (!ImageIO.write( image, format, os ))
		   throw new IOException("No image writer for " + format);

   }
}
