/*
 * Builds an RDataMatrix symbol from caller-supplied strings and options, then renders it into a
 * fitted image. createBarcode replaces the held symbol on every call. createImage and getBarcode
 * read that field, so createBarcode must run first or createImage fails on a null field. The
 * encoding and format names are matched case-insensitively against fixed lists.
 */
package com.peltanor.rdatamatrix;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Properties;

public class RDataMatrixFacade
{
    /**
     * Holds the symbol made by the latest createBarcode call and is read by the other two methods.
     */
    RDataMatrix bc;
    public RDataMatrix getBarcode()
    {
        return bc;
    }
    
    public void createBarcode(final String code, final byte[] codeBinary, final boolean processTilde, final int moduleSize, final int margin, final String encoding, final String format, final Properties properties) 
    {
        bc = new RDataMatrix();
        bc.code = code;
        // A null or empty array leaves codeBinary as the new RDataMatrix set it, so only non-empty
        // binary data is passed on.
        if (codeBinary != null && codeBinary.length > 0)
            bc.codeBinary = codeBinary;
        bc.processTilde = processTilde;
        bc.dotPixels = moduleSize;
        bc.margin = margin;
        // Each name is upper-cased before comparing, so "auto" and "Auto" both select E_AUTO. A
        // name matching none of these keeps the constructor's encoding, and a null encoding throws
        // NullPointerException here.
        if (encoding.toUpperCase().compareTo("ASCII") == 0) {
            bc.encoding = RDataMatrix.E_ASCII;
        }
        if (encoding.toUpperCase().compareTo("C40") == 0) {
            bc.encoding = RDataMatrix.E_C40;
        }
        if (encoding.toUpperCase().compareTo("TEXT") == 0) {
            bc.encoding = RDataMatrix.E_TEXT;
        }
        if (encoding.toUpperCase().compareTo("BASE256") == 0) {
            bc.encoding = RDataMatrix.E_BASE256;
        }
        if (encoding.toUpperCase().compareTo("AUTO") == 0) {
            bc.encoding = RDataMatrix.E_AUTO;
        }
        // The value stays -1 when format matches no name below. Square sizes map to 0 through 23
        // in ascending order, with C88X88 checked later but still given 18. Rectangular sizes map
        // to 24 through 29, so "c16x48" becomes 29.
        bc.preferredFormat = -1;
        if (format.toUpperCase().compareTo("C10X10") == 0) {
            bc.preferredFormat = 0;
        }
        if (format.toUpperCase().compareTo("C12X12") == 0) {
            bc.preferredFormat = 1;
        }
        if (format.toUpperCase().compareTo("C14X14") == 0) {
            bc.preferredFormat = 2;
        }
        if (format.toUpperCase().compareTo("C16X16") == 0) {
            bc.preferredFormat = 3;
        }
        if (format.toUpperCase().compareTo("C18X18") == 0) {
            bc.preferredFormat = 4;
        }
        if (format.toUpperCase().compareTo("C20X20") == 0) {
            bc.preferredFormat = 5;
        }
        if (format.toUpperCase().compareTo("C22X22") == 0) {
            bc.preferredFormat = 6;
        }
        if (format.toUpperCase().compareTo("C24X24") == 0) {
            bc.preferredFormat = 7;
        }
        if (format.toUpperCase().compareTo("C26X26") == 0) {
            bc.preferredFormat = 8;
        }
        if (format.toUpperCase().compareTo("C32X32") == 0) {
            bc.preferredFormat = 9;
        }
        if (format.toUpperCase().compareTo("C36X36") == 0) {
            bc.preferredFormat = 10;
        }
        if (format.toUpperCase().compareTo("C40X40") == 0) {
            bc.preferredFormat = 11;
        }
        if (format.toUpperCase().compareTo("C44X44") == 0) {
            bc.preferredFormat = 12;
        }
        if (format.toUpperCase().compareTo("C48X48") == 0) {
            bc.preferredFormat = 13;
        }
        if (format.toUpperCase().compareTo("C52X52") == 0) {
            bc.preferredFormat = 14;
        }
        if (format.toUpperCase().compareTo("C64X64") == 0) {
            bc.preferredFormat = 15;
        }
        if (format.toUpperCase().compareTo("C72X72") == 0) {
            bc.preferredFormat = 16;
        }
        if (format.toUpperCase().compareTo("C80X80") == 0) {
            bc.preferredFormat = 17;
        }
        if (format.toUpperCase().compareTo("C96X96") == 0) {
            bc.preferredFormat = 19;
        }
        if (format.toUpperCase().compareTo("C104X104") == 0) {
            bc.preferredFormat = 20;
        }
        if (format.toUpperCase().compareTo("C88X88") == 0) {
            bc.preferredFormat = 18;
        }
        if (format.toUpperCase().compareTo("C120X120") == 0) {
            bc.preferredFormat = 21;
        }
        if (format.toUpperCase().compareTo("C132X132") == 0) {
            bc.preferredFormat = 22;
        }
        if (format.toUpperCase().compareTo("C144X144") == 0) {
            bc.preferredFormat = 23;
        }
        if (format.toUpperCase().compareTo("C8X18") == 0) {
            bc.preferredFormat = 24;
        }
        if (format.toUpperCase().compareTo("C8X32") == 0) {
            bc.preferredFormat = 25;
        }
        if (format.toUpperCase().compareTo("C12X26") == 0) {
            bc.preferredFormat = 26;
        }
        if (format.toUpperCase().compareTo("C12X36") == 0) {
            bc.preferredFormat = 27;
        }
        if (format.toUpperCase().compareTo("C16X36") == 0) {
            bc.preferredFormat = 28;
        }
        if (format.toUpperCase().compareTo("C16X48") == 0) {
            bc.preferredFormat = 29;
        }
    }
    
    /**
     * Returns an RGB image with no alpha, sized to the painted symbol plus the margin.
     */
    public Image createImage()
    {
        // paint once to measure the symbol, then again at its actual size
        BufferedImage barImage;
        // The first 500 by 500 canvas is only scratch space, so that paint can set getPaintedArea
        // before the real size is known.
        barImage = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
        Graphics2D barGraphics = barImage.createGraphics();
        bc.setSize(500, 500);
        bc.paint(barGraphics);
        // The margin is added once per axis and the sum is truncated to int. For example, a
        // painted width of 120.0 with margin 10 gives w = 130.
        int w = (int)(bc.getPaintedArea().getWidth() + bc.margin);
        int h = (int)(bc.getPaintedArea().getHeight() + bc.margin);
        barImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // The size is set again before the second paint so the symbol is laid out for the fitted
        // image, not the scratch one.
        bc.setSize(w, h);
        barGraphics = barImage.createGraphics();
        bc.paint(barGraphics);
        return barImage;
    }
}
