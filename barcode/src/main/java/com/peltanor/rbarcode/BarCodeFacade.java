package com.peltanor.rbarcode;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Properties;

/**
 * Builds a linear barcode from plain values and returns it as an image. Sizes are pixels.
 */
public class BarCodeFacade {

	BarCode bc;

	public BarCode getBarcode() {
		return bc;
	}

	/**
	 * Builds a new BarCode on every call. An empty colour or font keeps the default; an unknown
	 * type throws IllegalArgumentException.
	 */
	public void createBarcode(String type, String value, String set, String processTilde, String text,
			int rotate, int barHeight, int X, int N, String barColor, String fontColor, String backColor,
			String font, int leftMargin, int topMargin, Properties properties) {
		bc = new BarCode();
		// bc is replaced before the type check, so after the exception getBarcode returns a fresh
		// default BarCode.
		if (!"CODE128".equalsIgnoreCase(type))
			throw new IllegalArgumentException("Unknown barcode type: " + type);
		bc.barType = BarCode.CODE128;
		bc.code = value;
		// null or anything but A, B or C leaves the set to automatic choice.
		bc.CODE128Set = set;
		// Only "true", in any case, enables tilde processing.
		bc.processTilde = "true".equalsIgnoreCase(processTilde);
		bc.text = text;
		bc.rotate = rotate;
		// With a resolution of 1, barHeight, X and the margins are pixels; an X of 0 still draws
		// 1-pixel modules.
		bc.resolution = 1;
		bc.barHeightCM = barHeight;
		bc.X = X;
		bc.N = N;
		bc.barColor = color(barColor, bc.barColor);
		bc.fontColor = color(fontColor, bc.fontColor);
		bc.backColor = color(backColor, bc.backColor);
		if (font != null && font.length() > 0)
			bc.textFont = Font.decode(font);
		bc.leftMarginCM = leftMargin;
		bc.topMarginCM = topMargin;
	}

	private static Color color(String value, Color defaultColor) {
		return value == null || value.length() == 0 ? defaultColor : Color.decode(value);
	}

	/**
	 * Paints once to measure the barcode, then into an image of the painted area plus the margins.
	 */
	public Image createImage() {
		bc.setSize(500, 500);
		bc.paint(new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB).createGraphics());
		// The painted area includes the left and top margins, so adding them gives equal right and
		// bottom margins: 200x50 painted with margins 10 and 5 makes a 210x55 image.
		BufferedImage image = new BufferedImage(bc.getPaintedArea().width + (int) bc.leftMarginCM,
				bc.getPaintedArea().height + (int) bc.topMarginCM, BufferedImage.TYPE_INT_RGB);
		// Sized to the image so the background fills all of it.
		bc.setSize(image.getWidth(), image.getHeight());
		bc.paint(image.createGraphics());
		return image;
	}
}
