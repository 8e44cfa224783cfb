package com.peltanor.qrcode.ws;

import com.peltanor.qrcode.QRCodeFacade;

import java.awt.Image;
import java.util.List;
import java.util.Properties;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.ResponseWrapper;

/**
 * SOAP endpoint whose WSDL is read from the given path, so operation and parameter names here must
 * match that file.
 */
@WebService(serviceName = "QRCodeWS", wsdlLocation = "WEB-INF/wsdl/QRCodeWS.wsdl")
public class QRCodeWS {

    /**
     * This method is designed to create a barcode for a string of chars
     * 
     * 
     * @param code
     *                  the characters that you want to encode
     * @param moduleSize
     *                  The size on pixels for a module in the barcode
     * @param processTilde
     *                   Whether special characters introduced by '~' in the
     *                   code are processed
     * @param margin
     *                  Specifies the margin (border) to add to the barcode image
     * @param ecLevel
     *                  Char 'M', 'L', 'Q', 'H' it specifies the redundancy level
     *                  for the error correction algorithm.
     * @param encoding
     *                  Allows to specify the encoding for special characters,
     *                  for instance "UTF-8" or "CP1252"
     * @param configuration
     *                  the barcode configuration passed on to the facade
     *                  
     * @return a class of type Image with the barcode, or null on failure
     */
    @WebMethod(operationName = "createBarcode")
    public @WebResult(name = "BarcodeImage") Image createBarcode(@WebParam(name = "code") String code,
            @WebParam(name = "moduleSize") int moduleSize, @WebParam(name = "processTilde") boolean processTilde,
            @WebParam(name = "margin") int margin, @WebParam(name = "ecLevel") String ecLevel,
            @WebParam(name = "encoding") String encoding, @WebParam(name = "configuration") int configuration)
    {
    	// Delegates with no binary data and no extra properties, so the text-only operation always
    	// gets an empty Properties object.
    	return (this.createBarcodeExt(code, null, moduleSize, processTilde, margin, ecLevel, encoding, configuration, null));
    }
    
    /**
     * This method is designed to create a barcode for a string of chars
     * or binary data
     * 
     * 
     * @param code
     *                  the characters that you want to encode
     * @param codeBinary
     *                  binary data to encode
     * @param moduleSize
     *                  The size on pixels for a module in the barcode
     * @param processTilde
     *                   Whether special characters introduced by '~' in the
     *                   code are processed
     * @param margin
     *                  Specifies the margin (border) to add to the barcode image
     * @param ecLevel
     *                  Char 'M', 'L', 'Q', 'H' it specifies the redundancy level
     *                  for the error correction algorithm.
     * @param encoding
     *                  Allows to specify the encoding for special characters,
     *                  for instance "UTF-8" or "CP1252"
     * @param configuration
     *                  the barcode configuration passed on to the facade
     * @param additionalProperties
     *                  extra name/value properties passed on to the facade
     *                  
     * @return a class of type Image with the barcode, or null on failure
     */
    @WebMethod(operationName = "createBarcodeExt")
    @ResponseWrapper(localName = "createBarcodeResponse", className = "com.peltanor.qrcode.ws.jaxws.CreateBarcodeResponse")
    public @WebResult(name = "BarcodeImage") Image createBarcodeExt(
    		@WebParam(name = "code") String code,
    		@WebParam(name = "codeBinary") byte [] codeBinary,
            @WebParam(name = "moduleSize") int moduleSize, 
            @WebParam(name = "processTilde") boolean processTilde,
            @WebParam(name = "margin") int margin, 
            @WebParam(name = "ecLevel") String ecLevel,
            @WebParam(name = "encoding") String encoding, 
            @WebParam(name = "configuration") int configuration, 
            @WebParam(name = "additionalProperties") List<Property> additionalProperties)
    {

        try {
        	Properties p = new Properties();
        	// A null list is allowed and leaves the properties empty; a null name or value in any
        	// entry makes put throw, which the catch turns into a null result.
        	if (additionalProperties != null)
	        	for (int i=0; i<additionalProperties.size(); i++)
	        		p.put(additionalProperties.get(i).getName(), additionalProperties.get(i).getValue());
        		
	        // A new facade is built on every call, so no barcode state is shared between requests.
	        QRCodeFacade qr = new QRCodeFacade();
	        qr.createBarcode(code, codeBinary, moduleSize, processTilde, margin, ecLevel, encoding, configuration, p);
	        // Returns the image for the barcode prepared by the createBarcode call just above, so
	        // these two calls must stay in this order.
	        return (qr.createImage());
        } catch (Exception ex) {
        	 // Any exception from building the properties or the barcode ends here; the caller
        	 // only sees a null image, and the stack trace goes to standard error.
        	 ex.printStackTrace();
            return (null);
        } 
         
    }
    
    
    

}
