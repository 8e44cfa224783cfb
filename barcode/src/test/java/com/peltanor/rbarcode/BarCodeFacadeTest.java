/*
 * Checks the Code 128 output of BarCodeFacade by decoding it: each character set, refusal of
 * characters above 127, margins and rotation, unknown types and the tilde rule. The code128 helper
 * fixes every argument except the value, the set, the rotation and the tilde flag, which is passed
 * as the string "true" or "false".
 */
package com.peltanor.rbarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class BarCodeFacadeTest {

	private BufferedImage code128(String value, String set, String tilde, int rotate) {
		BarCodeFacade facade = new BarCodeFacade();
		facade.createBarcode("CODE128", value, set, tilde, "", rotate, 40, 2, 2, "", "", "", "", 20, 20, null);
		return (BufferedImage) facade.createImage();
	}

	@Test
	public void eachCharacterSetDecodesToTheValue() throws Exception {
		// The empty set name leaves the choice to the facade, and all four sets must read back as
		// the same digits.
		for (String set : new String[] { "A", "B", "C", "" }) {
			Result result = Decoder.decode(code128("123456", set, "false", 0));
			assertEquals(BarcodeFormat.CODE_128, result.getBarcodeFormat());
			assertEquals("123456", result.getText());
		}
		assertEquals("Hello", Decoder.decode(code128("Hello", "B", "false", 0)).getText());
		// the characters that the writer would take as FNC1 to FNC4 are refused like the others above 127
		assertThrows(IllegalArgumentException.class, () -> code128("A\u00f1o", "0", "false", 0));
		// set C packs two digits into each symbol character
		assertTrue(code128("123456", "C", "false", 0).getWidth() < code128("123456", "B", "false", 0).getWidth());
	}

	@Test
	public void marginsAreEqualOnBothSidesAndRotationTurnsTheImage() throws Exception {
		BufferedImage flat = code128("123456", "", "false", 0);
		BufferedImage turned = code128("123456", "", "false", 90);
		// 20 pixels of margin on each side
		assertEquals(flat.getWidth() - 40, turned.getHeight() - 40);
		assertEquals(flat.getHeight(), turned.getWidth());
		// The last column lies in the right margin, so it is white.
		assertEquals(0xFFFFFFFF, flat.getRGB(flat.getWidth() - 1, flat.getHeight() / 2));
		// Pixels 0 to 19 form the left margin, so the first bar starts at x = 20, and y = 30 lies
		// inside the bar height.
		assertEquals(0xFF000000, flat.getRGB(20, 30));
		assertEquals(0xFFFFFFFF, flat.getRGB(19, 30));
		assertEquals("123456", Decoder.decode(turned).getText());
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownTypeThrows() {
		new BarCodeFacade().createBarcode("EAN99", "1", "", "false", "", 0, 40, 2, 2, "", "", "", "", 20, 20, null);
	}

	@Test
	public void tildeRule() throws Exception {
		// ~d with three digits becomes the character of that decimal code, so 065 gives A. ~x, and
		// a ~d followed by only one digit, stay as written.
		assertEquals("AB~x~d1", BarCode.applyTilde("~d065B~x~d1"));
		assertEquals("A1", Decoder.decode(code128("~d0651", "", "true", 0)).getText());
		assertEquals("~d0651", Decoder.decode(code128("~d0651", "", "false", 0)).getText());
	}
}
