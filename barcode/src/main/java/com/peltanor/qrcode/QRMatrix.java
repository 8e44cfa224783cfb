/*
 * Builds the module grid of one symbol in stages that share the modules array. The constructor
 * marks every cell UNSET, then draws finders and separators, alignment patterns, all-off format
 * and version areas, and timing lines. placeDataBits must come next: it writes codeword bits into
 * UNSET cells with two cursors. chooseMask then scores eight masked copies, writes the real format
 * and version bits, and replaces modules with the best copy.
 */
package com.peltanor.qrcode;

import java.math.BigInteger;

/**
 * Module grid for one symbol. Each cell holds UNSET or a code: a high nibble set (16..96) means
 * dark, and values 0..6 mean light. Codes other than UNSET, DATA_WHITE and DATA_BLACK mark function
 * patterns, which data placement and masking leave alone.
 */
final class QRMatrix {
	/**
	 * Indexed [row][column]; setModule and getModule take the row as x.
	 */
	private int[][] modules = null;
	private int    version = 0;
	private int    rowCount = 0;
	private int    columnCount = 0;

	/**
	 * Light codes lie in 0..6 and dark codes are multiples of 16 from 16 to 96, which is what
	 * isDark tests through the 0xf0 bits.
	 */
	private static int UNSET          = -1;
	private static int DATA_WHITE     =  0;
	private static int DATA_BLACK     = 16; 
	private static int TIMING_ODD     =  1;
	private static int TIMING_EVEN    = 32;
	private static int ALIGNMENT_LIGHT =  3;
	private static int ALIGNMENT_DARK  = 48;
	private static int FINDER_LIGHT   =  4;
	private static int FINDER_DARK    = 64;
	private static int FORMAT_OFF     =  5; 
	private static int FORMAT_ON      = 80;
	private static int VERSION_OFF    =  6;
	private static int VERSION_ON     = 96;

	/**
	 * Row n must describe version n, because drawAlignmentPatterns indexes this table by version
	 * and reads centres from index 2 on. Rows {0} and {1, 0} therefore yield no alignment
	 * patterns.
	 */
	private int[][] alignmentPatternPositions = new int[][]{
			             {0},             { 1, 0},             { 2, 1, 6, 18},
			       { 3, 1, 6, 22},      { 4, 1, 6, 26},      { 5, 1, 6, 30},
			       { 6, 1, 6, 34},      { 7, 6, 6, 22, 38},  { 8, 6, 6, 24, 42},
			       { 9, 6, 6, 26, 46}, {10, 6, 6, 28, 50}, {11, 6, 6, 30, 54},
			      {12, 6, 6, 32, 58}, {13, 6, 6, 34, 62}, {14, 13, 6, 26, 46, 66},
			      {15, 13, 6, 26, 48, 70}, {16, 13, 6, 26, 50, 74}, {17, 13, 6, 30, 54, 78},
			      {18, 13, 6, 30, 56, 82}, {19, 13, 6, 30, 58, 86}, {20, 13, 6, 34, 62, 90},
			      {21, 22, 6, 28, 50, 72, 94}, {22, 22, 6, 26, 50, 74, 98}, {23, 22, 6, 30, 54, 78,102},
			      {24, 22, 6, 28, 54, 80,106}, {25, 22, 6, 32, 58, 84,110}, {26, 22, 6, 30, 58, 86,114},
			      {27, 22, 6, 34, 62, 90,118}, {28, 33, 6, 26, 50, 74, 98,122}, {29, 33, 6, 30, 54, 78,102,126},
			      {30, 33, 6, 26, 52, 78,104,130}, {31, 33, 6, 30, 56, 82,108,134}, {32, 33, 6, 34, 60, 86,112,138},
			      {33, 33, 6, 30, 58, 86,114,142}, {34, 33, 6, 34, 62, 90,118,146}, {35, 46, 6, 30, 54, 78,102,126,150},
			      {36, 46, 6, 24, 50, 76,102,128,154}, {37, 46, 6, 28, 54, 80,106,132,158}, {38, 46, 6, 32, 58, 84,110,136,162},
			      {39, 46, 6, 26, 54, 82,110,138,166}, {40, 46, 6, 30, 58, 86,114,142,170}
			  };	

