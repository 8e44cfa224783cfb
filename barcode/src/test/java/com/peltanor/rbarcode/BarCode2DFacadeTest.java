/*
 * Checks the PDF417 facade by drawing symbols and reading them back with the ZXing-based Decoder.
 * Most cases go through the pdf417 helper, which holds the four numeric arguments after the
 * compaction fixed. It varies the code, binary data, row limits, column count, compaction and
 * Macro PDF417 properties. The size test instead calls createBarcode and createImage on one facade
 * and measures the image.
 */
package com.peltanor.rbarcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Image;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.Test;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.pdf417.PDF417ResultMetadata;

public class BarCode2DFacadeTest {

	/**
	 * Builds a new facade on each call, so no setting carries over between cases. Every case but
	 * the macro one passes null properties.
	 */
	private Image pdf417(String code, byte[] binary, int rows, int maxRows, int cols, String compaction,
			Properties properties) {
		return new BarCode2DFacade().createBarcodeImage(code, binary, rows, maxRows, cols, 2, compaction, 2, 6, 10,
				properties);
	}

	@Test
	public void eachCompactionDecodesToTheInput() throws Exception {
		String text = "PDF417 text: Mixed Case, 42 digits & (punctuation)!";
		Result result = Decoder.decode(pdf417(text, null, 3, 30, 6, "TEXT", null));
		assertEquals(BarcodeFormat.PDF_417, result.getBarcodeFormat());
		assertEquals(text, result.getText());
		String digits = "1234567890123456789012345678901234567890123456789012";
		assertEquals(digits, Decoder.decode(pdf417(digits, null, 3, 30, 4, "NUMERIC", null)).getText());
		// data the numeric compaction cannot hold goes in byte compaction
		assertEquals("12ab", Decoder.decode(pdf417("12ab", null, 3, 30, 4, "NUMERIC", null)).getText());
		// Includes bytes outside printable ASCII, 0 and 255 among them. The decoder's ISO-8859-1
		// hint maps each byte to one char, so getBytes with the same charset gives the array back.
		byte[] binary = { 0, 1, (byte) 200, (byte) 255, 65, 66, 67, 10, 13 };
		// An empty code with a binary array: the test expects the bytes, not the text, to end up
		// in the symbol.
		Result bytes = Decoder.decode(pdf417("", binary, 3, 30, 4, "BINARY", null));
		assertArrayEquals(binary, bytes.getText().getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	public void rowsAndColumnsAreTheOnesAskedFor() throws Exception {
		BarCode2DFacade facade = new BarCode2DFacade();
		// With the eighth argument 1 and the tenth 0, the width equals the module count, and the
		// ninth sets the row height. The expected size is 17 × (5 + 3) + 18 = 154 by 12 × 3 = 36
		// pixels.
		facade.createBarcode("ROWS", null, 12, 30, 5, 0, "TEXT", 1, 3, 0, null);
		Image image = facade.createImage();
		// 17 modules for the start pattern, each row indicator and each column, 18 for the stop
		assertEquals(17 * (5 + 3) + 18, image.getWidth(null));
		assertEquals(12 * 3, image.getHeight(null));
		// a row height below 2 is raised to 2
		facade.createBarcode("ROWS", null, 12, 30, 5, 0, "TEXT", 1, 0, 0, null);
		assertEquals(12 * 2, facade.createImage().getHeight(null));
		// The same 12-row, 5-column layout, made through the helper, must also decode.
		assertEquals("ROWS", Decoder.decode(pdf417("ROWS", null, 12, 30, 5, "TEXT", null)).getText());
	}

	@Test
	public void tooLittleRoomIsReported() {
		try {
			// At most three rows with two columns leave too few codewords for this text in byte
			// compaction, so creation must throw instead of adding rows.
			pdf417("This text needs more rows than three", null, 3, 3, 2, "BINARY", null);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("maximum of 3 rows"));
		}
	}

	@Test
	public void macroPdf417MetadataAndSegments() throws Exception {
		Properties macro = new Properties();
		// The two-letter file id comes back as 065066, each character as its three-digit decimal
		// code.
		macro.setProperty("PDFMacroFileId", "AB");
		macro.setProperty("PDFMacroFileName", "report.txt");
		macro.setProperty("PDFMacroSegmentCount", "2");
		macro.setProperty("PDFMacroSegment", "1");
		// Segment 1 of a count of 2 is the last one and carries only the text after the bar.
		Result last = Decoder.decode(pdf417("first half|second half", null, 3, 30, 6, "TEXT", macro));
		PDF417ResultMetadata metadata = (PDF417ResultMetadata) last.getResultMetadata()
				.get(ResultMetadataType.PDF417_EXTRA_METADATA);
		assertEquals(1, metadata.getSegmentIndex());
		assertEquals("065066", metadata.getFileId());
		assertEquals("report.txt", metadata.getFileName());
		assertEquals(2, metadata.getSegmentCount());
		assertTrue(metadata.isLastSegment());
		assertEquals("second half", last.getText());

		// Segment 0 gets the text up to and including the bar, so the split keeps the bar with the
		// first part.
		macro.setProperty("PDFMacroSegment", "0");
		Result first = Decoder.decode(pdf417("first half|second half", null, 3, 30, 6, "TEXT", macro));
		metadata = (PDF417ResultMetadata) first.getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA);
		assertEquals(0, metadata.getSegmentIndex());
		assertTrue(!metadata.isLastSegment());
		assertEquals("first half|", first.getText());
	}
}
