package com.peltanor.qrcode.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the createBarcodeExt operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createBarcodeExt", propOrder = {
    "code",
    "codeBinary",
    "moduleSize",
    "processTilde",
    "margin",
    "ecLevel",
    "encoding",
    "configuration",
    "additionalProperties"
})
public class CreateBarcodeExt {

    protected String code;
    // The binary payload travels beside the text code; either one may be null, and this class does
    // not enforce that one of them is set.
    protected byte[] codeBinary;
    protected int moduleSize;
    protected boolean processTilde;
    protected int margin;
    protected String ecLevel;
    protected String encoding;
    protected int configuration;
    // This stays null until the getter is first called, so code reading the field directly must
    // handle null.
    protected List<Property> additionalProperties;

    /**
     * Gets the value of the code property.
     *
     * @return possible object is {@link String }
     */
    public String getCode() {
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
     * Gets the value of the codeBinary property.
     *
     * @return possible object is byte[]
     */
    public byte[] getCodeBinary() {
        return codeBinary;
    }

    /**
     * Sets the value of the codeBinary property.
     *
     * @param value allowed object is byte[]
     */
    public void setCodeBinary(byte[] value) {
        // The array is stored by reference, not copied, so later changes by the caller show up in
        // this request.
        this.codeBinary = value;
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

    /**
     * Gets the value of the additionalProperties property.
     */
    public List<Property> getAdditionalProperties() {
        // The list is created lazily, so the getter never returns null and an empty request still
        // yields an empty list.
        if (additionalProperties == null) {
            additionalProperties = new ArrayList<Property>();
        }
        // The live list is returned, and there is no setter, so callers add properties by changing
        // this list in place.
        return this.additionalProperties;
    }

}