	/**
	 * chooseMask indexes this as (two-bit level code << 3) | mask number, so the 32 entries cover
	 * indices 0..31.
	 */
	private String [] formatInfoStrings = new String [] {
			"101010000010010", "101000100100101", "101111001111100", "101101101001011",
			"100010111111001", "100000011001110", "100111110010111", "100101010100000",
			"111011111000100", "111001011110011", "111110110101010", "111100010011101",
			"110011000101111", "110001100011000", "110110001000001", "110100101110110",
			"001011010001001", "001001110111110", "001110011100111", "001100111010000",
			"000011101100010", "000001001010101", "000110100001100", "000100000111011",
			"011010101011111", "011000001101000", "011111100110001", "011101000000110",
			"010010010110100", "010000110000011", "010111011011010", "010101111101101"			
	};
	
	/**
	 * Read as versionInfoBits[version-7], so entry 0 belongs to version 7.
	 */
	private int [] versionInfoBits = new int [] {
			/*Versions 7-40*/
			0x07c94,0x085bc,0x09a99,0x0a4d3,0x0bbf6,0x0c762,0x0d847,0x0e60d,0x0f928,0x10b78,0x1145d,0x12a17,0x13532,0x149a6,0x15683,0x168c9,
			0x177ec,0x18ec4,0x191e1,0x1afab,0x1b08e,0x1cc1a,0x1d33f,0x1ed75,0x1f250,0x209d5,0x216f0,0x228ba,0x2379f,0x24b0b,0x2542e,0x26a64,
			0x27541,0x28c69
	};	
	
	public QRMatrix (int rows, int cols, int version) {

		this.version = version;
		modules = new int[rows][cols];
		columnCount = cols;
		rowCount = rows;

		for (int r=0; r<rows; r++)
			for (int c=0; c<cols; c++) 
				modules[r][c] = UNSET;		

		// Draw finder patterns
		drawFinderPattern(0, 0);
		// Light separators along the inner edges of each finder, using the light code of the
		// alignment patterns.
		drawLine(7, 0, 7, 7, ALIGNMENT_LIGHT);
		drawLine(0, 7, 7, 7, ALIGNMENT_LIGHT);
		drawFinderPattern(rows-7, 0);
		drawLine(rows-8, 0, rows-8, 7, ALIGNMENT_LIGHT);
		drawLine(rows-8, 7, rows-1, 7, ALIGNMENT_LIGHT);
		drawFinderPattern(0, cols-7);
		drawLine(7, cols-8, 7, cols-1, ALIGNMENT_LIGHT);
		drawLine(0, cols-8, 7, cols-8, ALIGNMENT_LIGHT);

		// Draw alignment patterns
		drawAlignmentPatterns(version);

		// Place "dark module" and reserve area for format information

		writeFormatInfo(modules,-1);

		// Reserve area for version info (V7 and above)
		writeVersionInfo(version, true);

		// Timing pattern (runs between the 3 finder patterns)
		for (int r=8; r<rows-8; r++) {
			// Runs after the alignment patterns, so the timing code wins where one crosses row or
			// column 6. Alignment centres are even and rings step by one, so both agree that even
			// indices are dark and odd ones light.
			if (r%2==0)
				setModule(r, 6, QRMatrix.TIMING_EVEN);
			else
				setModule(r, 6, QRMatrix.TIMING_ODD);
		}

		for (int c=8; c<cols-8; c++) {
			if (c%2==0)
				setModule(6, c, QRMatrix.TIMING_EVEN);
			else
				setModule(6, c, QRMatrix.TIMING_ODD);
		}	

	}

	private void setModule(int x, int y, int value) {
		modules[x][y] = value;
	}
	public final int getModule(int x, int y) {
		return modules[x][y];
	}


	/**
	 * UNSET is -1, whose 0xf0 bits are all set, so it must be tested first or free cells would
	 * count as dark.
	 */
	protected static boolean isDark(int code) {
		if (code == QRMatrix.UNSET)
			return false;
		if ((code & 0xf0)>0)
			return true;
		return false;
	}
	protected final int getRowCount() {
		return rowCount;
	}
	public final int getColumnCount() {
		return columnCount;
	}

