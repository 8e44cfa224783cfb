package com.peltanor.rbarcode;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Properties;

public class BarCode2DFacade
{
    BarCode2D bc;
    public BarCode2D getBarcode()
    {
        return bc;
    }
    
    /**
     * Each call replaces bc. Compaction is matched ignoring case. An unknown name keeps PDFMode's
     * default, and a null name throws NullPointerException. A null or empty codeBinary leaves
     * bc.codeBinary unset.
     */
    public void createBarcode(String code, byte[] codeBinary, int rows, int maxRows, int cols, int ecLevel, String compaction, int X, int H, int margin , Properties properties) 
    {
        final BarCode2D bc = new BarCode2D();
        this.bc = bc;
        if (codeBinary != null && codeBinary.length > 0)
            bc.codeBinary = codeBinary;
        bc.PDFRows = rows;
        bc.PDFMaxRows = maxRows;
        bc.PDFColumns = cols;
        bc.PDFECLevel = ecLevel;
        bc.X = X;
        bc.resolution = 1;
        bc.barHeightCM = H;
        bc.leftMarginCM = margin;
        bc.topMarginCM = margin;
        bc.barType = 30;
        final String compaction2 = compaction;
        // 0 = binary, 1 = text, 2 = numeric
        if (compaction2.equalsIgnoreCase("BINARY")) {
            bc.PDFMode = 0;
        }
        if (compaction2.equalsIgnoreCase("NUMERIC")) {
            bc.PDFMode = 2;
        }
        if (compaction2.equalsIgnoreCase("TEXT")) {
            bc.PDFMode = 1;
        }
    }
    
    /**
     * Call createBarcode first, because bc is null until then.
     */
    public Image createImage() {
        // paint once to measure the barcode, then again at its actual size
        BufferedImage barImage = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
        Graphics2D barGraphics = barImage.createGraphics(); 
        bc.setSize(500, 500);
        bc.paint(barGraphics);
        // Width truncates the sum while height truncates each term. For example, 120.7 wide with a
        // margin of 3 gives 123.
        final int w = (int)(bc.getPaintedArea().getWidth() + bc.leftMarginCM);
        final int h = (int)bc.getPaintedArea().getHeight() + (int)bc.topMarginCM;
        barImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        bc.setSize(w, h);
        barGraphics = barImage.createGraphics(); 
        bc.paint(barGraphics);
        return barImage;
    }
}
