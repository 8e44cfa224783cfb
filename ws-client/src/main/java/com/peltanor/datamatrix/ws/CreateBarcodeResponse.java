package com.peltanor.datamatrix.ws;

import java.awt.Image;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for createBarcodeResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createBarcodeResponse", propOrder = {
    "barcodeImage"
})
public class CreateBarcodeResponse {

    // The element is named BarcodeImage, with a capital B, to match the WebResult name in the
    // service interface. Renaming only one side breaks the mapping.
    @XmlElement(name = "BarcodeImage")
    @XmlMimeType("image/jpeg")
    protected Image barcodeImage;

    /**
     * Gets the value of the barcodeImage property.
     * 
     * @return
     *     possible object is
     *     {@link Image }
     *     
     */
    public Image getBarcodeImage() {
        return barcodeImage;
    }

    /**
     * Sets the value of the barcodeImage property.
     * 
     * @param value
     *     allowed object is
     *     {@link Image }
     *     
     */
    public void setBarcodeImage(Image value) {
        this.barcodeImage = value;
    }

}
