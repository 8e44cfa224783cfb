package com.peltanor.qrcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.peltanor.rbarcode.Decoder;

public class QRCodeTest {

	/**
	 * Module size 3 and a margin of 12 pixels, which modules() relies on.
	 */
	private BufferedImage qrcode(String text, byte[] binary, boolean tilde, String level, String encoding, int version) {
		QRCodeFacade facade = new QRCodeFacade();
		facade.createBarcode(text, binary, 3, tilde, 12, level, encoding, version, null);
		return (BufferedImage) facade.createImage();
	}

	/** Modules a side, from the image size less the margin of 12 pixels on each side. */
	private static int modules(BufferedImage image) {
		// For example, version 1 at 21 modules gives 21 * 3 + 24 = 87 pixels.
		return (image.getWidth() - 24) / 3;
	}

	@Test
	public void eachEncodingDecodesToTheInput() throws Exception {
		String[][] cases = { { "0123456789012", "NUMERIC" }, { "HELLO QR $%*+-./:", "ALPHA" },
				{ "Byte mode: \u00e9\u00e8 {}", "BYTE" }, { "AUTO 12", "AUTO" }, { "\u65e5\u672c\u8a9e", "KANJI" } };
		for (String[] c : cases) {
			Result result = Decoder.decode(qrcode(c[0], null, false, "M", c[1], 1));
			assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());
			// The encoding name is the failure message, so a failing case names itself.
			assertEquals(c[1], c[0], result.getText());
		}
		// QRCodeClient's own call: alphanumeric asked for lower-case text, so byte mode, level H
		assertEquals("This is a QRCode", Decoder.decode(qrcode("This is a QRCode", null, false, "H", "ALPHA", 1)).getText());
		// automatic mode picks numeric for digits: 41 of them fill version 1 at level L
		assertEquals(21, modules(qrcode("12345678901234567890123456789012345678901", null, false, "L", "AUTO", 1)));
		// Byte mode needs version 3, 29 modules a side, for the same 41 digits.
		assertEquals(29, modules(qrcode("12345678901234567890123456789012345678901", null, false, "L", "BYTE", 1)));
		// and Kanji for Japanese text, which byte mode would turn into "?"
		assertEquals("\u65e5\u672c\u8a9e", Decoder.decode(qrcode("\u65e5\u672c\u8a9e", null, false, "M", "AUTO", 1)).getText());
	}

	@Test
	public void errorCorrectionLevelsShowInTheMetadata() throws Exception {
		for (String level : new String[] { "L", "M", "Q", "H" }) {
			Result result = Decoder.decode(qrcode("LEVEL", null, false, level, "AUTO", 1));
			assertEquals(level, result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
		}
	}

	@Test
	public void versionIsTheSmallestThatHoldsTheDataOrTheFixedOne() throws Exception {
		StringBuilder data = new StringBuilder();
		for (int i = 0; i < 30; i++)
			data.append("QR code ");
		// 240 bytes at level L need version 10, 57 modules a side
		BufferedImage auto = qrcode(data.toString(), null, false, "L", "BYTE", 1);
		assertEquals(57, modules(auto));
		assertEquals(data.toString(), Decoder.decode(auto).getText());
		// a fixed version: 3 holds the short text, 2 does not hold the long one
		assertEquals(29, modules(qrcode("SHORT", null, false, "L", "AUTO", 3)));
		try {
			// Version 2 is fixed here, so data that does not fit makes createBarcode throw
			// IllegalArgumentException naming the version.
			qrcode(data.toString(), null, false, "L", "BYTE", 2);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("version 2"));
		}
	}

	@Test
	public void binaryCodeAndTilde() throws Exception {
		byte[] binary = { 0, 10, (byte) 128, (byte) 255, 65 };
		// The binary array wins over the text. ISO-8859-1 maps each decoded char back to one byte.
		Result result = Decoder.decode(qrcode("ignored", binary, false, "M", "AUTO", 1));
		assertArrayEquals(binary, result.getText().getBytes(StandardCharsets.ISO_8859_1));
		// With tilde processing on, ~d065 is the character with decimal code 65.
		assertEquals("AB", Decoder.decode(qrcode("~d065B", null, true, "M", "AUTO", 1)).getText());
		assertEquals("~d065B", Decoder.decode(qrcode("~d065B", null, false, "M", "AUTO", 1)).getText());
	}

	@Test
	public void structuredAppendAndFnc1ShowInTheMetadata() throws Exception {
		QRCode qr = new QRCode();
		qr.setCode("PART ONE");
		qr.setStructuredAppend(true);
		qr.setStructuredAppendIndex(1);
		qr.setStructuredAppendCounter(2);
		Result result = Decoder.decode(qr, 150, 150);
		assertEquals("PART ONE", result.getText());
		// first of two: sequence 0 in the high nibble, total less one in the low one
		assertEquals(0x01, result.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE));
		int parity = 0;
		for (byte b : "PART ONE".getBytes(StandardCharsets.ISO_8859_1))
			parity ^= b;
		assertEquals(parity, result.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_PARITY));

		QRCode gs1 = new QRCode();
		gs1.setCode("0104912345123459");
		gs1.setFnc1Mode(1);
		// FNC1 mode 1 is the GS1 form, reported as symbology identifier ]Q3.
		Result fnc1 = Decoder.decode(gs1, 150, 150);
		assertEquals("0104912345123459", fnc1.getText());
		assertEquals("]Q3", fnc1.getResultMetadata().get(ResultMetadataType.SYMBOLOGY_IDENTIFIER));
	}
}
