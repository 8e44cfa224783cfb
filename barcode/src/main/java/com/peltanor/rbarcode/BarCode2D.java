package com.peltanor.rbarcode;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.zxing.pdf417.PDF417Common;

/**
 * PDF417 symbol, with Macro PDF417. Modules are X times resolution pixels wide, rounded to whole
 * pixels and at least 1; rows barHeightCM times resolution high.
 */
public class BarCode2D extends BarCode {

	// compaction modes: 0 binary, 1 text, 2 numeric
	public int PDFMode = 0;
	public int PDFRows = 3;
	public int PDFMaxRows = 30;
	public int PDFColumns = 10;
	// 2^(PDFECLevel+1) error correction codewords
	public int PDFECLevel = 0;

	// Macro PDF417: the control block is added when PDFMacroFileId is set
	public int[] PDFMacroFileId = null;
	public int PDFMacroSegment = 0;
	public int PDFMacroSegmentCount = 0;
	public boolean PDFMacroLastSegment = false;
	public String PDFMacroFileName = "";
	public int PDFMacroFileSize = 0;
	public String PDFMacroTimeStamp = "";
	public String PDFMacroSender = "";
	public String PDFMacroAddresse = "";

	private String[] macroSegments = null;

	/**
	 * A character's position in MIXED or PUNCTUATION is its value in that submode, so the order of
	 * these strings must not change.
	 */
	private static final String MIXED = "0123456789&\r\t,:#-.$/+%*=^";
	private static final String PUNCTUATION = ";<>@[\\]_`~!\r\t,:\n-.$/\"|*()?{}'";
	/**
	 * Indexed by cluster (row number modulo 3) and codeword; each entry is a 17-bit bar pattern
	 * read from the highest bit.
	 */
	private static final int[][] PATTERNS = new int[3][929];

	static {
		// the bar patterns of every codeword in each of the three clusters
		for (int symbol : PDF417Common.SYMBOL_TABLE) {
			int[] bars = new int[8];
			int element = 0;
			// The 17 bits split into eight runs, alternately bars and spaces; bars[k] counts the
			// modules in run k.
			for (int bit = 16; bit >= 0; bit--) {
				if (bit < 16 && ((symbol >> bit) & 1) != ((symbol >> (bit + 1)) & 1))
					element++;
				bars[element]++;
			}
			// The cluster number (b1 - b3 + b5 - b7) mod 9 is 0, 3 or 6. Adding 9 before % keeps
			// sums down to -9 from going negative, and dividing by 3 gives the index 0 to 2.
			int cluster = (bars[0] - bars[2] + bars[4] - bars[6] + 9) % 9;
			PATTERNS[cluster / 3][PDF417Common.getCodeword(symbol)] = symbol;
		}
	}

	public BarCode2D() {
		barType = PDF417;
		// In PDF417 barHeightCM is the height of one row, not of the symbol.
		barHeightCM = 0.1;
	}

	/**
	 * Forgets any earlier split of the data into macro segments.
	 */
	public void resetMacroPDF() {
		macroSegments = null;
	}

	/**
	 * Splits the data into PDFMacroSegmentCount consecutive pieces of nearly equal length; the
	 * symbol then carries only the piece of PDFMacroSegment.
	 */
	public void prepareMacroPDF() {
		String data = getData();
		// A count below 1 is treated as 1, so the whole data forms one segment.
		int count = Math.max(1, PDFMacroSegmentCount);
		macroSegments = new String[count];
		for (int i = 0; i < count; i++)
			macroSegments[i] = data.substring(data.length() * i / count, data.length() * (i + 1) / count);
	}

	protected Dimension paintSymbol(Graphics2D g) {
		if (barType != PDF417)
			return super.paintSymbol(g);
		int[][] rows = encode();
		double module = Math.max(1, Math.round(X * resolution));
		double rowHeight = barHeightCM * resolution;
		g.setColor(barColor);
		int width = 0;
		for (int r = 0; r < rows.length; r++) {
			int x = 0;
			for (int i = 0; i < rows[r].length; i++) {
				// Columns 0 and columns+3 are left zero by encode and drawn as the 17-bit start
				// and 18-bit stop patterns; the others use the pattern of the row's cluster.
				int pattern = i == rows[r].length - 1 ? 0x3FA29 : i == 0 ? 0x1FEA8 : PATTERNS[r % 3][rows[r][i]];
				int length = i == rows[r].length - 1 ? 18 : 17;
				for (int bit = length - 1; bit >= 0; bit--, x++)
					if (((pattern >> bit) & 1) != 0)
						g.fill(new Rectangle2D.Double(x * module, r * rowHeight, module, rowHeight));
			}
			// Every row has the same number of codewords, so the last row's x is the symbol width
			// in modules.
			width = x;
		}
		return new Dimension((int) Math.ceil(width * module), (int) Math.ceil(rows.length * rowHeight));
	}

