/*
 * JAXB-bound request for the CreateBarcodeExt operation, with the same fields in the same order as
 * CreateBarcode and a list of name/value properties appended at the end of propOrder. A bound
 * field missing from propOrder makes JAXB reject the class, so changing a shared field means
 * editing both classes and both lists.
 */
package com.peltanor.rbarcode.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the CreateBarcodeExt operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateBarcodeExt", propOrder = {
    "type",
    "value",
    "set",
    "processTilde",
    "text",
    "rotate",
    "barHeight",
    "x",
    "n",
    "barColor",
    "fontColor",
    "backColor",
    "font",
    "leftMargin",
    "topMargin",
    "additionalProperties"
})
public class CreateBarcodeExt {

    protected String type;
    protected String value;
    // processTilde is a String, not a boolean; the test passes "false", and its empty set and text
    // go out as empty elements, unlike null ones, which are omitted.
    protected String set;
    protected String processTilde;
    protected String text;
    // Primitive ints are always marshalled, so any of these left unset is sent as 0.
    protected int rotate;
    protected int barHeight;
    // propOrder uses the field names x and n, while the elements on the wire are the upper-case X
    // and N.
    @XmlElement(name = "X")
    protected int x;
    @XmlElement(name = "N")
    protected int n;
    protected String barColor;
    protected String fontColor;
    protected String backColor;
    protected String font;
    protected int leftMargin;
    protected int topMargin;
    // Holds rbarcode Property objects, a class separate from the pdf417, qrcode and datamatrix
    // Property types, which is why the test names each one by its full package.
    protected List<Property> additionalProperties;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSet() {
        return set;
    }

    public void setSet(String value) {
        this.set = value;
    }

    public String getProcessTilde() {
        return processTilde;
    }

    public void setProcessTilde(String value) {
        this.processTilde = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int value) {
        this.rotate = value;
    }

    public int getBarHeight() {
        return barHeight;
    }

    public void setBarHeight(int value) {
        this.barHeight = value;
    }

    public int getX() {
        return x;
    }

    public void setX(int value) {
        this.x = value;
    }

    public int getN() {
        return n;
    }

    public void setN(int value) {
        this.n = value;
    }

    public String getBarColor() {
        return barColor;
    }

    public void setBarColor(String value) {
        this.barColor = value;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String value) {
        this.fontColor = value;
    }

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String value) {
        this.backColor = value;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String value) {
        this.font = value;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int value) {
        this.leftMargin = value;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(int value) {
        this.topMargin = value;
    }

    // The list is created on first call and returned live, so entries are added through it because
    // there is no setter; the test's empty list sends no property elements.
    public List<Property> getAdditionalProperties() {
        if (additionalProperties == null) {
            additionalProperties = new ArrayList<Property>();
        }
        return this.additionalProperties;
    }

}