	/**
	 * 7x7 dark ring, then a 5x5 light ring, then a 3x3 dark center.
	 */
	private void drawFinderPattern(int x0, int y0) {
		fillRect(x0, y0, x0+6, y0+6, FINDER_DARK);
		fillRect(x0+1, y0+1, x0+5, y0+5, FINDER_LIGHT);
		fillRect(x0+2, y0+2, x0+4, y0+4, FINDER_DARK);
	}



	/**
	 * Tries every ordered pair of listed coordinates, equal ones included, as a centre (row from
	 * j, column from i), and skips a centre that lands on a finder cell. In a 25x25 grid with
	 * coordinates 6 and 18, only (18,18) is drawn. This needs the finders drawn first.
	 */
	private void drawAlignmentPatterns(int version) {
		for (int i=2; i<this.alignmentPatternPositions[version].length; i++) {
			for (int j=2; j<this.alignmentPatternPositions[version].length; j++) {
				if (modules[this.alignmentPatternPositions[version][j]][this.alignmentPatternPositions[version][i]]  != FINDER_LIGHT && 
						modules[this.alignmentPatternPositions[version][j]][this.alignmentPatternPositions[version][i]]  != FINDER_DARK) {
					
					// The corner is the centre minus 2, so the 5x5 pattern spans centre-2 to
					// centre+2.
					int x0 = this.alignmentPatternPositions[version][j]+1-3;
					int y0 = this.alignmentPatternPositions[version][i]+1-3;
					fillRect(x0, y0, x0+4, y0+4, ALIGNMENT_DARK);
					fillRect(x0+1, y0+1, x0+3, y0+3, ALIGNMENT_LIGHT);
					fillRect(x0+2, y0+2, x0+2, y0+2, ALIGNMENT_DARK);
				}
			}
		}
	}

	/**
	 * Returns a masked copy and leaves modules as is, so every candidate mask starts from the same
	 * grid. Only DATA_WHITE, DATA_BLACK and UNSET cells change, and UNSET comes out as a light or
	 * dark data code.
	 */
	private int[][] applyMask(int mask) {
		int[][] result = new int[rowCount][columnCount];
		for (int i=0; i < rowCount; i++) {
			for (int j=0; j < columnCount; j++) {
				result[i][j] = modules[i][j];
			}
		}	

		int invert = 0;

		for (int i=0; i < rowCount; i++) {
			for (int j=0; j < columnCount; j++) {

				// Each formula is zero on cells the mask flips, and the swap below turns that into
				// invert = 1. At i = j = 0 every mask flips; mask 5 is zero only where i*j is a
				// multiple of 6.
				if (mask == 0) invert = (i+j) % 2;
				if (mask == 1) invert = i % 2;
				if (mask == 2) invert = j % 3;
				if (mask == 3) invert = (i+j) % 3;
				if (mask == 4) invert = (i/2 + j/3) % 2;
				if (mask == 5) invert = (i*j)%2 + (i*j)%3;
				if (mask == 6) invert = ((i*j)%2 + (i*j)%3) % 2;
				if (mask == 7) invert = ((i*j)%3 + (i+j)%2) % 2;

				if (invert==0) invert=1;
				else           invert=0;

				// Function-pattern cells stay as copied. Only data and UNSET cells are rewritten,
				// and UNSET counts as light.
				boolean isReserved = true;
				if (modules[j][i] == DATA_WHITE) isReserved = false;
				if (modules[j][i] == DATA_BLACK) isReserved = false;
				if (modules[j][i] == UNSET) isReserved = false;
				if (isReserved == false) {
					if (isDark(modules[j][i]) == false) {
						if (invert == 0)
							result[j][i] = DATA_WHITE;
						else
							result[j][i] = DATA_BLACK;
					}
					else if (isDark(modules[j][i])) {
						if (invert == 1)
							result[j][i] = DATA_WHITE;
						else
							result[j][i] = DATA_BLACK;
					}
				}
			}
		}	
		return result;
	}

	private void fillRect(int x1, int y1, int x2, int y2, int color) {
		for (int x=x1; x<=x2; x++) {
			for (int y=y1; y<=y2; y++) {
				setModule(x, y, color);
			}
		}	
	}
	/**
	 * With y1 == y2 it walks x1..x2 in column y1; otherwise it walks y1..y2 along row x1 and
	 * ignores x2.
	 */
	private void drawLine(int x1, int y1, int x2, int y2, int color) {
		if (y1==y2)
			for (int x=x1; x<=x2; x++) {
				setModule(x, y1, color);
			}
		else
			for (int y=y1; y<=y2; y++) {
				setModule(x1, y, color);
			}
	}

