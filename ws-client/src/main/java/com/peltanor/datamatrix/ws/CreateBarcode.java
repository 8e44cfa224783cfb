package com.peltanor.datamatrix.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for createBarcode complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createBarcode", propOrder = {
    "code",
    "processTilde",
    "moduleSize",
    "margin",
    "encoding",
    "format"
})
public class CreateBarcode {

    // Field order here does not set XML order; the propOrder list above does, so a field added or
    // renamed here must also be added or renamed there.
    protected String code;
    // Primitive fields default to false and 0, so an element absent from the message cannot be
    // told apart from one sent as false or 0.
    protected boolean processTilde;
    protected int moduleSize;
    protected int margin;
    // Reference fields stay null when the element is absent; nothing in this class supplies a
    // default.
    protected String encoding;
    protected String format;

    /**
     * Gets the value of the code property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCode() {
        // Field access is declared for JAXB, so these accessors are not used for binding and any
        // logic added here is skipped on unmarshal.
        return code;
    }

    /**
     * Sets the value of the code property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCode(String value) {
        this.code = value;
    }

    /**
     * Gets the value of the processTilde property.
     * 
     */
    public boolean isProcessTilde() {
        return processTilde;
    }

    /**
     * Sets the value of the processTilde property.
     * 
     */
    public void setProcessTilde(boolean value) {
        this.processTilde = value;
    }

    /**
     * Gets the value of the moduleSize property.
     * 
     */
    public int getModuleSize() {
        return moduleSize;
    }

    /**
     * Sets the value of the moduleSize property.
     * 
     */
    public void setModuleSize(int value) {
        this.moduleSize = value;
    }

    /**
     * Gets the value of the margin property.
     * 
     */
    public int getMargin() {
        return margin;
    }

    /**
     * Sets the value of the margin property.
     * 
     */
    public void setMargin(int value) {
        this.margin = value;
    }

    /**
     * Gets the value of the encoding property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEncoding() {
        return encoding;
    }

    /**
     * Sets the value of the encoding property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEncoding(String value) {
        this.encoding = value;
    }

    /**
     * Gets the value of the format property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormat() {
        return format;
    }

    /**
     * Sets the value of the format property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormat(String value) {
        this.format = value;
    }

}
