package com.peltanor.rbarcode.ws;

import java.awt.Image;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for the barcode operations.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateBarcodeResponse", propOrder = {
    "barcodeImage"
})
public class CreateBarcodeResponse {

    // The name BarcodeImage must match the WebResult name used by both BarcodeWS operations.
    @XmlElement(name = "BarcodeImage")
    @XmlMimeType("image/jpeg")
    protected Image barcodeImage;

    /**
     * Gets the value of the barcodeImage property.
     *
     * @return possible object is {@link Image }
     */
    public Image getBarcodeImage() {
        return barcodeImage;
    }

    /**
     * Sets the value of the barcodeImage property.
     *
     * @param value allowed object is {@link Image }
     */
    public void setBarcodeImage(Image value) {
        // The image is stored by reference; the MIME type annotation makes JAXB encode it as JPEG
        // when it is sent.
        this.barcodeImage = (value);
    }

}