	/**
	 * The codewords of each row: start, left row indicator, data, right row indicator, stop.
	 */
	protected int[][] encode() {
		// The segment number is checked only when the data has been split.
		if (macroSegments != null && (PDFMacroSegment < 0 || PDFMacroSegment >= macroSegments.length))
			throw new IllegalArgumentException("Macro PDF417 segment " + PDFMacroSegment + " does not exist");
		List<Integer> data = compact(macroSegments != null ? macroSegments[PDFMacroSegment] : getData());
		List<Integer> macro = macroBlock();
		// The level is clamped to 0..8, giving 2 << level error correction codewords: 2 at level
		// 0, 512 at level 8.
		int level = Math.max(0, Math.min(8, PDFECLevel));
		int ecCount = 2 << level;
		int columns = Math.max(1, Math.min(30, PDFColumns));
		// One codeword is reserved for the length descriptor added below.
		int used = 1 + data.size() + macro.size() + ecCount;
		// At least 3 rows and enough for all codewords: 25 codewords in 10 columns need 3 rows, 31
		// need 4.
		int rowCount = Math.max(Math.max(3, PDFRows), (used + columns - 1) / columns);
		// PDFMaxRows above 90 is capped at 90, and a symbol holds at most 928 codewords.
		if (rowCount > Math.min(90, PDFMaxRows) || rowCount * columns > 928)
			throw new IllegalArgumentException("The data needs " + rowCount + " rows of " + columns
					+ " columns, more than the maximum of " + Math.min(90, PDFMaxRows) + " rows");
		// the pad codewords stand before the macro control block, which ends the data
		while (used++ < rowCount * columns)
			data.add(900);
		data.addAll(macro);
		// The length descriptor counts itself, data, padding and macro block, but not error
		// correction: 20 data codewords plus 3 pad give 24.
		data.add(0, data.size() + 1);
		// Error correction covers everything before it, the length descriptor included.
		data.addAll(errorCorrection(data, ecCount));

		int[][] rows = new int[rowCount][columns + 4];
		for (int r = 0; r < rowCount; r++) {
			// Indicators change every three rows. Left and right rotate among row count, level and
			// column count by r % 3. With 5 rows, 10 columns and level 0, row 0 gets left 1 (rows)
			// and right 9 (columns).
			int base = (r / 3) * 30;
			int rowsValue = base + (rowCount - 1) / 3;
			int levelValue = base + level * 3 + (rowCount - 1) % 3;
			int columnsValue = base + columns - 1;
			int[][] indicators = { { rowsValue, columnsValue }, { levelValue, rowsValue }, { columnsValue, levelValue } };
			rows[r][1] = indicators[r % 3][0];
			for (int c = 0; c < columns; c++)
				rows[r][c + 2] = data.get(r * columns + c);
			rows[r][columns + 2] = indicators[r % 3][1];
		}
		return rows;
	}

	/**
	 * The data in the compaction PDFMode chooses; data that it cannot hold goes in byte
	 * compaction.
	 */
	private List<Integer> compact(String data) {
		List<Integer> codewords = new ArrayList<Integer>();
		// Numeric compaction needs at least one digit and only digits, so empty data falls back to
		// byte compaction; text compaction accepts empty data.
		if (PDFMode == 2 && data.matches("[0-9]+")) {
			codewords.add(902);
			codewords.addAll(numeric(data));
		} else if (PDFMode == 1 && data.matches("[\\x20-\\x7E\\t\\r\\n]*")) {
			codewords.add(900);
			codewords.addAll(text(data));
		} else {
			// ISO-8859-1 holds characters 0 to 255 only; getBytes replaces others with '?'.
			byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
			// 924 latches byte compaction when the length is a multiple of 6, 901 otherwise; empty
			// data gives 924 alone.
			codewords.add(bytes.length % 6 == 0 ? 924 : 901);
			int i = 0;
			for (; i + 6 <= bytes.length; i += 6) {
				long value = 0;
				for (int j = 0; j < 6; j++)
					value = value * 256 + (bytes[i + j] & 0xFF);
				for (int j = 4; j >= 0; j--)
					codewords.add((int) (value / (long) Math.pow(900, j) % 900));
			}
			// Bytes left after the last full group of six are one codeword each.
			for (; i < bytes.length; i++)
				codewords.add(bytes[i] & 0xFF);
		}
		return codewords;
	}

	/**
	 * Numeric compaction without the latch: groups of up to 44 digits, each read as "1" followed
	 * by the digits, in base 900.
	 */
	private static List<Integer> numeric(String digits) {
		List<Integer> codewords = new ArrayList<Integer>();
		for (int i = 0; i < digits.length(); i += 44) {
			// The leading "1" keeps leading zeros: "007" becomes 1007 = 1 * 900 + 107, the
			// codewords 1 and 107.
			BigInteger value = new BigInteger("1" + digits.substring(i, Math.min(digits.length(), i + 44)));
			List<Integer> group = new ArrayList<Integer>();
			BigInteger radix = BigInteger.valueOf(900);
			while (value.signum() > 0) {
				group.add(0, value.mod(radix).intValue());
				value = value.divide(radix);
			}
			codewords.addAll(group);
		}
		return codewords;
	}

