package com.peltanor.rbarcode.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.peltanor.rbarcode.ws package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * The local names are capitalised to match the operationName and wrapper localName values in
     * BarcodeWS; changing the case breaks unmarshalling.
     */
    private static final QName _CreateBarcode_QNAME = new QName("http://ws.rbarcode.peltanor.com/", "CreateBarcode");
    private static final QName _CreateBarcodeExt_QNAME = new QName("http://ws.rbarcode.peltanor.com/", "CreateBarcodeExt");
    private static final QName _CreateBarcodeResponse_QNAME = new QName("http://ws.rbarcode.peltanor.com/", "CreateBarcodeResponse");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.peltanor.rbarcode.ws
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Property }
     *
     */
    public Property createProperty() {
        // JAXB needs these no-argument factories to build each bound type while reading a message.
        return new Property();
    }

    /**
     * Create an instance of {@link CreateBarcodeExt }
     *
     */
    public CreateBarcodeExt createCreateBarcodeExt() {
        return new CreateBarcodeExt();
    }

    /**
     * Create an instance of {@link CreateBarcode }
     *
     */
    public CreateBarcode createCreateBarcode() {
        return new CreateBarcode();
    }

    /**
     * Create an instance of {@link CreateBarcodeResponse }
     *
     */
    public CreateBarcodeResponse createCreateBarcodeResponse() {
        return new CreateBarcodeResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateBarcode }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://ws.rbarcode.peltanor.com/", name = "CreateBarcode")
    public JAXBElement<CreateBarcode> createCreateBarcode(CreateBarcode value) {
        // The null scope declares CreateBarcode as a global element in the service namespace.
        return new JAXBElement<CreateBarcode>(_CreateBarcode_QNAME, CreateBarcode.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateBarcodeExt }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://ws.rbarcode.peltanor.com/", name = "CreateBarcodeExt")
    public JAXBElement<CreateBarcodeExt> createCreateBarcodeExt(CreateBarcodeExt value) {
        return new JAXBElement<CreateBarcodeExt>(_CreateBarcodeExt_QNAME, CreateBarcodeExt.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateBarcodeResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://ws.rbarcode.peltanor.com/", name = "CreateBarcodeResponse")
    public JAXBElement<CreateBarcodeResponse> createCreateBarcodeResponse(CreateBarcodeResponse value) {
        // One response element serves both CreateBarcode and CreateBarcodeExt.
        return new JAXBElement<CreateBarcodeResponse>(_CreateBarcodeResponse_QNAME, CreateBarcodeResponse.class, null, value);
    }

}
