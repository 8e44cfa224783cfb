/*
 * Turns an image, or a component painted into one, into a ZXing Result, so tests can compare its
 * text and metadata with what they encoded.
 */
package com.peltanor.rbarcode;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.EnumMap;
import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/** Test helper: reads the barcode in an image with ZXing. */
public class Decoder {

	/**
	 * MultiFormatReader tries every format, and TRY_HARDER makes it search longer. The ISO-8859-1
	 * hint maps byte data one byte per char. A non-BufferedImage argument makes the cast throw.
	 */
	public static Result decode(Image image) throws Exception {
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.CHARACTER_SET, "ISO-8859-1");
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new BufferedImageLuminanceSource((BufferedImage) image))), hints);
	}

	/** Paints a component of the given size on white and decodes it. */
	public static Result decode(java.awt.Component component, int width, int height) throws Exception {
		// Pixels of a new TYPE_INT_RGB image start at zero, which is black, so any area the
		// component leaves unpainted reads as black.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		component.setSize(width, height);
		component.paint(image.createGraphics());
		return decode(image);
	}
}
