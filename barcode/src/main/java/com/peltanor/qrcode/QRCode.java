/*
 * Turns a text or byte string into a QR Code symbol and paints it as black squares on a white
 * canvas. paint and getPreferredSize encode only when no bitmap exists yet or redraw is set.
 * Encoding picks a mode, then tries versions upward from preferredVersion until the data bits fit.
 * codewords then pads the data and interleaves it with the ZXing Reed-Solomon codewords for
 * placement. The setters do not set redraw, so after the first encoding a change shows only once
 * setRedraw(true) is called.
 */
package com.peltanor.qrcode;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;
import com.peltanor.rbarcode.BarCode;

/**
 * QR Code component. The symbol is encoded on the first paint and whenever redraw is set; each
 * dark module is moduleSize pixels square, margin pixels in.
 */
public class QRCode extends Canvas {

	/**
	 * These values index the array in level(); any value outside 0 to 3 makes level() throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int CORRECTION_LEVEL_L = 0;
	public static final int CORRECTION_LEVEL_M = 1;
	public static final int CORRECTION_LEVEL_Q = 2;
	public static final int CORRECTION_LEVEL_H = 3;

	/**
	 * A character's index here is its alphanumeric mode value: '0' is 0, 'A' is 10 and ' ' is 36.
	 */
	private static final String ALPHANUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";
	private static final Charset SHIFT_JIS = Charset.forName("Shift_JIS");

	private String code = "";
	/**
	 * When non-null this wins over code; setCode(String) clears it, but setting it leaves code as
	 * it was.
	 */
	private int[] binaryCode = null;
	private boolean processTilde = false;
	// 0 alphanumeric, 1 byte, 2 numeric, 3 Kanji, 4 automatic
	private int encoding = 4;
	private int preferredVersion = 1;
	private boolean autoConfigurate = true;
	// 0 none, 1 first position, 2 second position
	private int fnc1Mode = 0;
	private byte applicationIndicator = 0;
	private int errorCorrectionLevel = CORRECTION_LEVEL_L;
	private boolean structuredAppend = false;
	private int structuredAppendCounter = 1;
	private int structuredAppendIndex = 1;
	private int moduleSize = 4;
	private int margin = 10;
	private int currentX = 0;
	private int currentY = 0;
	private BitMap bitmap = null;

	// encode the symbol again on the next paint
	boolean redraw = true;

	public void setCode(String value) {
		code = value;
		binaryCode = null;
	}

	/**
	 * Binary data, each value a byte from 0 to 255.
	 */
	public void setCode(int[] value) {
		binaryCode = value;
	}

	public void setProcessTilde(boolean value) {
		processTilde = value;
	}

	public void setEncoding(int value) {
		encoding = value;
	}

	public void setPreferredVersion(int value) {
		preferredVersion = value;
	}

	public void setAutoConfigurate(boolean value) {
		autoConfigurate = value;
	}

	public void setFnc1Mode(int value) {
		fnc1Mode = value;
	}

	public void setApplicationIndicator(byte value) {
		applicationIndicator = value;
	}

	public void setErrorCorrectionLevel(int value) {
		errorCorrectionLevel = value;
	}

	public void setStructuredAppend(boolean value) {
		structuredAppend = value;
	}

	public void setStructuredAppendCounter(int value) {
		structuredAppendCounter = value;
	}

	/**
	 * Counting from 1: index 1 of 2 is the first of two symbols.
	 */
	public void setStructuredAppendIndex(int value) {
		structuredAppendIndex = value;
	}

	public void setModuleSize(int value) {
		moduleSize = value;
	}

	public void setMargin(int value) {
		margin = value;
	}

	public int getMargin() {
		return margin;
	}

	public void setRedraw(boolean value) {
		redraw = value;
	}

	/**
	 * Where the last painting ended, right and bottom.
	 */
	public int getCurrentX() {
		return currentX;
	}

	public int getCurrentY() {
		return currentY;
	}

	public Dimension getPreferredSize() {
		if (bitmap == null || redraw)
			encodeSymbol();
		// Example: a bitmap 21 modules wide with moduleSize 4 and margin 10 gives 21 * 4 + 2 * 10
		// = 104 pixels.
		return new Dimension(bitmap.getMaxX() * moduleSize + 2 * margin, bitmap.getMaxY() * moduleSize + 2 * margin);
	}

