/*
 * Exports one Code 128 BarCode, set up through its public fields, to PNG and to SVG. It decodes
 * the PNG and checks the SVG's size attributes, its rectangle count, and that its file was closed.
 */
package com.peltanor.rbarcode.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.peltanor.rbarcode.BarCode;
import com.peltanor.rbarcode.Decoder;

public class EncodersTest {

	private BarCode barcode() {
		BarCode bc = new BarCode();
		bc.code = "EXPORT42";
		bc.X = 0.06;
		// The SVG test expects these 300 by 80 pixels as its width and height attributes.
		bc.setSize(300, 80);
		return bc;
	}

	@Test
	public void pngDecodesToTheCode() throws Exception {
		File file = File.createTempFile("barcode", ".png");
		new BarcodeImageEncoder().export("PNG", file.getPath(), barcode());
		assertEquals("EXPORT42", Decoder.decode(ImageIO.read(file)).getText());
	}

	@Test
	public void svgHasTheComponentSizeAndTheBars() throws Exception {
		File file = File.createTempFile("barcode", ".svg");
		new BarcodeSVGEncoder().export(file.getPath(), barcode());
		String svg = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(svg.contains("width=\"300\"") && svg.contains("height=\"80\""));
		// background plus one rectangle a bar
		int rects = svg.split("<rect").length - 1;
		// Each Code 128 symbol character has three bars, so the start, data, check and stop
		// characters of "EXPORT42" give far more than ten.
		assertTrue(rects > 10);
		// the file is closed: no descriptor of this process points at it any more
		for (File fd : new File("/proc/self/fd").listFiles())
			assertFalse(fd.getCanonicalPath().equals(file.getCanonicalPath()));
	}
}
