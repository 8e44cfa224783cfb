/*
 * Declares the two remote PDF417 barcode operations a client invokes through the proxy returned by
 * PDF417WS_Service. createBarcode sends the text with rows, maxRows, cols, ecLevel, compaction, X,
 * H and margin. createBarcodeExt sends the same values, adds codeBinary after code, and ends with
 * a list of additional Property entries. Arguments are packed, in the order declared, into the
 * matching request wrapper, and both operations read their result from one CreateBarcodeResponse,
 * whose BarcodeImage element is JPEG data returned as a java.awt.Image. The Java parameters x and
 * h travel as the elements X and H, so renaming them in Java leaves the wire format unchanged.
 */
package com.peltanor.pdf417.ws;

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
@WebService(name = "PDF417WS", targetNamespace = "http://ws.pdf417.peltanor.com/")
@XmlSeeAlso({
    // Listing ObjectFactory registers the wrapper beans and their root element declarations with
    // JAXB, so requests can be marshalled and responses unmarshalled for this interface.
    com.peltanor.pdf417.ws.ObjectFactory.class
})
public interface PDF417WS {


    /**
     * 
     * @param code
     * @param maxRows
     * @param x
     * @param rows
     * @param h
     * @param compaction
     * @param margin
     * @param ecLevel
     * @param cols
     * @return
     *     returns java.awt.Image
     */
    @WebMethod
    @WebResult(name = "BarcodeImage", targetNamespace = "")
    @RequestWrapper(localName = "createBarcode", targetNamespace = "http://ws.pdf417.peltanor.com/", className = "com.peltanor.pdf417.ws.CreateBarcode")
    @ResponseWrapper(localName = "createBarcodeResponse", targetNamespace = "http://ws.pdf417.peltanor.com/", className = "com.peltanor.pdf417.ws.CreateBarcodeResponse")
    public Image createBarcode(
        @WebParam(name = "code", targetNamespace = "")
        String code,
        @WebParam(name = "rows", targetNamespace = "")
        int rows,
        @WebParam(name = "maxRows", targetNamespace = "")
        int maxRows,
        @WebParam(name = "cols", targetNamespace = "")
        int cols,
        @WebParam(name = "ecLevel", targetNamespace = "")
        int ecLevel,
        @WebParam(name = "compaction", targetNamespace = "")
        String compaction,
        @WebParam(name = "X", targetNamespace = "")
        int x,
        @WebParam(name = "H", targetNamespace = "")
        int h,
        @WebParam(name = "margin", targetNamespace = "")
        int margin);

    /**
     * 
     * @param code
     * @param maxRows
     * @param x
     * @param rows
     * @param h
     * @param codeBinary
     * @param compaction
     * @param margin
     * @param ecLevel
     * @param cols
     * @param additionalProperties
     * @return
     *     returns java.awt.Image
     */
    @WebMethod
    @WebResult(name = "BarcodeImage", targetNamespace = "")
    @RequestWrapper(localName = "createBarcodeExt", targetNamespace = "http://ws.pdf417.peltanor.com/", className = "com.peltanor.pdf417.ws.CreateBarcodeExt")
    @ResponseWrapper(localName = "createBarcodeResponse", targetNamespace = "http://ws.pdf417.peltanor.com/", className = "com.peltanor.pdf417.ws.CreateBarcodeResponse")
    public Image createBarcodeExt(
        @WebParam(name = "code", targetNamespace = "")
        String code,
        @WebParam(name = "codeBinary", targetNamespace = "")
        byte[] codeBinary,
        @WebParam(name = "rows", targetNamespace = "")
        int rows,
        @WebParam(name = "maxRows", targetNamespace = "")
        int maxRows,
        @WebParam(name = "cols", targetNamespace = "")
        int cols,
        @WebParam(name = "ecLevel", targetNamespace = "")
        int ecLevel,
        @WebParam(name = "compaction", targetNamespace = "")
        String compaction,
        @WebParam(name = "X", targetNamespace = "")
        int x,
        @WebParam(name = "H", targetNamespace = "")
        int h,
        @WebParam(name = "margin", targetNamespace = "")
        int margin,
        @WebParam(name = "additionalProperties", targetNamespace = "")
        List<Property> additionalProperties);

}