	public void paint(Graphics g) {
		if (bitmap == null || redraw)
			encodeSymbol();
		// The whole component is cleared first, so modules of an earlier, larger symbol do not
		// stay.
		g.setColor(Color.white);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Color.black);
		for (int x = 0; x < bitmap.getMaxX(); x++)
			for (int y = 0; y < bitmap.getMaxY(); y++)
				if (bitmap.isBlack(x, y))
					g.fillRect(margin + x * moduleSize, margin + y * moduleSize, moduleSize, moduleSize);
		// These include only the left and top margin: 21 modules of 4 pixels with margin 10 end at
		// 94.
		currentX = margin + bitmap.getMaxX() * moduleSize;
		currentY = margin + bitmap.getMaxY() * moduleSize;
	}

	private ErrorCorrectionLevel level() {
		return new ErrorCorrectionLevel[] { ErrorCorrectionLevel.L, ErrorCorrectionLevel.M, ErrorCorrectionLevel.Q,
				ErrorCorrectionLevel.H }[errorCorrectionLevel];
	}

	/**
	 * The mode that holds the data: the one asked for, else byte; automatic takes the one of
	 * numeric, alphanumeric, Kanji and byte that needs the fewest bits.
	 */
	private int mode(String data) {
		// Empty data is not numeric but passes the alphanumeric test vacuously, so automatic mode
		// picks alphanumeric for it.
		boolean numeric = data.matches("[0-9]+");
		boolean alphanumeric = data.chars().allMatch(c -> ALPHANUMERIC.indexOf(c) >= 0);
		if (encoding == 4)
			return numeric ? 2 : alphanumeric ? 0 : isKanji(data) ? 3 : 1;
		if (encoding == 2 && numeric || encoding == 0 && alphanumeric || encoding == 3 && isKanji(data))
			return encoding;
		return 1;
	}

	private static boolean isKanji(String data) {
		byte[] bytes = data.getBytes(SHIFT_JIS);
		// A character Shift_JIS cannot map, or a single-byte one, breaks the
		// two-bytes-per-character rule, so the data is not Kanji.
		if (bytes.length != 2 * data.length() || !SHIFT_JIS.newEncoder().canEncode(data))
			return false;
		for (int i = 0; i < bytes.length; i += 2) {
			// Each byte pair is read as one 16-bit value, which must lie in one of the two
			// double-byte ranges that Kanji mode accepts.
			int value = (bytes[i] & 0xFF) << 8 | bytes[i + 1] & 0xFF;
			if (!(value >= 0x8140 && value <= 0x9FFC || value >= 0xE040 && value <= 0xEBBF))
				return false;
		}
		return true;
	}

	private void encodeSymbol() {
		String data;
		if (binaryCode != null) {
			StringBuilder bytes = new StringBuilder();
			// Values 0 to 255 become chars that modeBytes turns back into the same bytes through
			// ISO-8859-1.
			for (int value : binaryCode)
				bytes.append((char) value);
			data = bytes.toString();
		} else
			data = processTilde ? BarCode.applyTilde(code) : code;
		int mode = binaryCode != null ? 1 : mode(data);

		// The starting version is clamped to 1 to 40: 0 starts at 1, and 50 tries only 40.
		int first = Math.max(1, Math.min(40, preferredVersion));
		BitBuffer bits = null;
		for (int number = first; number <= 40; number++) {
			Version version = Version.getVersionForNumber(number);
			Version.ECBlocks blocks = version.getECBlocksForLevel(level());
			// capacity counts data codewords only, e.g. version 1 at level L has 26 total minus 7
			// error correction, giving 19 codewords or 152 bits.
			int capacity = version.getTotalCodewords() - blocks.getTotalECCodewords();
			// the bits change only where the character count field grows, at versions 10 and 27
			if (bits == null || number == 10 || number == 27)
				bits = dataBits(data, mode, number);
			// Only the headers and data must fit; codewords trims the terminator to the room left
			// and fills the rest with pad codewords.
			if (bits.getLength() <= capacity * 8) {
				BitMap symbol = new BitMap(version.getDimensionForVersion(), version.getDimensionForVersion(), number);
				symbol.placeCodewords(codewords(bits, capacity, blocks));
				symbol.placeMask(errorCorrectionLevel);
				bitmap = symbol;
				// Clearing redraw lets later paints reuse this bitmap without encoding again.
				redraw = false;
				return;
			}
			// Without autoConfigurate only the first version is tried.
			if (!autoConfigurate)
				throw new IllegalArgumentException("The data needs " + bits.getLength() + " bits, version " + number
						+ " holds " + capacity * 8);
		}
		throw new IllegalArgumentException("The data does not fit any QR Code version");
	}

	/**
	 * The headers, mode indicator, character count and data of the symbol, before the terminator.
	 */
	private BitBuffer dataBits(String data, int mode, int version) {
		BitBuffer bits = new BitBuffer();
		byte[] bytes = modeBytes(data, mode);
		// The structured append header is indicator 3, then the index and count minus 1 in 4 bits
		// each, then the XOR parity of the data bytes; index 1 of 2 is written as 0 and 1.
		if (structuredAppend) {
			int parity = 0;
			for (byte b : bytes)
				parity ^= b & 0xFF;
			bits.appendBits(3, 4);
			bits.appendBits(structuredAppendIndex - 1, 4);
			bits.appendBits(structuredAppendCounter - 1, 4);
			bits.appendBits(parity, 8);
		}
		if (fnc1Mode == 1)
			bits.appendBits(5, 4);
		if (fnc1Mode == 2) {
			bits.appendBits(9, 4);
			bits.appendBits(applicationIndicator & 0xFF, 8);
		}
		// Versions 1 to 9 give class 0, 10 to 26 class 1 and 27 to 40 class 2, which selects the
		// column of countBits.
		int sizeClass = version < 10 ? 0 : version < 27 ? 1 : 2;
		// mode indicator and character count bits of alphanumeric, byte, numeric and Kanji
		int[] indicators = { 2, 4, 1, 8 };
		int[][] countBits = { { 9, 11, 13 }, { 8, 16, 16 }, { 10, 12, 14 }, { 8, 10, 12 } };
		bits.appendBits(indicators[mode], 4);
		// The count is bytes in byte mode, byte pairs in Kanji mode and characters otherwise.
		bits.appendBits(mode == 1 ? bytes.length : mode == 3 ? bytes.length / 2 : data.length(), countBits[mode][sizeClass]);
		if (mode == 2)
			for (int i = 0; i < data.length(); i += 3) {
				// Three digits take 10 bits, two take 7 and one takes 4: "12345" becomes 123 in 10
				// bits and 45 in 7 bits.
				String group = data.substring(i, Math.min(data.length(), i + 3));
				bits.appendBits(Integer.parseInt(group), group.length() * 3 + 1);
			}
		else if (mode == 0)
			for (int i = 0; i < data.length(); i += 2) {
				// A pair becomes first * 45 + second in 11 bits ("AC" is 10 * 45 + 12 = 462); an
				// odd last character takes 6 bits.
				if (i + 1 < data.length())
					bits.appendBits(ALPHANUMERIC.indexOf(data.charAt(i)) * 45 + ALPHANUMERIC.indexOf(data.charAt(i + 1)), 11);
				else
					bits.appendBits(ALPHANUMERIC.indexOf(data.charAt(i)), 6);
			}
		else if (mode == 3)
			for (int i = 0; i < bytes.length; i += 2) {
				// Example: 0x935F minus 0x8140 is 0x121F, and 0x12 * 0xC0 + 0x1F gives 3487 in 13
				// bits.
				int value = ((bytes[i] & 0xFF) << 8 | bytes[i + 1] & 0xFF) - ((bytes[i] & 0xFF) < 0xE0 ? 0x8140 : 0xC140);
				bits.appendBits((value >> 8) * 0xC0 + (value & 0xFF), 13);
			}
		else
			for (byte b : bytes)
				bits.appendBits(b & 0xFF, 8);
		return bits;
	}

	private static byte[] modeBytes(String data, int mode) {
		return data.getBytes(mode == 3 ? SHIFT_JIS : StandardCharsets.ISO_8859_1);
	}

	/**
	 * Terminator and padding, then the error correction of each block, data and error correction
	 * codewords interleaved block by block.
	 */
	private static int[] codewords(BitBuffer bits, int capacity, Version.ECBlocks blocks) {
		// The terminator is four zero bits, or fewer when less room is left.
		bits.appendBits(0, Math.min(4, capacity * 8 - bits.getLength()));
		// Zero bits fill the last byte: a length of 37 bits gets 3 more.
		bits.appendBits(0, (8 - bits.getLength() % 8) % 8);
		int[] data = new int[capacity];
		int pads = 0;
		for (int i = 0; i < capacity; i++)
			data[i] = bits.getLength() > 0 ? bits.takeByte(0) : pads++ % 2 == 0 ? 0xEC : 0x11;

		int ecPerBlock = blocks.getECCodewordsPerBlock();
		int blockCount = blocks.getNumBlocks();
		int[][] dataBlocks = new int[blockCount][];
		int[][] ecBlocks = new int[blockCount][];
		int offset = 0;
		int block = 0;
		for (Version.ECB ecb : blocks.getECBlocks()) {
			for (int i = 0; i < ecb.getCount(); i++, block++) {
				int[] message = new int[ecb.getDataCodewords() + ecPerBlock];
				for (int j = 0; j < ecb.getDataCodewords(); j++)
					message[j] = data[offset + j];
				dataBlocks[block] = java.util.Arrays.copyOf(message, ecb.getDataCodewords());
				// The encoder writes the ecPerBlock error correction codewords into the zeroed
				// tail of message.
				new ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256).encode(message, ecPerBlock);
				ecBlocks[block] = java.util.Arrays.copyOfRange(message, ecb.getDataCodewords(), message.length);
				offset += ecb.getDataCodewords();
			}
		}
		int[] result = new int[capacity + blockCount * ecPerBlock];
		int n = 0;
		// The last block has the most data codewords, so its length bounds the loop, and shorter
		// blocks are skipped at the last index.
		for (int j = 0; j < dataBlocks[blockCount - 1].length; j++)
			for (int[] b : dataBlocks)
				if (j < b.length)
					result[n++] = b[j];
		// All blocks have ecPerBlock error correction codewords, so these interleave without gaps.
		for (int j = 0; j < ecPerBlock; j++)
			for (int[] b : ecBlocks)
				result[n++] = b[j];
		return result;
	}
}
