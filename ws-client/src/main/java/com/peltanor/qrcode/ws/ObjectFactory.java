package com.peltanor.qrcode.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.peltanor.qrcode.ws package.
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
     * These QNames must match the localName values in the RequestWrapper and ResponseWrapper
     * annotations of QRCodeWS, including their lower-case first letters.
     */
    private static final QName _CreateBarcodeExt_QNAME = new QName("http://ws.qrcode.peltanor.com/", "createBarcodeExt");
    private static final QName _CreateBarcodeResponse_QNAME = new QName("http://ws.qrcode.peltanor.com/", "createBarcodeResponse");
    private static final QName _CreateBarcode_QNAME = new QName("http://ws.qrcode.peltanor.com/", "createBarcode");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.peltanor.qrcode.ws
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CreateBarcode }
     *
     */
    public CreateBarcode createCreateBarcode() {
        // A no-argument factory method is needed for every bound class so that JAXB can create
        // instances while unmarshalling.
        return new CreateBarcode();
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
     * Create an instance of {@link CreateBarcodeResponse }
     *
     */
    public CreateBarcodeResponse createCreateBarcodeResponse() {
        return new CreateBarcodeResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateBarcodeExt }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://ws.qrcode.peltanor.com/", name = "createBarcodeExt")
    public JAXBElement<CreateBarcodeExt> createCreateBarcodeExt(CreateBarcodeExt value) {
        // The scope argument is null, which makes this a global element declaration rather than
        // one local to another type.
        return new JAXBElement<CreateBarcodeExt>(_CreateBarcodeExt_QNAME, CreateBarcodeExt.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateBarcodeResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://ws.qrcode.peltanor.com/", name = "createBarcodeResponse")
    public JAXBElement<CreateBarcodeResponse> createCreateBarcodeResponse(CreateBarcodeResponse value) {
        // Both operations return this same response element name.
        return new JAXBElement<CreateBarcodeResponse>(_CreateBarcodeResponse_QNAME, CreateBarcodeResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CreateBarcode }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://ws.qrcode.peltanor.com/", name = "createBarcode")
    public JAXBElement<CreateBarcode> createCreateBarcode(CreateBarcode value) {
        return new JAXBElement<CreateBarcode>(_CreateBarcode_QNAME, CreateBarcode.class, null, value);
    }

}
