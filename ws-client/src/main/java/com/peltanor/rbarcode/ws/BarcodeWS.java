/*
 * Declares the client-side contract for the barcode service: each call is packed into a request
 * wrapper bean, sent under the operation name given in WebMethod, and answered with the shared
 * CreateBarcodeResponse, whose BarcodeImage element is unwrapped into a java.awt.Image. Unlike the
 * QR code contract, processTilde travels as a String here, and operation and wrapper names start
 * with a capital letter.
 */
package com.peltanor.rbarcode.ws;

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
 * XmlSeeAlso pulls ObjectFactory into the JAXB context so Property and the declared elements can
 * be marshalled for this proxy.
 */
@WebService(targetNamespace = "http://ws.rbarcode.peltanor.com/", name = "BarcodeWS")
@XmlSeeAlso({com.peltanor.rbarcode.ws.ObjectFactory.class})
public interface BarcodeWS {

    // operationName sets the wire name CreateBarcode while the Java method stays createBarcode, so
    // renaming the method does not change the message, but editing operationName or localName
    // does. Element names come from each WebParam name, not the Java parameter: the parameters x
    // and n are sent as X and N. The empty targetNamespace leaves every child element unqualified.
    @WebResult(name = "BarcodeImage", targetNamespace = "")
    @RequestWrapper(localName = "CreateBarcode", targetNamespace = "http://ws.rbarcode.peltanor.com/", className = "com.peltanor.rbarcode.ws.CreateBarcode")
    @WebMethod(operationName = "CreateBarcode")
    @ResponseWrapper(localName = "CreateBarcodeResponse", targetNamespace = "http://ws.rbarcode.peltanor.com/", className = "com.peltanor.rbarcode.ws.CreateBarcodeResponse")
    public Image createBarcode(
        @WebParam(name = "type", targetNamespace = "")
        java.lang.String type,
        @WebParam(name = "value", targetNamespace = "")
        java.lang.String value,
        @WebParam(name = "set", targetNamespace = "")
        java.lang.String set,
        @WebParam(name = "processTilde", targetNamespace = "")
        java.lang.String processTilde,
        @WebParam(name = "text", targetNamespace = "")
        java.lang.String text,
        @WebParam(name = "rotate", targetNamespace = "")
        int rotate,
        @WebParam(name = "barHeight", targetNamespace = "")
        int barHeight,
        @WebParam(name = "X", targetNamespace = "")
        int x,
        @WebParam(name = "N", targetNamespace = "")
        int n,
        @WebParam(name = "barColor", targetNamespace = "")
        java.lang.String barColor,
        @WebParam(name = "fontColor", targetNamespace = "")
        java.lang.String fontColor,
        @WebParam(name = "backColor", targetNamespace = "")
        java.lang.String backColor,
        @WebParam(name = "font", targetNamespace = "")
        java.lang.String font,
        @WebParam(name = "leftMargin", targetNamespace = "")
        int leftMargin,
        @WebParam(name = "topMargin", targetNamespace = "")
        int topMargin
    );

    // Takes the same fifteen parameters as createBarcode in the same order, then
    // additionalProperties. It replies with the same response wrapper, so code that reads the
    // Image can serve both operations.
    @WebResult(name = "BarcodeImage", targetNamespace = "")
    @RequestWrapper(localName = "CreateBarcodeExt", targetNamespace = "http://ws.rbarcode.peltanor.com/", className = "com.peltanor.rbarcode.ws.CreateBarcodeExt")
    @WebMethod(operationName = "CreateBarcodeExt")
    @ResponseWrapper(localName = "CreateBarcodeResponse", targetNamespace = "http://ws.rbarcode.peltanor.com/", className = "com.peltanor.rbarcode.ws.CreateBarcodeResponse")
    public Image createBarcodeExt(
        @WebParam(name = "type", targetNamespace = "")
        java.lang.String type,
        @WebParam(name = "value", targetNamespace = "")
        java.lang.String value,
        @WebParam(name = "set", targetNamespace = "")
        java.lang.String set,
        @WebParam(name = "processTilde", targetNamespace = "")
        java.lang.String processTilde,
        @WebParam(name = "text", targetNamespace = "")
        java.lang.String text,
        @WebParam(name = "rotate", targetNamespace = "")
        int rotate,
        @WebParam(name = "barHeight", targetNamespace = "")
        int barHeight,
        @WebParam(name = "X", targetNamespace = "")
        int x,
        @WebParam(name = "N", targetNamespace = "")
        int n,
        @WebParam(name = "barColor", targetNamespace = "")
        java.lang.String barColor,
        @WebParam(name = "fontColor", targetNamespace = "")
        java.lang.String fontColor,
        @WebParam(name = "backColor", targetNamespace = "")
        java.lang.String backColor,
        @WebParam(name = "font", targetNamespace = "")
        java.lang.String font,
        @WebParam(name = "leftMargin", targetNamespace = "")
        int leftMargin,
        @WebParam(name = "topMargin", targetNamespace = "")
        int topMargin,
        @WebParam(name = "additionalProperties", targetNamespace = "")
        List<Property> additionalProperties
    );
}
