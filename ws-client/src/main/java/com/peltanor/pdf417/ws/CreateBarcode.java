/*
 * Carries the arguments of a createBarcode request as a JAXB-bound bean. Field access maps each
 * field to an element, and propOrder fixes their order, from code first to margin last. Each
 * getter and setter only reads or writes its field, so the ints stay 0, and code and compaction
 * stay null, until set.
 */
package com.peltanor.pdf417.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the createBarcode operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createBarcode", propOrder = {
    "code",
    "rows",
    "maxRows",
    "cols",
    "ecLevel",
    "compaction",
    "x",
    "h",
    "margin"
})
public class CreateBarcode {

    protected String code;
    protected int rows;
    protected int maxRows;
    protected int cols;
    protected int ecLevel;
    protected String compaction;
    // The element is named X in upper case, while the field and propOrder use x.
    @XmlElement(name = "X")
    protected int x;
    // Likewise, h travels as the element H.
    @XmlElement(name = "H")
    protected int h;
    protected int margin;

    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int value) {
        this.rows = value;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int value) {
        this.maxRows = value;
    }

    public int getCols() {
        return cols;
    }

    public void setCols(int value) {
        this.cols = value;
    }

    public int getEcLevel() {
        return ecLevel;
    }

    public void setEcLevel(int value) {
        this.ecLevel = value;
    }

    public String getCompaction() {
        return compaction;
    }

    public void setCompaction(String value) {
        this.compaction = value;
    }

    public int getX() {
        return x;
    }

    public void setX(int value) {
        this.x = value;
    }

    public int getH() {
        return h;
    }

    public void setH(int value) {
        this.h = value;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int value) {
        this.margin = value;
    }

}