	/**
	 * A mask of -1 writes fifteen zero bits, so every format cell gets FORMAT_OFF and is held back
	 * from data placement. Other values index formatInfoStrings.
	 */
	private void writeFormatInfo(int[][] matrix, int errorCorrectMask) {
		BitBuffer formatInfo = new BitBuffer();

		if (errorCorrectMask == -1) 
			formatInfo.appendBits(0, 15);
		else
			formatInfo.appendBits((new BigInteger(formatInfoStrings[errorCorrectMask], 2).intValue()), 15);


		int bit;
		int color;

		// Color modules (format info)
		for (int i=0; i <= 7; i++) {
			bit = formatInfo.takeLastBit(1);		// Starting from last bit
			if (bit != 0)
				color = FORMAT_ON; 		// Dark
			else
				color = FORMAT_OFF; 			// Empty
			if (i <= 5)
				matrix[8][i] = color;
			else
				matrix[8][i+1] = color;

			int r = rowCount-1-(i);
			matrix[r][8] = color;
		}


		// Bits 8..14 go along row 8 over the last seven columns, and up column 8 at row 7 and then
		// rows 5 to 0, passing row 6.
		for (int i=0; i < 7; i++) {
			bit = formatInfo.takeLastBit(1);		// Starting from last bit
			if (bit != 0)
				color = FORMAT_ON; 		// Dark
			else
				color = FORMAT_OFF; 			// Empty

			int c = columnCount - 7 + i;
			matrix[8][c] = color;

			if (i == 0)
				matrix[7-i][8] = color;
			else
				matrix[6-i][8] = color;
		}

		// Set in both the reserving and the real pass, so this cell ends up dark whatever mask is
		// chosen.
		int c = columnCount - 8;			// Always Dark Module
		matrix[8][c] = FORMAT_ON;

	}

	/**
	 * Versions below 7 have no version area. With writeOnlyEmpty it writes eighteen zeros to hold
	 * the cells as VERSION_OFF; otherwise it draws the table value straight into modules.
	 */
	private void writeVersionInfo(int version, boolean writeOnlyEmpty) {
		if (version < 7) {
			return;		// Don't write
		}

		BitBuffer versionInfo =  new BitBuffer();

		if (writeOnlyEmpty)
			versionInfo.appendBits(0, 18);
		else
			versionInfo.appendBits(versionInfoBits[version-7], 18);

		int bit;
		int color;

		// Color modules (version info)

		for (int i=0; i <= 17; i++) {
			bit = versionInfo.takeLastBit(1);

			if (bit == 1)
				color =  VERSION_ON;
			else
				color = VERSION_OFF;


			// Bit 4 lands at (1, columnCount-10) and, mirrored, at (rowCount-10, 1).
			int offset = i%3;	// 00 01 02 00 01 02 00 01 02
			int row = i/3;		// 00 00 00 01 01 01 02 02 02

			setModule(row, columnCount-11+offset, color);
			setModule(rowCount-11+offset, row, color);

		}
	}

