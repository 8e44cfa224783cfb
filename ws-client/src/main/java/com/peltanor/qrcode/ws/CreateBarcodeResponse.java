package com.peltanor.qrcode.ws;

import java.awt.Image;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/**
 * This class is shared as the response wrapper for both createBarcode and createBarcodeExt.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createBarcodeResponse", propOrder = {
    "barcodeImage"
})
public class CreateBarcodeResponse {

    // The element name is capitalised to match the WebResult name BarcodeImage in the service
    // interface; renaming one side alone breaks the mapping.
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
        this.barcodeImage = (value);
    }

}
