package com.peltanor.rdatamatrix;

import java.awt.Dimension;
import java.awt.Graphics2D;

import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.peltanor.rbarcode.BarCode;

/**
 * DataMatrix ECC 200 symbol. Each module is dotPixels pixels square; the symbol starts margin
 * pixels in, besides BarCode's margins.
 */
public class RDataMatrix extends BarCode {

	/**
	 * Values for encoding. E_AUTO leaves the choice to the zxing high-level encoder.
	 */
	public static final int E_ASCII = 0;
	public static final int E_C40 = 1;
	public static final int E_TEXT = 2;
	public static final int E_BASE256 = 3;
	// no encodation: each character is a codeword as it is
	public static final int E_NONE = 4;
	public static final int E_AUTO = 5;

	// rows and columns of the sizes that preferredFormat indexes: squares, then rectangles
	static final int[][] FORMATS = { { 10, 10 }, { 12, 12 }, { 14, 14 }, { 16, 16 }, { 18, 18 }, { 20, 20 },
			{ 22, 22 }, { 24, 24 }, { 26, 26 }, { 32, 32 }, { 36, 36 }, { 40, 40 }, { 44, 44 }, { 48, 48 },
			{ 52, 52 }, { 64, 64 }, { 72, 72 }, { 80, 80 }, { 88, 88 }, { 96, 96 }, { 104, 104 }, { 120, 120 },
			{ 132, 132 }, { 144, 144 }, { 8, 18 }, { 8, 32 }, { 12, 26 }, { 12, 36 }, { 16, 36 }, { 16, 48 } };

	/**
	 * Pixels per module side. The painted size is the module count times dotPixels.
	 */
	public int dotPixels = 4;
	public int margin = 10;
	public int encoding = E_ASCII;
	// -1: the smallest square that holds the data
	public int preferredFormat = -1;
	// encode the symbol again on the next paint
	public boolean reBuild = false;

	private boolean[][] modules = null;

	public RDataMatrix() {
		barType = DATAMATRIX;
		leftMarginCM = 0;
		topMarginCM = 0;
	}

	/**
	 * Only a DataMatrix symbol gets the pixel margin; any other type gets none here.
	 */
	protected int symbolMargin() {
		return barType == DATAMATRIX ? margin : 0;
	}

	protected Dimension paintSymbol(Graphics2D g) {
		if (barType != DATAMATRIX)
			return super.paintSymbol(g);
		// The symbol is cached, so new data or settings show only once reBuild is set. It is
		// cleared after one encode.
		if (modules == null || reBuild) {
			modules = encodeSymbol(getData());
			reBuild = false;
		}
		g.setColor(barColor);
		for (int y = 0; y < modules.length; y++)
			for (int x = 0; x < modules[y].length; x++)
				if (modules[y][x])
					g.fillRect(x * dotPixels, y * dotPixels, dotPixels, dotPixels);
		// For example, a 10x10 symbol at 4 pixels a module reports 40 by 40.
		return new Dimension(modules[0].length * dotPixels, modules.length * dotPixels);
	}

	/**
	 * The modules of the symbol, [row][column], dark where true.
	 */
	private boolean[][] encodeSymbol(String data) {
		// Only indexes 24 to 29 are rectangles. Anything else, including -1, forces a square.
		boolean rectangle = preferredFormat >= 24 && preferredFormat < FORMATS.length;
		SymbolShapeHint shape = rectangle ? SymbolShapeHint.FORCE_RECTANGLE : SymbolShapeHint.FORCE_SQUARE;
		com.google.zxing.Dimension minSize = null;
		// FORMATS holds rows then columns, but the zxing Dimension takes width first.
		if (preferredFormat >= 0 && preferredFormat < FORMATS.length)
			minSize = new com.google.zxing.Dimension(FORMATS[preferredFormat][1], FORMATS[preferredFormat][0]);

		StringBuilder codewords = new StringBuilder();
		if (encoding == E_AUTO)
			codewords.append(HighLevelEncoder.encodeHighLevel(data, shape, minSize, null));
		else if (encoding == E_NONE)
			codewords.append(data);
		else if (encoding == E_C40 || encoding == E_TEXT)
			encodeC40(data, encoding == E_TEXT, codewords);
		// empty data gets no latch, as a Base 256 length of 0 would take the pads for data
		else if (encoding == E_BASE256 && data.length() > 0)
			encodeBase256(data, codewords);
		else
			encodeASCII(data, codewords);

		// Passing false makes lookup return null, instead of throwing, when no size fits.
		SymbolInfo info = SymbolInfo.lookup(codewords.length(), shape, minSize, null, false);
		if (info == null)
			throw new IllegalArgumentException("The data needs " + codewords.length()
					+ " codewords, more than any DataMatrix size of this shape holds");
		// the first pad is 129, the others are randomized by their position
		int dataLength = codewords.length();
		while (codewords.length() < info.getDataCapacity()) {
			// Positions count from 1. For example, with 3 data codewords the 4th is 129, and the
			// 5th is 129 + 745 % 253 + 1 = 369, less 254 gives 115.
			int pad = 129 + (149 * (codewords.length() + 1)) % 253 + 1;
			codewords.append((char) (codewords.length() == dataLength ? 129 : pad <= 254 ? pad : pad - 254));
		}
		DefaultPlacement placement = new DefaultPlacement(ErrorCorrection.encodeECC200(codewords.toString(), info),
				info.getSymbolDataWidth(), info.getSymbolDataHeight());
		placement.place();

		// each data region has a solid line on its left and bottom and alternating ones on its top and right
		int regionWidth = info.matrixWidth + 2;
		int regionHeight = info.matrixHeight + 2;
		boolean[][] symbol = new boolean[info.getSymbolHeight()][info.getSymbolWidth()];
		for (int y = 0; y < symbol.length; y++) {
			for (int x = 0; x < symbol[y].length; x++) {
				// lx and ly are positions inside a region. x / regionWidth picks the region, and
				// each region's data starts matrixWidth placement columns after the last one.
				int lx = x % regionWidth;
				int ly = y % regionHeight;
				if (ly == regionHeight - 1 || lx == 0)
					symbol[y][x] = true;
				else if (ly == 0)
					symbol[y][x] = lx % 2 == 0;
				else if (lx == regionWidth - 1)
					symbol[y][x] = ly % 2 == 1;
				else
					symbol[y][x] = placement.getBit((x / regionWidth) * info.matrixWidth + lx - 1,
							(y / regionHeight) * info.matrixHeight + ly - 1);
			}
		}
		return symbol;
	}

