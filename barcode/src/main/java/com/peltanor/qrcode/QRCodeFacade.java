/*
 * Wraps a QRCode. createBarcode builds and configures a fresh QRCode from raw bytes or text plus
 * option strings, and createImage renders it into an image sized to fit. createBarcode has to run
 * first, because the barcode field stays null until then.
 */
package com.peltanor.qrcode;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Properties;

public class QRCodeFacade {
	private QRCode barcode; 
	
	
	public QRCode getBarcode() {
		return barcode;
	}
	
	
	public void createBarcode(String text, byte [] code, int moduleSize, boolean processTilde, int margin, String correctionLevel, String encoding, int version,  Properties prop) { 
		
		barcode = new QRCode();
		if (code!=null && code.length>0) {
			
			// Java bytes are signed, so 256 is added to each negative value to bring it into
			// 0..255; -1 becomes 255.
			int [] dest = new int[code.length];
			for (int i=0; i<code.length; i++) {
				dest[i] = code[i];
				if (dest[i]<0)
					dest[i] +=256; 
			}
			barcode.setCode(dest);
		}
		else
			barcode.setCode(text);
		barcode.setProcessTilde(processTilde);
		barcode.setModuleSize(moduleSize);
		barcode.setAutoConfigurate(version==1);

		// Names are matched ignoring case. A name matching none of these leaves the setter
		// uncalled, and the correction level below works the same way. A null encoding or
		// correctionLevel throws NullPointerException.
		if (encoding.equalsIgnoreCase("ALPHA"))
			barcode.setEncoding(0);
		if (encoding.equalsIgnoreCase("BYTE"))
			barcode.setEncoding(1);
		if (encoding.equalsIgnoreCase("AUTO"))
			barcode.setEncoding(4);
		if (encoding.equalsIgnoreCase("NUMERIC"))
			barcode.setEncoding(2);
		if (encoding.equalsIgnoreCase("KANJI"))
			barcode.setEncoding(3);

		barcode.setPreferredVersion(version);


		if (correctionLevel.equalsIgnoreCase("H"))
			barcode.setErrorCorrectionLevel(QRCode.CORRECTION_LEVEL_H);
		if (correctionLevel.equalsIgnoreCase("M"))
			barcode.setErrorCorrectionLevel(QRCode.CORRECTION_LEVEL_M);
		if (correctionLevel.equalsIgnoreCase("L"))
			barcode.setErrorCorrectionLevel(QRCode.CORRECTION_LEVEL_L);
		if (correctionLevel.equalsIgnoreCase("Q"))
			barcode.setErrorCorrectionLevel(QRCode.CORRECTION_LEVEL_Q);
			
			
			
		barcode.setMargin(margin);
	}

	
public Image createImage() {

	// Paints twice: first on a fixed 500x500 scratch image so the barcode records how far it drew,
	// then on an image of currentX and currentY plus the margin, with redraw set again.
	BufferedImage bufferedImage = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
	Graphics2D g2 = bufferedImage.createGraphics();


	// First we use the image to see how big as the barcode

	barcode.setSize(500, 500);
	barcode.redraw = true;
	barcode.paint(g2);
	g2.dispose();

	int height = barcode.getCurrentY()+barcode.getMargin();
	int width = barcode.getCurrentX()+barcode.getMargin();

	// Now we create the image with the required size

	bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	barcode.setSize(width, height);
	g2 = bufferedImage.createGraphics();

	barcode.redraw=true;
	barcode.paint(g2);
	g2.dispose();
	
	return bufferedImage;
}
}
