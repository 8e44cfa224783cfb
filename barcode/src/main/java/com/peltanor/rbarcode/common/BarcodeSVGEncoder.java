/*
 * Paints a barcode object into Batik's SVGGraphics2D, which records the drawing calls as an SVG
 * DOM, and streams the result as SVG text to a file or to a caller's stream. Like the image
 * encoder, it finds getWidth, getHeight and paint(Graphics) through reflection, so any object with
 * those public methods works.
 */
package com.peltanor.rbarcode.common;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;

import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public class BarcodeSVGEncoder 
{
	
	 

   public void export (String file, Object barcode) throws Exception
   {
	   DOMImplementation impl = SVGDOMImplementation.getDOMImplementation();
	   String svgNS = "http://www.w3.org/2000/svg";
	   // The document serves only as the factory for the SVG elements that SVGGraphics2D creates.
	   Document svgdocument = impl.createDocument (svgNS, "svg", null);
	   
	   // Create an instance of the SVG Generator.
	   SVGGraphics2D gsvg = new SVGGraphics2D (svgdocument);
	   
	   
	  
	   Method method = null;
	   
	   Class [] noparams = new Class[0];
	   Object [] paramObj0 = new Object[0];

	   method = barcode.getClass().getMethod("getWidth", noparams);
	   int w = ((Integer)method.invoke(barcode, paramObj0)).intValue();

	   method = barcode.getClass().getMethod("getHeight", noparams);
	   int h = ((Integer)method.invoke(barcode, paramObj0)).intValue();

	   
       // The canvas size sets the width and height of the root svg element, taken from the
       // barcode's own size.
       gsvg.setSVGCanvasSize(new Dimension(w, h));
	   

	   
	   method = barcode.getClass().getMethod("paint", Graphics.class);
	   Object [] paramObj = new Object[1];
	   paramObj[0] = gsvg; 
	   
	   method.invoke(barcode, paramObj);
	   
	
		FileWriter writer = new FileWriter(file);
		

		// Passing false asks Batik to write styling as attributes rather than as CSS style
		// properties.
		gsvg.stream(writer, false); 
		writer.close();
   }   
   
   
   public void export (OutputStream os, Object barcode) throws Exception
   {
	   DOMImplementation impl = SVGDOMImplementation.getDOMImplementation();
	   String svgNS = "http://www.w3.org/2000/svg";
	   Document svgdocument = impl.createDocument (svgNS, "svg", null);
	   
	   // Create an instance of the SVG Generator.
	   SVGGraphics2D gsvg = new SVGGraphics2D (svgdocument);
	   
	   
	  
	   Method method = null;
	   
	   Class [] noparams = new Class[0];
	   Object [] paramObj0 = new Object[0];

	   method = barcode.getClass().getMethod("getWidth", noparams);
	   int w = ((Integer)method.invoke(barcode, paramObj0)).intValue();

	   method = barcode.getClass().getMethod("getHeight", noparams);
	   int h = ((Integer)method.invoke(barcode, paramObj0)).intValue();

	   
       gsvg.setSVGCanvasSize(new Dimension(w, h));
	   

	   
	   method = barcode.getClass().getMethod("paint", Graphics.class);
	   Object [] paramObj = new Object[1];
	   paramObj[0] = gsvg; 
	   
	   method.invoke(barcode, paramObj);
	   
	
	    // The writer uses the platform default charset and is not closed here, so the caller keeps
	    // ownership of the stream.
	    OutputStreamWriter writer =  new OutputStreamWriter(os);
		

		gsvg.stream(writer, false); 
   }


 

}
