package com.peltanor.datamatrix.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for createBarcodeExt complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createBarcodeExt", propOrder = {
    "code",
    "codeBinary",
    "processTilde",
    "moduleSize",
    "margin",
    "encoding",
    "format",
    "additionalProperties"
})
public class CreateBarcodeExt {

    // The order of these fields must match the propOrder list above, which also fixes the order of
    // the wrapper parameters in DatamatrixWS.createBarcodeExt.
    protected String code;
    // JAXB carries a byte array as base64 text in XML. Code and codeBinary are separate elements,
    // and nothing in this class requires either one or forbids both.
    protected byte[] codeBinary;
    protected boolean processTilde;
    protected int moduleSize;
    protected int margin;
    protected String encoding;
    protected String format;
    // This stays null until getAdditionalProperties is first called or JAXB fills it, so code
    // reading the field directly must handle null.
    protected List<Property> additionalProperties;

    /**
     * Gets the value of the code property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCode() {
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
     * Gets the value of the codeBinary property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getCodeBinary() {
        return codeBinary;
    }

    /**
     * Sets the value of the codeBinary property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setCodeBinary(byte[] value) {
        // The array reference is stored as given, so later changes to the caller's array show
        // through here.
        this.codeBinary = value;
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

    /**
     * Gets the value of the additionalProperties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the additionalProperties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAdditionalProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Property }
     * 
     * 
     */
    public List<Property> getAdditionalProperties() {
        // Lazy creation means a caller always gets a list back, never null. A request with no
        // property elements yields an empty list.
        if (additionalProperties == null) {
            additionalProperties = new ArrayList<Property>();
        }
        return this.additionalProperties;
    }

}
