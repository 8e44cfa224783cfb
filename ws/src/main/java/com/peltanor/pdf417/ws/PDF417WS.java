/*
 * Serves PDF417 barcode images over SOAP, where each call builds a fresh BarCode2DFacade, so no
 * state is shared between requests. The simpler createBarcode operation forwards to
 * createBarcodeExt with no binary data and no extra properties. createBarcodeExt turns the
 * optional name/value list into a Properties object, hands every parameter to the facade, and then
 * asks the same facade for the image. Any exception along this path yields a null result instead
 * of a fault.
 */
package com.peltanor.pdf417.ws;

import java.awt.Image;
import java.util.List;
import java.util.Properties;

@javax.jws.WebService(serviceName = "PDF417WS", wsdlLocation = "WEB-INF/wsdl/PDF417WS.wsdl")
public class PDF417WS {

   @javax.jws.WebMethod(operationName = "createBarcode")
   @javax.jws.WebResult(name = "BarcodeImage")
      public Image createBarcode(
   @javax.jws.WebParam(name = "code") String code,
   @javax.jws.WebParam(name = "rows") int rows,
   @javax.jws.WebParam(name = "maxRows") int maxRows,
   @javax.jws.WebParam(name = "cols") int cols,
   @javax.jws.WebParam(name = "ecLevel") int ecLevel,
   @javax.jws.WebParam(name = "compaction") String compaction,
   @javax.jws.WebParam(name = "X") int X,
   @javax.jws.WebParam(name = "H") int H,
   @javax.jws.WebParam(name = "margin") int margin) {
      
      // Both null arguments mean the text code is the only content and the facade gets an empty
      // Properties object.
      return createBarcodeExt(code, 
                              null,
                              rows,
                              maxRows,
                              cols,
                              ecLevel,
                              compaction,
                              X,
                              H,
                              margin,
                              null);
   }

   @javax.jws.WebMethod(operationName = "createBarcodeExt")
   @javax.xml.ws.ResponseWrapper(localName = "createBarcodeResponse", className = "com.peltanor.pdf417.ws.jaxws.CreateBarcodeResponse")
   @javax.jws.WebResult(name = "BarcodeImage")
      public Image createBarcodeExt(@javax.jws.WebParam(name = "code") String code, 
                                    @javax.jws.WebParam(name = "codeBinary") byte[] codeBinary,        
                                    @javax.jws.WebParam(name = "rows") int rows,
                                    @javax.jws.WebParam(name = "maxRows") int maxRows,
                                    @javax.jws.WebParam(name = "cols") int cols,
                                    @javax.jws.WebParam(name = "ecLevel") int ecLevel,
                                    @javax.jws.WebParam(name = "compaction") String compaction,
                                    @javax.jws.WebParam(name = "X") int X,
                                    @javax.jws.WebParam(name = "H") int H,
                                    @javax.jws.WebParam(name = "margin") int margin,  
                                    @javax.jws.WebParam(name = "additionalProperties") List<Property> additionalProperties) {
    
      try {
         com.peltanor.rbarcode.BarCode2DFacade f = new com.peltanor.rbarcode.BarCode2DFacade();
         Properties properties = new Properties();
      
         if (additionalProperties != null) {
                         
            for (int i = 0; i < additionalProperties.size(); i++) {
                
               // Properties is a Hashtable, so a null name or value throws NullPointerException
               // here, which ends in a null image; a repeated name keeps only the last value.
               properties.put(additionalProperties.get(i).getName(), additionalProperties.get(i).getValue());
            }         
         }
      
         f.createBarcode(code, 
                         codeBinary,
                         rows,
                         maxRows,
                         cols,
                         ecLevel,
                         compaction,
                         X,
                         H,
                         margin,
                         properties);
      
         // The image is read from the facade that was just configured, so this call must come
         // after createBarcode.
         return f.createImage();      
      } catch (Exception ex) {
         // The stack trace goes to standard error, and the client only sees a null BarcodeImage.
         ex.printStackTrace();
      }
      
      return null;
   }

}
