/*
 * Declares the two remote barcode operations a client invokes through the proxy returned by
 * DatamatrixWS_Service. Each call's arguments are packed, in the order declared, into a request
 * wrapper bean (CreateBarcode for createBarcode, CreateBarcodeExt for createBarcodeExt) and sent
 * as XML. The reply is read from the one CreateBarcodeResponse wrapper that both operations share,
 * whose BarcodeImage element carries JPEG data that reaches the caller as a java.awt.Image. The
 * names given in each WebParam, not the Java parameter names, become the element names, and the
 * empty namespace leaves those child elements unqualified.
 */
package com.peltanor.datamatrix.ws;

import java.awt.Image;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The proxy builds its operation element names from this name and namespace, so they must match
 * the port type in the service description; changing either stops calls from matching the
 * endpoint.
 */
@WebService(name = "DatamatrixWS", targetNamespace = "http://ws.datamatrix.peltanor.com/")
@XmlSeeAlso({
    // Listing ObjectFactory registers the wrapper beans and their root element declarations with
    // JAXB, so requests can be marshalled and responses unmarshalled for this interface.
    com.peltanor.datamatrix.ws.ObjectFactory.class
})
public interface DatamatrixWS {


    /**
     * 
     * @param margin
     * @param format
     * @param encoding
     * @param code
     * @param moduleSize
     * @param processTilde
     * @return
     *     returns java.awt.Image
     */
    @WebMethod
    @WebResult(name = "BarcodeImage", targetNamespace = "")
    @RequestWrapper(localName = "createBarcode", targetNamespace = "http://ws.datamatrix.peltanor.com/", className = "com.peltanor.datamatrix.ws.CreateBarcode")
    @ResponseWrapper(localName = "createBarcodeResponse", targetNamespace = "http://ws.datamatrix.peltanor.com/", className = "com.peltanor.datamatrix.ws.CreateBarcodeResponse")
    public Image createBarcode(
        @WebParam(name = "code", targetNamespace = "")
        String code,
        @WebParam(name = "processTilde", targetNamespace = "")
        boolean processTilde,
        @WebParam(name = "moduleSize", targetNamespace = "")
        int moduleSize,
        @WebParam(name = "margin", targetNamespace = "")
        int margin,
        @WebParam(name = "encoding", targetNamespace = "")
        String encoding,
        @WebParam(name = "format", targetNamespace = "")
        String format);

    /**
     * 
     * @param moduleSize
     * @param additionalProperties
     * @param margin
     * @param format
     * @param code
     * @param codeBinary
     * @param encoding
     * @param processTilde
     * @return
     *     returns java.awt.Image
     */
    @WebMethod
    @WebResult(name = "BarcodeImage", targetNamespace = "")
    @RequestWrapper(localName = "createBarcodeExt", targetNamespace = "http://ws.datamatrix.peltanor.com/", className = "com.peltanor.datamatrix.ws.CreateBarcodeExt")
    @ResponseWrapper(localName = "createBarcodeResponse", targetNamespace = "http://ws.datamatrix.peltanor.com/", className = "com.peltanor.datamatrix.ws.CreateBarcodeResponse")
    public Image createBarcodeExt(
        @WebParam(name = "code", targetNamespace = "")
        String code,
        @WebParam(name = "codeBinary", targetNamespace = "")
        byte[] codeBinary,
        @WebParam(name = "processTilde", targetNamespace = "")
        boolean processTilde,
        @WebParam(name = "moduleSize", targetNamespace = "")
        int moduleSize,
        @WebParam(name = "margin", targetNamespace = "")
        int margin,
        @WebParam(name = "encoding", targetNamespace = "")
        String encoding,
        @WebParam(name = "format", targetNamespace = "")
        String format,
        @WebParam(name = "additionalProperties", targetNamespace = "")
        List<Property> additionalProperties);

}