	/**
	 * ASCII encodation: pairs of digits in one codeword, characters above 127 after an upper shift.
	 */
	private static void encodeASCII(String data, StringBuilder codewords) {
		// A single character below 128 takes its value plus 1, so 'A' (65) becomes 66.
		for (int i = 0; i < data.length(); i++) {
			char c = data.charAt(i);
			// A digit pair is one codeword: "42" gives 130 + 42 = 172.
			if (Character.isDigit(c) && i + 1 < data.length() && Character.isDigit(data.charAt(i + 1))) {
				codewords.append((char) (130 + (c - '0') * 10 + data.charAt(++i) - '0'));
			} else if (c > 127) {
				// 235 is the upper shift. The next codeword carries c less 128, plus 1.
				codewords.append((char) 235);
				codewords.append((char) (c - 128 + 1));
			} else
				codewords.append((char) (c + 1));
		}
	}

	/**
	 * The C40 or Text values of one character: the basic set, or a shift and a value.
	 */
	private static String c40Values(char c, boolean text) {
		// Above 127 the result is shift 2 and value 30, the upper shift, then the values for c
		// less 128.
		if (c > 127)
			return "\1\36" + c40Values((char) (c - 128), text);
		if (c == ' ')
			return "\3";
		if (c >= '0' && c <= '9')
			return "" + (char) (c - '0' + 4);
		// In C40 capitals are in the basic set and lower case takes shift 3. Text swaps the two.
		if (c >= 'A' && c <= 'Z')
			return text ? "\2" + (char) (c - 64) : "" + (char) (c - 'A' + 14);
		if (c >= 'a' && c <= 'z')
			return text ? "" + (char) (c - 'a' + 14) : "\2" + (char) (c - 96);
		// Control characters go in shift 1 with their value unchanged.
		if (c < 32)
			return "\0" + c;
		if (c <= '/')
			return "\1" + (char) (c - '!');
		if (c <= '@')
			return "\1" + (char) (c - ':' + 15);
		if (c <= '_')
			return "\1" + (char) (c - '[' + 22);
		return "\2" + (char) (c - '`');
	}

	/**
	 * C40 or Text encodation: three values in two codewords; what is left over at the end goes in
	 * ASCII after the unlatch.
	 */
	private static void encodeC40(String data, boolean text, StringBuilder codewords) {
		StringBuilder values = new StringBuilder();
		int[] ends = new int[data.length() + 1];
		for (int i = 0; i < data.length(); i++) {
			values.append(c40Values(data.charAt(i), text));
			ends[i + 1] = values.length();
		}
		int characters = data.length();
		// One leftover value cannot be packed, so whole trailing characters drop back to ASCII.
		// Dropping stops once the length % 3 is 0 or 2.
		while (values.length() % 3 == 1)
			values.setLength(ends[--characters]);
		// Two leftover values are padded to a full triple with a shift 1 value of 0.
		if (values.length() % 3 == 2)
			values.append('\0');
		// 230 latches to C40 and 239 to Text. The 254 below always unlatches back to ASCII, even
		// for empty data.
		codewords.append((char) (text ? 239 : 230));
		for (int i = 0; i < values.length(); i += 3) {
			// For example, C40 "AIM" is 14, 22, 26: 1600*14 + 40*22 + 26 + 1 = 23307, giving
			// codewords 91 and 11.
			int value = 1600 * values.charAt(i) + 40 * values.charAt(i + 1) + values.charAt(i + 2) + 1;
			codewords.append((char) (value / 256)).append((char) (value % 256));
		}
		codewords.append((char) 254);
		encodeASCII(data.substring(characters), codewords);
	}

	/**
	 * Base 256 encodation: the length, then the bytes, each randomized by its position.
	 */
	private static void encodeBase256(String data, StringBuilder codewords) {
		codewords.append((char) 231);
		StringBuilder field = new StringBuilder();
		// Lengths above 249 take two bytes: 300 gives 250, then 50.
		if (data.length() > 249)
			field.append((char) (data.length() / 250 + 249));
		field.append((char) (data.length() % 250)).append(data);
		for (int i = 0; i < field.length(); i++) {
			// Positions count from 1 over every codeword so far, the 231 latch included. Only the
			// low 8 bits of each char are kept.
			int value = (field.charAt(i) & 0xFF) + (149 * (codewords.length() + 1)) % 255 + 1;
			codewords.append((char) (value <= 255 ? value : value - 256));
		}
	}
}
