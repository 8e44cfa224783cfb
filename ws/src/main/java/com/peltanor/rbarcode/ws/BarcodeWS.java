/*
 * Exposes barcode generation as a SOAP web service with two operations that both return an image.
 * The plain operation forwards to the extended one with no additional properties. The extended one
 * turns the optional name/value list into a Properties object and passes it, with the other
 * parameters, to a new BarCodeFacade. It then asks that facade for the image. Any exception ends
 * the call with a null result.
 */
package com.peltanor.rbarcode.ws;

import com.peltanor.rbarcode.BarCodeFacade;

import java.awt.Image;
import java.util.List;
import java.util.Properties;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.ResponseWrapper;

@WebService(serviceName = "BarcodeWS", wsdlLocation= "WEB-INF/wsdl/BarcodeWS.wsdl")
public class BarcodeWS {

    /**
     * Every argument is passed through unchanged and null is supplied for the extra properties, so
     * this yields the same image as CreateBarcodeExt called with no additional properties.
     */
    @WebMethod(operationName = "CreateBarcode")
    public @WebResult(name = "BarcodeImage") Image CreateBarcode(@WebParam(name = "type") String BarcodeType,@WebParam(name = "value") String BarcodeValue,@WebParam(name = "set") String Set,
          @WebParam(name = "processTilde") String processTilde, @WebParam(name = "text") String text,
          @WebParam(name = "rotate") int rotate, @WebParam(name = "barHeight") int barHeight,@WebParam(name = "X") int X, @WebParam(name = "N") int N, 
          @WebParam(name = "barColor") String barColor,@WebParam(name = "fontColor") String fontColor, @WebParam(name = "backColor")  String backColor,
         @WebParam(name = "font") String font,@WebParam(name = "leftMargin") int   leftMargin,@WebParam(name = "topMargin") int topMargin) 
    {
    	
    	return createBarcodeExt(BarcodeType,BarcodeValue,Set,processTilde,text,rotate,barHeight, X,  N, 
    	 	      barColor, fontColor,    backColor,  font, leftMargin, topMargin,null);
    	
    }

    
    @WebMethod(operationName = "CreateBarcodeExt")
    @ResponseWrapper(localName = "CreateBarcodeResponse", className = "com.peltanor.rbarcode.ws.jaxws.CreateBarcodeResponse")
    public @WebResult(name = "BarcodeImage") Image createBarcodeExt(@WebParam(name = "type") String BarcodeType,@WebParam(name = "value") String BarcodeValue,@WebParam(name = "set") String Set,
          @WebParam(name = "processTilde") String processTilde, @WebParam(name = "text") String text,
          @WebParam(name = "rotate") int rotate, @WebParam(name = "barHeight") int barHeight,@WebParam(name = "X") int X, @WebParam(name = "N") int N, 
          @WebParam(name = "barColor") String barColor,@WebParam(name = "fontColor") String fontColor, @WebParam(name = "backColor")  String backColor,
         @WebParam(name = "font") String font,@WebParam(name = "leftMargin") int   leftMargin,@WebParam(name = "topMargin") int topMargin,
         @WebParam(name = "additionalProperties") List<Property> additionalProperties)
    {
    	try
    	{
    		// A new facade is created for each request, so no barcode state is shared between
    		// calls.
    		BarCodeFacade facade = new BarCodeFacade();
    		Properties p = new Properties();
    		// Later entries with a repeated name overwrite earlier ones; a null name or value
    		// makes Properties.put throw NullPointerException, which the catch below turns into a
    		// null result.
    		if (additionalProperties != null)
    			for (int i = 0; i < additionalProperties.size(); i++)
    				p.put(additionalProperties.get(i).getName(), additionalProperties.get(i).getValue());
    		
    		facade.createBarcode(BarcodeType,BarcodeValue,Set,processTilde,text,rotate,barHeight, X,  N, 
     	 	      barColor, fontColor,    backColor,  font, leftMargin, topMargin,p);
    		// createImage is called on the same facade only after createBarcode has received all
    		// parameters.
    		return facade.createImage();
    	}
    	catch (Exception ex)
    	{
    		// The exception is only printed to standard error, so the caller gets a null image
    		// instead of a fault.
    		ex.printStackTrace();
    	}
    	
    	return null;
    }
    
}