	/**
	 * The two-bit level code is moved above the three-bit mask number to form the
	 * formatInfoStrings index: level Q with mask 5 gives (3 << 3) | 5 = 29. A level matching none
	 * of the four keeps code 0.
	 */
	protected final void chooseMask(int errorCorrectionLevel) {
		// Find best mask

		int errorCorrectionMask = 0;


		if (errorCorrectionLevel == QRCode.CORRECTION_LEVEL_L)
			errorCorrectionMask = 1;
		if (errorCorrectionLevel == QRCode.CORRECTION_LEVEL_M)
			errorCorrectionMask = 0;
		if (errorCorrectionLevel == QRCode.CORRECTION_LEVEL_Q)
			errorCorrectionMask = 3;
		if (errorCorrectionLevel == QRCode.CORRECTION_LEVEL_H)
			errorCorrectionMask = 2;


		int bestPattern = 0;	

		errorCorrectionMask = (errorCorrectionMask << 3);	// shift  bits 



		int[] scores = new int[8];
		int[] mPenalty1 = new int[8];
		int[] mPenalty2b = new int[8];
		int[] mPenalty3 = new int[8];
		int[] mPenalty4 = new int[8];

		for (int m=0; m<8; m++) {	// For 8 possible masks

			// Each candidate is a fresh copy. While scoring, the format area still holds the
			// all-off bits from the constructor.
			int[][] mMatrix = applyMask(m);

			mPenalty1[m] = 0;
			mPenalty2b[m] = 0;
			mPenalty3[m] = 0;
			mPenalty4[m] = 0;
			int darkCount = 0;

			for (int i=0; i<rowCount; i++) {
				for (int j=0; j<columnCount; j++) {

					if (isDark(mMatrix[i][j]))
						darkCount++;

					// Penalty 1 (vertical)
					int n = 0;
					// A run is measured only from its first cell, where the previous cell differs
					// or the edge lies, so each run counts once. A run longer than five adds 3 +
					// (n - 5), so a run of 7 adds 5.
					if (!(i>=1) || (isDark(mMatrix[i-1][j]) != isDark(mMatrix[i][j]))) {	// avoid counting previous	

						n=1;
						for (int k=i+1; (k<mMatrix.length) && (isDark(mMatrix[k][j]) == isDark(mMatrix[i][j])); k++) {
							n++;
						}
					}

					if (n>5)
						mPenalty1[m] += (3)+(n-5);

					// Penalty 1 (horizontal)
					n = 0;
					if (!(j>=1) || (isDark(mMatrix[i][j-1]) != isDark(mMatrix[i][j]))) {
						n=1;
						for (int k=j+1; (k<mMatrix[i].length) && (isDark(mMatrix[i][k]) == isDark(mMatrix[i][j])); k++) {
							n++;
						}
					}
					if (n>5)
						mPenalty1[m] += (3)+(n-5);

					// Penalty 2

					// Blocks
					boolean b1 = false;
					boolean b2 = false;
					boolean b3 = false;
					boolean b4 = false;

					// Every 2x2 block of one colour adds 3, and overlapping blocks count
					// separately, so a 2x3 dark area adds 6.
					if (i < (mMatrix.length)-1 && j < (mMatrix[i].length)-1) {
						b1 = (!isDark(mMatrix[i][j]) && !isDark(mMatrix[i+1][j]) && !isDark(mMatrix[i][j+1]) && !isDark(mMatrix[i+1][j+1]));

						b2 = (isDark(mMatrix[i][j]) && isDark(mMatrix[i+1][j]) && isDark(mMatrix[i][j+1]) && isDark(mMatrix[i+1][j+1]));

						b3 = 	(b1 || b2);
					}

					if (b3)	mPenalty2b[m] += 3;

					// Penalty 3
					// rows
					b1 = false;
					b2 = false;
					b4 = false;
					// Matches dark, light, dark, dark, dark, light, dark along the first index
					// from i, and each match adds 40. The cells just outside the pattern must be
					// light or lie past the edge; the i >= length-7 test keeps i+7 in bounds.
					if (i < mMatrix.length-6) {
						b1 = i==0 || !isDark(mMatrix[i-1][j]);
						b2 = i>=(mMatrix.length)-7 || !isDark(mMatrix[i+7][j]);
						b4 = (b1 && isDark(mMatrix[i][j]) && !isDark(mMatrix[i+1][j]) && isDark(mMatrix[i+2][j]) && isDark(mMatrix[i+3][j]) && isDark(mMatrix[i+4][j]) && !isDark(mMatrix[i+5][j]) && isDark(mMatrix[i+6][j]) && b2);
					}
					if (b4)	mPenalty3[m] += 40;	

					// cols
					b4 = false;
					if (j < mMatrix[i].length-6) {
						b1 = false;
						b2 = false;
						b1 = j==0 || !isDark(mMatrix[i][j-1]);
						b2 = j>=(mMatrix[i].length)-7 || !isDark(mMatrix[i][j+7]);
						b4 = (b1 && isDark(mMatrix[i][j]) && !isDark(mMatrix[i][j+1]) && isDark(mMatrix[i][j+2]) && isDark(mMatrix[i][j+3]) && isDark(mMatrix[i][j+4]) && !isDark(mMatrix[i][j+5]) && isDark(mMatrix[i][j+6]) && b2);
					}
					if (b4)	mPenalty3[m] += 40;	
				}
			}

			// Penalty 4
			int total = mMatrix.length*mMatrix[0].length;
			int valueDark = 0;
			int average = 0;
			int limit = 0;

			// Takes the integer dark percentage and its distance from 50, lowers an exact positive
			// multiple of 5 by one, and scores 10 per full step of 5. So 55% scores 0, 60% scores
			// 10 and 63% scores 20.
			average = darkCount*100/total;
			if (average >= 50) valueDark = average - 50;
			if (average < 50) valueDark = 50 - average;
			if ((valueDark % 5 == 0) && (valueDark>0)) valueDark --; 
			limit = valueDark/5;
			mPenalty4[m] += limit*10;
		}

		int minScore = 0;

		for (int m=0; m<8; m++) {
			scores[m] = mPenalty1[m]+mPenalty2b[m]+mPenalty3[m]+mPenalty4[m];
		}

		// The strict comparison keeps the lowest-numbered mask when scores tie.
		for (int m=1; m<8; m++) {
			if (scores[minScore] > scores[m]) minScore = m;
		}
		bestPattern = minScore;


		// Format and version bits go into modules before the final applyMask copies it, and as
		// function codes they pass through the mask unchanged.
		writeFormatInfo(modules, errorCorrectionMask | bestPattern);
		writeVersionInfo(version, false);
		modules = applyMask(bestPattern);
	}


