package com.peltanor.rbarcode;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.EnumMap;
import java.util.Map;

import com.google.zxing.EncodeHintType;
import com.google.zxing.oned.Code128Writer;

/**
 * Barcode component. Sizes are centimetres; times resolution (pixels per centimetre) they are
 * pixels. Subclasses draw their own symbols in paintSymbol.
 */
public class BarCode extends Canvas {

	public static final int CODE128 = 13;
	public static final int PDF417 = 30;
	public static final int DATAMATRIX = 31;

	public String code = "";
	public byte[] codeBinary = null;
	public int barType = CODE128;
	// "A", "B" or "C" forces the Code 128 character set; anything else chooses it automatically.
	public String CODE128Set = "0";
	public boolean processTilde = false;
	public double X = 0.03;
	// wide to narrow ratio of the two-width symbologies; Code 128 does not use it
	public double N = 2;
	public int resolution = 38;
	public double barHeightCM = 1;
	public double leftMarginCM = 0.3;
	public double topMarginCM = 0.3;
	public Color backColor = Color.white;
	public Color barColor = Color.black;
	public Color fontColor = Color.black;
	public Font textFont = new Font("Arial", Font.PLAIN, 11);
	// human readable text written under the bars
	public String text = "";
	public int rotate = 0;

	protected Rectangle paintedArea = new Rectangle();

	/**
	 * The rectangle from the origin to the far corner of the last painting, margins included.
	 */
	public Rectangle getPaintedArea() {
		return paintedArea;
	}

	/**
	 * "~dNNN" stands for the character with the decimal code NNN; any other "~" stays.
	 */
	public static String applyTilde(String s) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			// Exactly three digits must follow "~d": "A~d066C" gives "ABC", while "~d66" or a "~d"
			// too close to the end is copied as written.
			if (s.startsWith("~d", i) && i + 5 <= s.length() && s.substring(i + 2, i + 5).matches("[0-9]{3}")) {
				out.append((char) Integer.parseInt(s.substring(i + 2, i + 5)));
				// Together with the loop's own increment this skips all five characters of the
				// escape.
				i += 4;
			} else
				out.append(s.charAt(i));
		}
		return out.toString();
	}

	/**
	 * The data to encode: code, or codeBinary when set, each byte one character 0 to 255.
	 */
	protected String getData() {
		String data = code == null ? "" : code;
		// codeBinary takes precedence over code when both are set.
		if (codeBinary != null)
			data = new String(codeBinary, java.nio.charset.StandardCharsets.ISO_8859_1);
		// Tilde escapes are expanded in binary data too.
		return processTilde ? applyTilde(data) : data;
	}

	protected int pixels(double cm) {
		// 0.3 cm at 38 pixels per centimetre is 11.4, rounded to 11 pixels.
		return (int) Math.round(cm * resolution);
	}

	/**
	 * A margin in pixels that the symbology adds to the left and top margins.
	 */
	protected int symbolMargin() {
		return 0;
	}

	public void paint(Graphics g) {
		g.setColor(backColor);
		g.fillRect(0, 0, getWidth(), getHeight());
		int left = pixels(leftMarginCM) + symbolMargin();
		int top = pixels(topMarginCM) + symbolMargin();
		boolean turned = rotate == 90 || rotate == 270;
		// a turned symbol is placed by its size, so only then is it measured before it is drawn
		Dimension size = rotate == 0 ? new Dimension()
				: paintSymbol(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics());
		Graphics2D g2 = (Graphics2D) g.create();
		// A positive angle turns clockwise on screen. At 90 the symbol lies left of the origin and
		// is shifted right by its height. At 180 it is shifted by its width and height, and at 270
		// down by its width. Other angles get no shift.
		g2.translate(left + (rotate == 90 ? size.height : rotate == 180 ? size.width : 0),
				top + (rotate == 180 ? size.height : rotate == 270 ? size.width : 0));
		g2.rotate(Math.toRadians(rotate));
		size = paintSymbol(g2);
		g2.dispose();
		// At 90 and 270 width and height swap, so the area covers the symbol as it appears.
		paintedArea = new Rectangle(0, 0, left + (turned ? size.height : size.width), top + (turned ? size.width : size.height));
	}

	/**
	 * Draws the symbol that barType selects with its top left corner at the origin, and returns
	 * its size in pixels.
	 */
	protected Dimension paintSymbol(Graphics2D g) {
		if (barType != CODE128)
			throw new IllegalArgumentException("Unknown barcode type: " + barType);
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		// Only a single letter A, B or C forces a set; the default "0", null or anything else
		// leaves the choice to the writer.
		if (CODE128Set != null && CODE128Set.matches("[ABCabc]"))
			hints.put(EncodeHintType.FORCE_CODE_SET, CODE128Set.toUpperCase());
		String data = getData();
		// the writer takes U+00F1 to U+00F4 as FNC1 to FNC4: refuse them as it refuses the other characters above 127
		for (char c : data.toCharArray())
			if (c >= '\u00f1' && c <= '\u00f4')
				throw new IllegalArgumentException("Bad character in input: ASCII value=" + (int) c);
		boolean[] modules = new Code128Writer().encode(data, hints);
		// The module is a whole number of pixels, at least 1: X 0.03 at 38 pixels per centimetre
		// is 1.14, so 1 pixel.
		double module = Math.max(1, Math.round(X * resolution));
		int barHeight = pixels(barHeightCM);
		g.setColor(barColor);
		for (int i = 0; i < modules.length; i++)
			if (modules[i])
				g.fill(new Rectangle2D.Double(i * module, 0, module, barHeight));
		int width = (int) Math.ceil(modules.length * module);
		if (text == null || text.length() == 0)
			return new Dimension(width, barHeight);
		g.setFont(textFont);
		g.setColor(fontColor);
		FontMetrics metrics = g.getFontMetrics();
		// The text is centred under the bars; text wider than the symbol starts at a negative x.
		g.drawString(text, (width - metrics.stringWidth(text)) / 2, barHeight + metrics.getAscent());
		// The returned height includes the full font height, descent included.
		return new Dimension(width, barHeight + metrics.getHeight());
	}
}
