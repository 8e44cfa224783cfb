package com.peltanor.qrcode.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the createBarcode operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createBarcode", propOrder = {
    "code",
    "moduleSize",
    "processTilde",
    "margin",
    "ecLevel",
    "encoding",
    "configuration"
})
public class CreateBarcode {

    // Field order here must match the propOrder list above, because JAXB writes and reads the
    // child elements in that order.
    protected String code;
    // Primitive ints and booleans default to 0 and false when the element is absent, so a missing
    // value cannot be told apart from an explicit zero or false.
    protected int moduleSize;
    protected boolean processTilde;
    protected int margin;
    protected String ecLevel;
    protected String encoding;
    // The configuration value is passed through as a plain int; this class does not check its
    // range.
    protected int configuration;

    /**
     * Gets the value of the code property.
     *
     * @return possible object is {@link String }
     */
    public String getCode() {
        // Returns null when the request carried no code element.
        return code;
    }

    /**
     * Sets the value of the code property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCode(String value) {
        this.code = value;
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
     * Gets the value of the ecLevel property.
     *
     * @return possible object is {@link String }
     */
    public String getEcLevel() {
        return ecLevel;
    }

    /**
     * Sets the value of the ecLevel property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEcLevel(String value) {
        this.ecLevel = value;
    }

    /**
     * Gets the value of the encoding property.
     *
     * @return possible object is {@link String }
     */
    public String getEncoding() {
        return encoding;
    }

    /**
     * Sets the value of the encoding property.
     *
     * @param value allowed object is {@link String }
     */
    public void setEncoding(String value) {
        this.encoding = value;
    }

    /**
     * Gets the value of the configuration property.
     *
     */
    public int getConfiguration() {
        return configuration;
    }

    /**
     * Sets the value of the configuration property.
     *
     */
    public void setConfiguration(int value) {
        this.configuration = value;
    }

}