	/**
	 * Two cursors, each {row, column, step}, start on the last two rows one column past the end
	 * and are advanced alternately, so together they sweep a two-row strip column by column,
	 * reversing at each edge. The cursor switches on every attempt, even when the cell is taken,
	 * so the two stay in step; only UNSET cells receive bits.
	 */
	protected final void placeDataBits(int[] bitArray) {
		int r1 = rowCount-1;
		int c1 = columnCount;
		int j1 = -1;
		int[] curPos1 = {r1,c1,j1};

		int r2 = rowCount-2;
		int c2 = columnCount;
		int j2 = -1;		

		int[] curPos2 = {r2,c2,j2};

		int[] curPos = null;
		boolean useFirst = true;
		int position = 0;
		int bitNumber = 0;

		for (int i=0; i<bitArray.length; i++) {
			if (bitNumber < 0) break;			// Discard last bits	
			// Each value is read high bit first, from its low eight bits: the mask becomes 0x80
			// before the first test.
			int mask = 0x100;
			for (int j=0; j<=7; j++) {
				mask = mask >> 1;
				bitNumber++;

				boolean positionOK = false;
				while (!positionOK) {
					if (useFirst)	{
						advancePosition(curPos1);
						curPos = curPos1;
					}
					else {
						advancePosition(curPos2);
						curPos = curPos2;
					} 
					// If there are more bits than free cells, the cursors pass row 0 and the array
					// access throws.
					if (modules[curPos[0]][curPos[1]] == UNSET) {
						positionOK = true;					
					}
					useFirst = !useFirst;

				}
				if ((bitArray[i] & mask) != 0)
					setModule(curPos[0], curPos[1], DATA_BLACK);
				else
					setModule(curPos[0], curPos[1], DATA_WHITE);
			}
		}
	}

	/**
	 * Moves the column by the step. On leaving either side it clamps to that edge, moves the row
	 * back by two (or by three from rows 7 and 8, passing row 6), and reverses the step, so the
	 * turn lands on the edge cell. With 21 rows the cursors go 20,19 down to 8,7 and then 5,4.
	 */
	private void advancePosition(int[] curPos) {
		boolean exit = false;
		while (!exit) {
			curPos[1] += curPos[2];	// j 
			if (curPos[1]<0) {
				curPos[1] = 0;
				if (curPos[0] == 7 || curPos[0] == 8)
					curPos[0] = curPos[0] - 3;
				else
					curPos[0] = curPos[0] - 2;
				curPos[2] = 1;
			}
			if (curPos[1]>=columnCount) {
				curPos[1] = columnCount-1;
				if (curPos[0] == 7 || curPos[0] == 8)
					curPos[0] = curPos[0] - 3;
				else
					curPos[0] = curPos[0] - 2;
				curPos[2] = -1;
			}
			exit = true;
		}		
	}
}
