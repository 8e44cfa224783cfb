/*
 * Shows a BarCode in the centre of the applet, configured from the page's applet parameters. init
 * creates BC unless one is already set, then passes every parameter in PARAMETERS that the page
 * supplies to setParameter. setParameter acts only on the names it tests and ignores the rest.
 * refresh repaints BC after its fields change.
 */
package com.peltanor.rbarcode;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

/**
 * Applet that shows the barcode BC, configured by the page's parameters.
 */
public class BCApplet extends Applet {

	// every parameter of the applet family: these base names, then BCApplet2D's and BCAppletDM's
	static final String[] PARAMETERS = { "CODE_TYPE", "CODE", "CODE128_SET", "PROCESS_TILDE", "TEXT", "ROTATE",
			"BAR_HEIGHT", "X", "N", "BAR_COLOR", "FONT_COLOR", "BACK_COLOR", "FONT", "LEFT_MARGIN", "TOP_MARGIN",
			"RESOLUTION", "PDF_ROWS", "PDF_MAXROWS", "PDF_COLUMNS", "PDF_ECLEVEL", "PDF_COMPACTION",
			"PDFMacroFileId", "PDFMacroSegment", "PDFMacroSegmentCount", "PDFMacroLastSegment", "DM_DOT_PIXELS",
			"DM_TILDE", "DM_MARGIN_PIXELS", "DM_ENCODING", "DM_FORMAT" };

	/**
	 * A BC assigned before init is kept and configured instead of a new one.
	 */
	public BarCode BC = null;

	public String getStringParam(String name, String defaultValue) {
		String value = getParameter(name);
		// An absent parameter yields the default.
		return value == null ? defaultValue : value;
	}

	public void init() {
		if (BC == null)
			BC = new BarCode();
		for (String name : PARAMETERS) {
			String value = getParameter(name);
			// Parameters the page leaves out keep the BarCode's own defaults.
			if (value != null)
				setParameter(name, value);
		}
		setLayout(new BorderLayout());
		add(BC, BorderLayout.CENTER);
	}

	public void refresh() {
		BC.repaint();
	}

	/**
	 * Names match case-sensitively; sizes are centimetres, colours as Color.decode reads them,
	 * the font as Font.decode reads it.
	 */
	public void setParameter(String name, String value) {
		// No branch ends the method, so each name is compared against every test.
		if (name.compareTo("CODE") == 0)
			BC.code = value;
		if (name.compareTo("CODE_TYPE") == 0) {
			// The type matches in any case; an unrecognised type leaves barType as it was.
			if (value.toUpperCase().compareTo("CODE128") == 0) BC.barType = BarCode.CODE128;
			if (value.toUpperCase().compareTo("PDF417") == 0) BC.barType = BarCode.PDF417;
			if (value.toUpperCase().compareTo("DATAMATRIX") == 0) BC.barType = BarCode.DATAMATRIX;
		}
		if (name.compareTo("CODE128_SET") == 0)
			BC.CODE128Set = value;
		if (name.compareTo("PROCESS_TILDE") == 0)
			BC.processTilde = value.toUpperCase().compareTo("Y") == 0;
		if (name.compareTo("TEXT") == 0)
			BC.text = value;
		// A value that is not a number throws NumberFormatException, which reaches init's caller.
		if (name.compareTo("ROTATE") == 0)
			BC.rotate = Integer.parseInt(value);
		if (name.compareTo("BAR_HEIGHT") == 0)
			BC.barHeightCM = Double.parseDouble(value);
		if (name.compareTo("X") == 0)
			BC.X = Double.parseDouble(value);
		if (name.compareTo("N") == 0)
			BC.N = Double.parseDouble(value);
		if (name.compareTo("BAR_COLOR") == 0)
			BC.barColor = Color.decode(value);
		if (name.compareTo("FONT_COLOR") == 0)
			BC.fontColor = Color.decode(value);
		if (name.compareTo("BACK_COLOR") == 0)
			BC.backColor = Color.decode(value);
		if (name.compareTo("FONT") == 0)
			BC.textFont = Font.decode(value);
		if (name.compareTo("LEFT_MARGIN") == 0)
			BC.leftMarginCM = Double.parseDouble(value);
		if (name.compareTo("TOP_MARGIN") == 0)
			BC.topMarginCM = Double.parseDouble(value);
		if (name.compareTo("RESOLUTION") == 0)
			BC.resolution = Integer.parseInt(value);
	}
}
