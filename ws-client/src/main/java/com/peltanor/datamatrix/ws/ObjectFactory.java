package com.peltanor.datamatrix.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.peltanor.datamatrix.ws package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * These QNames must match the name values in the XmlElementDecl annotations below and the
     * namespace in package-info.
     */
    private final static QName _CreateBarcode_QNAME = new QName("http://ws.datamatrix.peltanor.com/", "createBarcode");
    private final static QName _CreateBarcodeResponse_QNAME = new QName("http://ws.datamatrix.peltanor.com/", "createBarcodeResponse");
    private final static QName _CreateBarcodeExt_QNAME = new QName("http://ws.datamatrix.peltanor.com/", "createBarcodeExt");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.peltanor.datamatrix.ws
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CreateBarcodeResponse }
     * 
     */
    public CreateBarcodeResponse createCreateBarcodeResponse() {
        // JAXB calls these no-argument factories when unmarshalling, so each bound class needs one
        // here.
        return new CreateBarcodeResponse();
    }

    /**
     * Create an instance of {@link CreateBarcodeExt }
     * 
     */
    public CreateBarcodeExt createCreateBarcodeExt() {
        return new CreateBarcodeExt();
    }

    /**
     * Create an instance of {@link Property }
     * 
     */
    public Property createProperty() {
        return new Property();
    }

    /**
     * Create an instance of {@link CreateBarcode }
     * 
     */
    public CreateBarcode createCreateBarcode() {
        return new CreateBarcode();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateBarcode }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.datamatrix.peltanor.com/", name = "createBarcode")
    public JAXBElement<CreateBarcode> createCreateBarcode(CreateBarcode value) {
        // A null scope declares each element as global. The value is wrapped as given, so null
        // gives an element with no content.
        return new JAXBElement<CreateBarcode>(_CreateBarcode_QNAME, CreateBarcode.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateBarcodeResponse }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.datamatrix.peltanor.com/", name = "createBarcodeResponse")
    public JAXBElement<CreateBarcodeResponse> createCreateBarcodeResponse(CreateBarcodeResponse value) {
        return new JAXBElement<CreateBarcodeResponse>(_CreateBarcodeResponse_QNAME, CreateBarcodeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateBarcodeExt }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ws.datamatrix.peltanor.com/", name = "createBarcodeExt")
    public JAXBElement<CreateBarcodeExt> createCreateBarcodeExt(CreateBarcodeExt value) {
        return new JAXBElement<CreateBarcodeExt>(_CreateBarcodeExt_QNAME, CreateBarcodeExt.class, null, value);
    }

}
