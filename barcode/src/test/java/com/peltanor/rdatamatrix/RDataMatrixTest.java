/*
 * Draws Data Matrix symbols through RDataMatrixFacade, and once through RDataMatrixBean, then
 * reads them back with the decoder. The datamatrix helper keeps 4 pixels a module and a margin of
 * 10 pixels, as the size checks show: a 32-module side gives 32 × 4 + 20 = 148. It varies the
 * code, binary data, encodation and preferred format.
 */
package com.peltanor.rdatamatrix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.peltanor.rbarcode.Decoder;

public class RDataMatrixTest {

	private BufferedImage datamatrix(String code, byte[] binary, String encoding, String format) {
		RDataMatrixFacade facade = new RDataMatrixFacade();
		facade.createBarcode(code, binary, false, 4, 10, encoding, format, null);
		return (BufferedImage) facade.createImage();
	}

	@Test
	public void eachEncodingDecodesToTheInput() throws Exception {
		// upper and lower case, digits, punctuation, a control character and a character above 127
		String data = "Data Matrix 2024: c40/Text, \u00e9t\u00e9\t12345!";
		// AUTO runs alongside the four fixed encodations, and each must give back the same text,
		// the é above 127 and the tab included.
		for (String encoding : new String[] { "ASCII", "C40", "TEXT", "BASE256", "AUTO" }) {
			Result result = Decoder.decode(datamatrix(data, null, encoding, ""));
			assertEquals(BarcodeFormat.DATA_MATRIX, result.getBarcodeFormat());
			assertEquals(encoding, data, result.getText());
		}
		// C40 and Text keep what does not fill a last triplet for ASCII
		assertEquals("ABCD", Decoder.decode(datamatrix("ABCD", null, "C40", "")).getText());
		assertEquals("abcde", Decoder.decode(datamatrix("abcde", null, "TEXT", "")).getText());
		byte[] binary = { 0, 1, (byte) 128, (byte) 255, 77 };
		// Empty code plus a binary array, so the bytes are encoded. ISO-8859-1 on both sides keeps
		// them one char per byte.
		Result bytes = Decoder.decode(datamatrix("", binary, "BASE256", ""));
		assertArrayEquals(binary, bytes.getText().getBytes(StandardCharsets.ISO_8859_1));
		// empty data holds only pads
		assertEquals("", Decoder.decode(datamatrix("", null, "BASE256", "")).getText());
	}

	@Test
	public void sizesFollowThePreferredFormat() throws Exception {
		// DatamatrixClient's call: 20 characters do not fit the 16x16 it prefers
		BufferedImage client = datamatrix("This is a Datamatrix", null, "ASCII", "C16X16");
		assertEquals("This is a Datamatrix", Decoder.decode(client).getText());
		// A 16 × 16 symbol would be 84 pixels wide, so a wider image shows that a larger size was
		// used instead of an error.
		assertTrue(client.getWidth() > 16 * 4 + 20);
		// 10 pixels of margin on every side: the finder's corner module is dark, the one before it light
		assertEquals(client.getWidth(), client.getHeight());
		// x = 10 and y = height − 11 are the first pixel inside the bottom-left corner of the
		// margin, where the finder's corner module lies.
		assertEquals(0xFF000000, client.getRGB(10, client.getHeight() - 11));
		assertEquals(0xFFFFFFFF, client.getRGB(9, client.getHeight() - 11));
		assertEquals(0xFFFFFFFF, client.getRGB(10, client.getHeight() - 10));

		BufferedImage big = datamatrix("A", null, "ASCII", "C32X32");
		// One character fits, and the preferred 32 × 32 is kept although a smaller size would hold
		// it.
		assertEquals(32 * 4 + 20, big.getWidth());
		BufferedImage rectangle = datamatrix("RECT", null, "ASCII", "C8X18");
		// Rectangular format names give rows first: C8X18 is 18 modules wide (92 pixels) and 8
		// high (52 pixels).
		assertEquals(18 * 4 + 20, rectangle.getWidth());
		assertEquals(8 * 4 + 20, rectangle.getHeight());
		assertEquals("RECT", Decoder.decode(rectangle).getText());

		StringBuilder tooMuch = new StringBuilder();
		for (int i = 0; i < 200; i++)
			tooMuch.append("a&");
		try {
			// 200 pairs of "a&" make 400 ASCII codewords, more than C16X48 holds, and the message
			// names that count.
			datamatrix(tooMuch.toString(), null, "ASCII", "C16X48");
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("400 codewords"));
		}
	}

	@Test
	public void beanPaintsAsBean() throws Exception {
		RDataMatrixBean bean = new RDataMatrixBean();
		bean.setCode("bean 42");
		// The bean accepts a lower-case encodation name.
		bean.setencoding("text");
		bean.setpreferredFormat("C20X20");
		bean.setDotPixels(5);
		assertEquals("bean 42", Decoder.decode(bean, 200, 200).getText());
		// 110 pixels: the 10 plus 20 modules of 5 pixels each.
		assertEquals(10 + 20 * 5, bean.getPaintedArea().width);
	}
}
