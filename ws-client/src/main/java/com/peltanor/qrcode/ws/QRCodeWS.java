/*
 * Declares the client-side contract for the QR code service: JAX-WS turns each call into a request
 * wrapper bean, sends it, and unwraps the BarcodeImage element of the shared response wrapper into
 * a java.awt.Image. Both operations use one response type, so they differ only in the request they
 * send.
 */
package com.peltanor.qrcode.ws;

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
 * Listing ObjectFactory in XmlSeeAlso makes the JAXB context for this proxy also know Property and
 * the declared elements, which the additionalProperties list needs.
 */
@WebService(targetNamespace = "http://ws.qrcode.peltanor.com/", name = "QRCodeWS")
@XmlSeeAlso({com.peltanor.qrcode.ws.ObjectFactory.class})
public interface QRCodeWS {

    // Parameters are marshalled into a CreateBarcode wrapper in the order of its propOrder, which
    // matches this parameter list. The empty targetNamespace keeps each child element unqualified.
    @WebResult(name = "BarcodeImage", targetNamespace = "")
    @RequestWrapper(localName = "createBarcode", targetNamespace = "http://ws.qrcode.peltanor.com/", className = "com.peltanor.qrcode.ws.CreateBarcode")
    @WebMethod
    @ResponseWrapper(localName = "createBarcodeResponse", targetNamespace = "http://ws.qrcode.peltanor.com/", className = "com.peltanor.qrcode.ws.CreateBarcodeResponse")
    public Image createBarcode(
        @WebParam(name = "code", targetNamespace = "")
        String code,
        @WebParam(name = "moduleSize", targetNamespace = "")
        int moduleSize,
        @WebParam(name = "processTilde", targetNamespace = "")
        boolean processTilde,
        @WebParam(name = "margin", targetNamespace = "")
        int margin,
        @WebParam(name = "ecLevel", targetNamespace = "")
        String ecLevel,
        @WebParam(name = "encoding", targetNamespace = "")
        String encoding,
        @WebParam(name = "configuration", targetNamespace = "")
        int configuration
    );

    // Works like createBarcode, with codeBinary sent right after code and the additionalProperties
    // list last, matching the propOrder of CreateBarcodeExt.
    @WebResult(name = "BarcodeImage", targetNamespace = "")
    @RequestWrapper(localName = "createBarcodeExt", targetNamespace = "http://ws.qrcode.peltanor.com/", className = "com.peltanor.qrcode.ws.CreateBarcodeExt")
    @WebMethod
    @ResponseWrapper(localName = "createBarcodeResponse", targetNamespace = "http://ws.qrcode.peltanor.com/", className = "com.peltanor.qrcode.ws.CreateBarcodeResponse")
    public Image createBarcodeExt(
        @WebParam(name = "code", targetNamespace = "")
        String code,
        @WebParam(name = "codeBinary", targetNamespace = "")
        byte[] codeBinary,
        @WebParam(name = "moduleSize", targetNamespace = "")
        int moduleSize,
        @WebParam(name = "processTilde", targetNamespace = "")
        boolean processTilde,
        @WebParam(name = "margin", targetNamespace = "")
        int margin,
        @WebParam(name = "ecLevel", targetNamespace = "")
        String ecLevel,
        @WebParam(name = "encoding", targetNamespace = "")
        String encoding,
        @WebParam(name = "configuration", targetNamespace = "")
        int configuration,
        @WebParam(name = "additionalProperties", targetNamespace = "")
        List<Property> additionalProperties
    );
}