	/**
	 * Text compaction without the latch, starting in the alpha submode; a punctuation character
	 * outside the punctuation submode is shifted to.
	 */
	private static List<Integer> text(String text) {
		List<Integer> values = new ArrayList<Integer>();
		// submodes: 0 alpha, 1 lower, 2 mixed
		int submode = 0;
		for (char c : text.toCharArray()) {
			if (c == ' ') {
				// 26 is space in alpha, lower and mixed alike, so the submode stays.
				values.add(26);
			} else if (c >= 'A' && c <= 'Z') {
				if (submode == 1)
					values.add(27); // shift to alpha for one character
				else if (submode == 2) {
					// From mixed, 28 latches back to alpha.
					values.add(28);
					submode = 0;
				}
				values.add(c - 'A');
			} else if (c >= 'a' && c <= 'z') {
				// 27 latches to lower from alpha and from mixed.
				if (submode != 1)
					values.add(27);
				submode = 1;
				values.add(c - 'a');
			} else if (MIXED.indexOf(c) >= 0) {
				// 28 latches to mixed from alpha and from lower.
				if (submode != 2)
					values.add(28);
				submode = 2;
				values.add(MIXED.indexOf(c));
			} else {
				// 29 shifts to punctuation for one character only; the submode stays.
				values.add(29);
				values.add(PUNCTUATION.indexOf(c));
			}
		}
		// An odd count is padded with 29 as filler: "Ab" gives 0, 27, 1, 29 and the codewords 27
		// and 59.
		if (values.size() % 2 == 1)
			values.add(29);
		List<Integer> codewords = new ArrayList<Integer>();
		for (int i = 0; i < values.size(); i += 2)
			codewords.add(values.get(i) * 30 + values.get(i + 1));
		return codewords;
	}

	/**
	 * The Macro PDF417 control block, empty when PDFMacroFileId is not set.
	 */
	private List<Integer> macroBlock() {
		List<Integer> block = new ArrayList<Integer>();
		if (PDFMacroFileId == null)
			return block;
		block.add(928);
		// The segment index is five digits in numeric compaction: segment 2 is "00002", read as
		// 100002 = 111 * 900 + 102, so 111 and 102.
		block.addAll(numeric(String.format("%05d", PDFMacroSegment)));
		for (int id : PDFMacroFileId)
			block.add(id);
		optionalField(block, 0, PDFMacroFileName, false);
		optionalField(block, 1, PDFMacroSegmentCount > 0 ? "" + PDFMacroSegmentCount : "", true);
		optionalField(block, 2, PDFMacroTimeStamp, true);
		optionalField(block, 3, PDFMacroSender, false);
		optionalField(block, 4, PDFMacroAddresse, false);
		optionalField(block, 5, PDFMacroFileSize > 0 ? "" + PDFMacroFileSize : "", true);
		// 922 marks the last segment of the file.
		if (PDFMacroLastSegment)
			block.add(922);
		return block;
	}

	private static void optionalField(List<Integer> block, int designator, String value, boolean numeric) {
		if (value == null || value.length() == 0)
			return;
		// 923 opens an optional field, followed by its designator and value.
		block.add(923);
		block.add(designator);
		block.addAll(numeric ? numeric(value) : text(value));
	}

	/**
	 * Reed-Solomon error correction codewords over GF(929), generator powers of 3.
	 */
	private static List<Integer> errorCorrection(List<Integer> data, int count) {
		// coefficients of (x - 3)(x - 3^2)...(x - 3^count), lowest power first
		int[] generator = new int[count + 1];
		// For count 2 the generator is (x - 3)(x - 9) = x^2 - 12x + 27, stored as {27, 917, 1}.
		generator[0] = 1;
		int root = 1;
		for (int i = 1; i <= count; i++) {
			root = root * 3 % 929;
			for (int j = i; j >= 0; j--)
				generator[j] = ((j > 0 ? generator[j - 1] : 0) + 929 - generator[j] * root % 929) % 929;
		}
		int[] remainder = new int[count];
		for (int d : data) {
			// Adding 929 before each subtraction keeps values non-negative; products stay below
			// 929 * 929, inside int.
			int factor = (d + remainder[count - 1]) % 929;
			for (int j = count - 1; j >= 1; j--)
				remainder[j] = (remainder[j - 1] + 929 - factor * generator[j] % 929) % 929;
			remainder[0] = (929 - factor * generator[0] % 929) % 929;
		}
		List<Integer> codewords = new ArrayList<Integer>();
		for (int j = count - 1; j >= 0; j--)
			codewords.add((929 - remainder[j]) % 929);
		return codewords;
	}
}
