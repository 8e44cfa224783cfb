/*
 * Builds the module grid of a QR code symbol, stored as bitmap[x][y], where each cell holds EMPTY
 * or a code that tells data from function modules and whose bits 4 to 7 mark a dark module. The
 * constructor lays out finder patterns with their light separators, alignment patterns, reserved
 * format and version areas and the timing lines, leaving every other cell EMPTY. placeCodewords
 * then fills the EMPTY cells with codeword bits along the two-column zigzag walked by
 * getPosNextPixel. placeMask must come after it: it scores all eight masks on masked copies,
 * writes the final format and version information and swaps in the masked copy. Masking changes
 * only WHITE, BLACK and EMPTY cells, so function modules keep their codes throughout.
 */
package com.peltanor.qrcode;

import java.math.BigInteger;

class BitMap {
    /**
     * Indexed [x][y], x across the width and y down the height; placeMask replaces it wholesale
     * with the masked copy.
     */
    private int[][] bitmap = null;
    /**
     * Symbol version, read by placeMask to pick the version information written into the grid.
     */
    private int codeVersion = 0;
    private int width = 0;
    private int height = 0;
    /**
     * Grid bounds: maxX and maxY are set to the width and height and bound every scan, while minX
     * and minY stay 0.
     */
    private int minX = 0;
    private int maxX = 0;
    private int minY = 0;
    private int maxY = 0;
    /**
     * -1 has bits 4 to 7 set, so every isBlack variant tests for EMPTY before masking with 0x0f0;
     * without that test an unfilled cell would read as dark.
     */
    private static int EMPTY = -1;
    /**
     * Light codes are 0 to 6 and dark codes are multiples of 16 up to 96, so (v & 0x0f0) > 0
     * separates dark from light, and the exact value tells applyMask whether a cell is data
     * (WHITE, BLACK) or a function module it must leave alone.
     */
    private static int WHITE = 0;
    private static int BLACK = 16;
    private static int WHITE_TIMING = 1;
    private static int BLACK_TIMING = 32;
    private static int WHITE_ALIGNMENT_PATTERN = 3;
    private static int BLACK_ALIGNMENT_PATTERN = 48;
    private static int WHITE_FINDER_PATTERN = 4;
    private static int BLACK_FINDER_PATTERN = 64;
    private static int WHITE_FORMAT_PATTERN = 5;
    private static int BLACK_FORMAT_PATTERN = 80;
    private static int WHITE_VERSION_PATTERN = 6;
    private static int BLACK_VERSION_PATTERN = 96;
    /**
     * One row per version, indexed by version: entry 0 repeats the version, entry 1 is not read by
     * this class, and entries from index 2 on are alignment centre coordinates that
     * addAlignmentPatterns pairs with each other on both axes.
     */
    int[][] alignmentPatterns = {
            {
                    0
            }, {
            1, 0
    }, {
            2, 1, 6, 18
    }, {
            3, 1, 6, 22
    }, {
            4, 1, 6, 26
    }, {
            5, 1, 6, 30
    }, {
            6, 1, 6, 34
    }, {
            7, 6, 6, 22, 38
    }, {
            8, 6, 6, 24, 42
    }, {
            9, 6, 6, 26, 46
    }, {
            10, 6, 6, 28, 50
    }, {
            11, 6, 6, 30, 54
    }, {
            12, 6, 6, 32, 58
    }, {
            13, 6, 6, 34, 62
    }, {
            14, 13, 6, 26, 46, 66
    }, {
            15, 13, 6, 26, 48, 70
    }, {
            16, 13, 6, 26, 50, 74
    }, {
            17, 13, 6, 30, 54, 78
    }, {
            18, 13, 6, 30, 56, 82
    }, {
            19, 13, 6, 30, 58, 86
    }, {
            20, 13, 6, 34, 62, 90
    }, {
            21, 22, 6, 28, 50, 72, 94
    }, {
            22, 22, 6, 26, 50, 74, 98
    }, {
            23, 22, 6, 30, 54, 78, 102
    }, {
            24, 22, 6, 28, 54, 80, 106
    }, {
            25, 22, 6, 32, 58, 84, 110
    }, {
            26, 22, 6, 30, 58, 86, 114
    }, {
            27, 22, 6, 34, 62, 90, 118
    }, {
            28, 33, 6, 26, 50, 74, 98, 122
    }, {
            29, 33, 6, 30, 54, 78, 102, 126
    }, {
            30, 33, 6, 26, 52, 78, 104, 130
    }, {
            31, 33, 6, 30, 56, 82, 108, 134
    }, {
            32, 33, 6, 34, 60, 86, 112, 138
    }, {
            33, 33, 6, 30, 58, 86, 114, 142
    }, {
            34, 33, 6, 34, 62, 90, 118, 146
    }, {
            35, 46, 6, 30, 54, 78, 102, 126, 150
    }, {
            36, 46, 6, 24, 50, 76, 102, 128, 154
    }, {
            37, 46, 6, 28, 54, 80, 106, 132, 158
    }, {
            38, 46, 6, 32, 58, 84, 110, 136, 162
    }, {
            39, 46, 6, 26, 54, 82, 110, 138, 166
    }, {
            40, 46, 6, 30, 58, 86, 114, 142, 170
    }
    };
    /**
     * Fifteen-bit strings indexed by the five-bit value (error-correction bits shifted left 3,
     * ORed with the mask number), parsed in base 2 by placeFormatInformation; the 32 entries cover
     * every such value.
     */
    String[] formatPatterns = {
            "101010000010010", "101000100100101", "101111001111100",
            "101101101001011", "100010111111001", "100000011001110",
            "100111110010111", "100101010100000", "111011111000100",
            "111001011110011", "111110110101010", "111100010011101",
            "110011000101111", "110001100011000", "110110001000001",
            "110100101110110", "001011010001001", "001001110111110",
            "001110011100111", "001100111010000", "000011101100010",
            "000001001010101", "000110100001100", "000100000111011",
            "011010101011111", "011000001101000", "011111100110001",
            "011101000000110", "010010010110100", "010000110000011",
            "010111011011010", "010101111101101"
    };
    /**
     * Eighteen-bit version words for versions 7 to 40, read at index version - 7.
     */
    int[] versionPatterns = {
            31892, 34236, 39577, 42195, 48118, 51042, 55367,
            58893, 63784, 68472, 70749, 76311, 79154, 84390,
            87683, 92361, 96236, 102084, 102881, 110507,
            110734, 117786, 119615, 126325, 127568, 133589,
            136944, 141498, 145311, 150283, 152622, 158308,
            161089, 167017

    };

    /**
     * The version must index alignmentPatterns, and applyMask later needs w == h.
     */
    public BitMap(int w, int h, int version) {
        codeVersion = version;
        this.bitmap = new int[w][h];
        // Fill bitmap with empty values
        minY = 0;
        minX = 0;
        maxY = h;
        maxX = w;
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                bitmap[i][j] = EMPTY;
            }

        }

        // Place finder patterns
        addFinder(0, 0);
        // Light separators one module outside each finder; the top-left pair runs down column 7
        // and along row 7, both from 0 to 7, meeting at (7,7). They use WHITE_ALIGNMENT_PATTERN, a
        // light non-data code, so masking skips them and placeCodewords never writes there.
        line(7, 0, 7, 7, WHITE_ALIGNMENT_PATTERN);
        line(0, 7, 7, 7, WHITE_ALIGNMENT_PATTERN);
        // The top-right finder starts at x = w - 7 so it ends on the last column; its separator
        // sits in column w - 8.
        addFinder(w - 7, 0);
        line(w - 8, 0, w - 8, 7, WHITE_ALIGNMENT_PATTERN);
        line(w - 8, 7, w - 1, 7, WHITE_ALIGNMENT_PATTERN);

        // Bottom-left finder; the bottom-right corner gets none.
        addFinder(0, h - 7);
        line(7, h - 8, 7, h - 1, WHITE_ALIGNMENT_PATTERN);
        line(0, h - 8, 7, h - 8, WHITE_ALIGNMENT_PATTERN);

        // place alignment pattern
        addAlignmentPatterns(version);

        // reserve the 15 format bits
        placeFormatInformation(bitmap, -1);

        // version pattern for version 7 and up, initialized to 0
        placeVersionInformation(bitmap, version, true);


        // Place timing patterns 0101010...
        for (int i = 8; i < w - 8; i++) {
            // Row 6 is dark at even x from 8 to w - 9; for a 21-wide grid x = 8, 10 and 12 are
            // dark and 9 and 11 light, stopping short of the separators at both ends.
            if (i % 2 == 0)
                setBit(i, 6, BLACK_TIMING);
            else
                setBit(i, 6, WHITE_TIMING);
        }

        // Column 6 the same way; an alignment pattern centred on column 6 has even centre
        // coordinates, so its cells there already alternate in this parity and overwriting them
        // keeps the pattern intact.
        for (int j = 8; j < h - 8; j++) {
            if (j % 2 == 0)
                setBit(6, j, BLACK_TIMING);
            else
                setBit(6, j, WHITE_TIMING);
        }
    }

    public void setBit(int x, int y, int value) {
        setBit(bitmap, x, y, value);
    }

    /**
     * Writes into any grid, so format and version information can go into a masked copy as well as
     * into bitmap.
     */
    private void setBit(int[][] map, int x, int y, int value) {
        map[x][y] = value;
    }

    /**
     * Returns the raw code, not just dark or light.
     */
    public int getBit(int x, int y) {
        return bitmap[x][y];
    }

    protected boolean isBlack(int x, int y) {
        if (bitmap[x][y] == EMPTY)
            return false;
        else {
            return ((bitmap[x][y] & 0x0f0) > 0);
        }
    }

    /**
     * Same test on another grid, such as a masked copy.
     */
    protected boolean isBlack(int[][] map, int x, int y) {
        if (map[x][y] == EMPTY)
            return false;
        else {
            return ((map[x][y] & 0x0f0) > 0);
        }
    }

    private boolean isDataBlack(int v) {
        if (v == EMPTY)
            return false;
        else {
            return v == BLACK;
        }
    }

    /**
     * Value form used by the scoring scans, which read cells of a masked copy directly.
     */
    protected boolean isBlack(int v) {
        if (v == EMPTY)
            return false;
        else {
            return ((v & 0x0f0) > 0);
        }
    }

    protected int getMaxX() {
        return maxX;
    }

    public int getMaxY() {
        return this.maxY;
    }

    /**
     * Draws a 7 by 7 finder whose top-left corner is (x,y): a dark square, a light 5 by 5 inside
     * it, then a dark 3 by 3 core, each fill overwriting the middle of the one before.
     */
    private void addFinder(int x, int y) {
        fillRect(x, y, x + 6, y + 6, BLACK_FINDER_PATTERN);
        fillRect(x + 1, y + 1, x + 5, y + 5, WHITE_FINDER_PATTERN);
        fillRect(x + 2, y + 2, x + 4, y + 4, BLACK_FINDER_PATTERN);
    }

    /**
     * Same nesting at 5 by 5 with a single dark centre, so (x,y) is the corner and the centre is
     * (x+2, y+2).
     */
    private void addAlignmentPattern(int x, int y) {
        fillRect(x, y, x + 4, y + 4, BLACK_ALIGNMENT_PATTERN);
        fillRect(x + 1, y + 1, x + 3, y + 3, WHITE_ALIGNMENT_PATTERN);
        fillRect(x + 2, y + 2, x + 2, y + 2, BLACK_ALIGNMENT_PATTERN);

    }

    private void addAlignmentPatterns(int version) {

        // Every pair of centre coordinates from index 2 on is tried as (x, y), and a pair whose
        // centre already holds a finder code is skipped. For version 7, with centres 6, 22 and 38,
        // (6,6), (38,6) and (6,38) fall on finders and the other six patterns are drawn.
        for (int j = 2; j < alignmentPatterns[version].length; j++) {
            for (int i = 2; i < alignmentPatterns[version].length; i++) {
                if (bitmap[alignmentPatterns[version][i]][alignmentPatterns[version][j]] != WHITE_FINDER_PATTERN
                        && bitmap[alignmentPatterns[version][i]][alignmentPatterns[version][j]] != BLACK_FINDER_PATTERN
                        ) {
                    // c + 1 - 3 is c - 2, the corner that centres the 5 by 5 pattern on c.
                    addAlignmentPattern(alignmentPatterns[version][i] + 1 - 3, alignmentPatterns[version][j] + 1 - 3);
                }
            }
        }
    }

    /**
     * Returns 1 when the 2 by 2 square with top-left (x,y) is all dark or all light, else 0; cells
     * in the last row or column have no such square and give 0.
     */
    private int findBlock(int x, int y, int[][] map) {
        if (x >= map.length - 1) {
            return 0;
        } else if (y >= map[x].length - 1) {
            return 0;
        } else if (!isBlack(map[x][y]) && !isBlack(map[x + 1][y])
                && !isBlack(map[x][y + 1]) && !isBlack(map[x + 1][y + 1])) {
            return 1;
        } else if (isBlack(map[x][y]) && isBlack(map[x + 1][y])
                && isBlack(map[x][y + 1]) && isBlack(map[x + 1][y + 1]))
            return 1;
        else
            return 0;
    }

    /**
     * Grows a single-coloured rectangle from the unvisited cell (x,y) and returns {width, height},
     * or {0,0} when no 2 by 2 square starts there. visited is shared across a whole scan, so each
     * cell joins at most one rectangle.
     */
    private int[] findBlock2(int x, int y, int[][] map, boolean[][] visited) {
        int[] result = new int[2];
        result[0] = 0;
        result[1] = 0;

        // A start in the last row or column leaves no room for a 2 by 2 square and returns {0,0}
        // without being marked.
        if (x > maxX - 2 || y > maxY - 2) {
        } else if (visited[x][y]) {
        } else {
            // Marked before the square test, so a start that fails is not tried again.
            visited[x][y] = true;
            if (isBlack(map[x + 1][y]) == isBlack(map[x][y])
                    && isBlack(map[x][y + 1]) == isBlack(map[x][y])
                    && isBlack(map[x + 1][y + 1]) == isBlack(map[x][y])
                    && !visited[x + 1][y] && !visited[x][y + 1]
                    && !visited[x + 1][y + 1]) {
                // A 2 by 2 match seeds the rectangle at width 2 and height 2.
                result[0] = 2;
                result[1] = 2;
                visited[x + 1][y] = true;
                visited[x][y + 1] = true;
                visited[x + 1][y + 1] = true;
                boolean moreX = true;
                boolean moreY = true;

                // grow the block to the right and to the bottom while the color stays the same
                while ((moreX || moreY)
                        && (result[1] + y < maxY && result[0] + x < maxX)) {
                    // check right
                    if (moreX && result[0] + x < maxX) {
                        // The new column x + width joins only if each of its cells down the
                        // current height is unvisited and matches the start colour; one failure
                        // stops growth to the right for good. Growth alternates one column, then
                        // one row, so a 4 by 3 light area bordered by dark, started at its
                        // top-left, comes back as {4, 3}.
                        for (int j = 0; j < result[1]; j++)
                            {
                                if (visited[x + result[0]][y + j])
                                    moreX = false;
                                if (isBlack(map[x][y]) != isBlack(map[x
                                        + result[0]][y + j]))
                                    moreX = false;
                            }

                        if (moreX) {
                            for (int j = 0; j < result[1]; j++) {
                                visited[x + result[0]][y + j] = true;
                            }
                            result[0]++;
                        }
                    }
                    // check bottom
                    if (moreY && result[1] + y < maxY) {
                        // The new row y + height is tested across the width reached so far,
                        // including a column added earlier in this same pass.
                        for (int j = 0; j < result[0]; j++) {
                            if (visited[x + j][y + result[1]])
                                moreY = false;
                            if (isBlack(map[x][y]) != isBlack(map[x + j][y
                                                                         + result[1]]))
                                moreY = false;
                        }
                        if (moreY) {
                            for (int j = 0; j < result[0]; j++) {
                                visited[x + j][y + result[1]] = true;
                            }
                            result[1]++;
                        }
                    }

                }

                return result;
            }

        }
        return result;
    }

    /**
     * True when cells x to x+6 of row y read dark, light, dark, dark, dark, light, dark and the
     * cells just before and after are light, a grid edge counting as light; x + 6 must lie inside
     * the row.
     */
    private boolean findPosPatternH(int x, int y, int[][] map) {
        if (x >= map.length - 6)
            return false;
        else {
            boolean startWhite = true;
            if (x == 0)
                startWhite = true;
            else
                startWhite = !isBlack(map[x - 1][y]);
            boolean endWhite = true;
            // At x = length - 7 the run ends on the last column, so nothing follows it.
            if (x >= map.length - 7)
                endWhite = true;
            else
                endWhite = !isBlack(map[x + 7][y]);

            return (startWhite && isBlack(map[x][y])
                    && !isBlack(map[x + 1][y]) && isBlack(map[x + 2][y])
                    && isBlack(map[x + 3][y]) && isBlack(map[x + 4][y])
                    && !isBlack(map[x + 5][y]) && isBlack(map[x + 6][y]) && endWhite);
        }
    }

    /**
     * Column form of findPosPatternH, running down from y.
     */
    private boolean findPosPatternV(int x, int y, int[][] map) {
        if (y >= map[x].length - 6)
            return false;
        else {

            boolean startWhite = true;
            if (y == 0)
                startWhite = true;
            else
                startWhite = !isBlack(map[x][y - 1]);
            boolean endWhite = true;
            if (y >= map[x].length - 7)
                endWhite = true;
            else
                endWhite = !isBlack(map[x][y + 7]);

            return (startWhite && isBlack(map[x][y])
                    && !isBlack(map[x][y + 1]) && isBlack(map[x][y + 2])
                    && isBlack(map[x][y + 3]) && isBlack(map[x][y + 4])
                    && !isBlack(map[x][y + 5]) && isBlack(map[x][y + 6]) && endWhite);
        }
    }

    /**
     * Same dark, light, dark, dark, dark, light, dark test, but it asks for four light cells on at
     * least one side rather than one on each; cells past the grid edge count as light, so a run
     * flush with either edge always passes that part.
     */
    private boolean findPosPatternH2(int x, int y, int[][] map) {
        if (x >= map.length - 6)
            return false;
        else {
            boolean startWhite = true;
            if (x == 0)
                startWhite = true;
            else {
                startWhite = !isBlack(map[x - 1][y]);
                if (x >= 2)
                    startWhite = startWhite && !isBlack(map[x - 2][y]);
                if (x >= 3)
                    startWhite = startWhite && !isBlack(map[x - 3][y]);
                if (x >= 4)
                    startWhite = startWhite && !isBlack(map[x - 4][y]);

            }
            boolean endWhite = true;
            if (x >= map.length - 7)
                endWhite = true;
            else {
                endWhite = !isBlack(map[x + 7][y]);
                if (x < map.length - 8)
                    endWhite = endWhite && !isBlack(map[x + 8][y]);
                if (x < map.length - 9)
                    endWhite = endWhite && !isBlack(map[x + 9][y]);
                if (x < map.length - 10)
                    endWhite = endWhite && !isBlack(map[x + 10][y]);

            }

            return (isBlack(map[x][y]) && !isBlack(map[x + 1][y])
                    && isBlack(map[x + 2][y]) && isBlack(map[x + 3][y])
                    && isBlack(map[x + 4][y]) && !isBlack(map[x + 5][y]) && isBlack(map[x + 6][y])
                    && (startWhite || endWhite));
        }
    }

    /**
     * Column form of findPosPatternH2, running down from y.
     */
    private boolean findPosPatternV2(int x, int y, int[][] map) {
        if (y >= map[x].length - 6)
            return false;
        else {
            boolean startWhite = true;
            if (y == 0)
                startWhite = true;
            else {
                startWhite = !isBlack(map[x][y - 1]);
                if (y >= 2)
                    startWhite = startWhite && !isBlack(map[x][y - 2]);
                if (y >= 3)
                    startWhite = startWhite && !isBlack(map[x][y - 3]);
                if (y >= 4)
                    startWhite = startWhite && !isBlack(map[x][y - 4]);

            }
            boolean endWhite = true;
            if (y >= map[x].length - 7)
                endWhite = true;
            else {
                endWhite = !isBlack(map[x][y + 7]);
                if (y < map.length - 8)
                    endWhite = endWhite && !isBlack(map[x][y + 8]);
                if (y < map.length - 9)
                    endWhite = endWhite && !isBlack(map[x][y + 9]);
                if (y < map.length - 10)
                    endWhite = endWhite && !isBlack(map[x][y + 10]);

            }

            return (isBlack(map[x][y]) && !isBlack(map[x][y + 1])
                    && isBlack(map[x][y + 2]) && isBlack(map[x][y + 3])
                    && isBlack(map[x][y + 4]) && !isBlack(map[x][y + 5]) && isBlack(map[x][y + 6])
                    && (startWhite || endWhite));
        }
    }

    /**
     * Length of the same-coloured run in row y from x rightward, at least 1; cells before x are
     * not examined, so the caller must start at a run's first cell to get the whole run.
     */
    private int findAdjacentH2(int x, int y, int[][] map) {

        int counter = 1;
        for (int i = x + 1; i < map.length
                && isBlack(map[i][y]) == isBlack(map[x][y]); i++)
            counter++;
        return counter;

    }

    /**
     * Column form, counting down from y.
     */
    private int findAdjacentV2(int x, int y, int[][] map) {
        int counter = 1;
        for (int i = y + 1; i < map[x].length
                && isBlack(map[x][i]) == isBlack(map[x][y]); i++)
            counter++;
        return counter;

    }

    /**
     * Counts a run only from its first cell: it returns 0 when the cell to the left has the same
     * colour, so scanning every x scores each run once.
     */
    private int findAdjacentH(int x, int y, int[][] map) {
        if (x >= 1 && isBlack(map[x - 1][y]) == isBlack(map[x][y]))
            return 0;
        else {
            int counter = 1;
            for (int i = x + 1; i < map.length
                    && isBlack(map[i][y]) == isBlack(map[x][y]); i++)
                counter++;
            return counter;
        }
    }

    /**
     * Column form of findAdjacentH.
     */
    private int findAdjacentV(int x, int y, int[][] map) {
        if (y >= 1 && isBlack(map[x][y - 1]) == isBlack(map[x][y]))
            return 0;
        else {
            int counter = 1;
            for (int i = y + 1; i < map[x].length
                    && isBlack(map[x][i]) == isBlack(map[x][y]); i++)
                counter++;
            return counter;
        }
    }

    /**
     * Scores each of the eight masks on a masked copy that also carries that mask's format and
     * version information, and returns the lowest total; on a tie the lower mask number wins,
     * because only a strictly smaller total replaces best.
     */
    private int selectMask2(int ecLevel, int codeVersion) {

        int points[] = new int[8];
        int points1[] = new int[8];
        int points2[] = new int[8];
        int points3[] = new int[8];
        int points4[] = new int[8];


        for (int i = 0; i < 8; i++) {

            // Place format information for this candidate mask
            int value = 0;
            // Two-bit error-correction field (L 1, M 0, Q 3, H 2), shifted up 3 and ORed with the
            // mask, so Q with mask 5 gives 3 << 3 | 5 = 29, the formatPatterns index.
            if (ecLevel == QRCode.CORRECTION_LEVEL_L)
                value = 1;
            if (ecLevel == QRCode.CORRECTION_LEVEL_M)
                value = 0;
            if (ecLevel == QRCode.CORRECTION_LEVEL_Q)
                value = 3;
            if (ecLevel == QRCode.CORRECTION_LEVEL_H)
                value = 2;
            value <<= 3;
            value |= i;
            // Masking leaves format and version codes unchanged, so writing them into the copy
            // afterwards yields the same grid placeMask would produce for this mask.
            int[][] map = applyMask(i);
            placeFormatInformation(map, value);
            placeVersionInformation(map, codeVersion, false);
            points1[i] = 0;
            points2[i] = 0;
            points3[i] = 0;
            points4[i] = 0;
            int blacks = 0;

            // first condition
            // Vertical rows
            for (int x = 0; x < maxX; x++) {
                // The update adds the run length minus 1 and then 1, so y jumps to the start of
                // the next run and each run is scored once; a run of 7 at y = 3 scores 3 + 2 = 5
                // and the next pass starts at y = 10.
                for (int y = 0; y < maxY; y += findAdjacentV2(x, y, map) - 1, y = y + 1) {
                    int adjacents = findAdjacentV2(x, y, map);
                    if (adjacents >= 5) {
                        points1[i] += 3 + (adjacents - 5);
                    }
                }
            }

            // Rows are scanned the same way with findAdjacentH2.
            for (int y = 0; y < maxY; y++) {
                for (int x = 0; x < maxX; x += findAdjacentH2(x, y, map) - 1, x = x + 1) {
                    int adjacents = findAdjacentH2(x, y, map);
                    if (adjacents >= 5) {
                        points1[i] += 3 + (adjacents - 5);
                    }
                }

            }

            // Second condition
            boolean[][] visited = new boolean[maxX][maxY];
            for (int y = 0; y < maxY; y++)
                for (int x = 0; x < maxX; x++) {
                    visited[x][y] = false;
                }

            // A w by h rectangle holds (w-1)(h-1) 2 by 2 squares and scores 3 for each, so a 3 by
            // 3 area adds 12; the row-major scan with the shared visited grid keeps rectangles
            // from overlapping.
            for (int y = 0; y < maxY; y++)
                for (int x = 0; x < maxX; x++) {
                    int[] block = findBlock2(x, y, map, visited);
                    if (block[0] > 1 && block[1] > 1)
                        points2[i] += 3 * (block[0] - 1) * (block[1] - 1);
                }

            // Third condition
            for (int x = 0; x < maxX; x++)
                for (int y = 0; y < maxY; y++) {
                    // Dark cells are counted for the balance rule, and each start of a finder-like
                    // run adds 40, once for a row match and once for a column match.
                    if (isBlack(map[x][y]))
                        blacks++;

                    if (findPosPatternH2(x, y, map))
                        points3[i] += 40;
                    if (findPosPatternV2(x, y, map))
                        points3[i] += 40;

                }

            // The copy is maxX by maxY, so this is the full cell count.
            int totalBits = map.length * map[0].length;
            // Fourth condition
            int deviation = 0;
            // The division is integer division, so the percentage is truncated. Each full 5% step
            // away from 50% costs 10, and an exact multiple of 5 is lowered by one first. Example:
            // 43% gives a deviation of 7, then 1, for 10 points. 45% gives 5, then 4, then 0, for 0
            // points.
            int proportion = 100 * blacks / totalBits;
            if (proportion >= 50)
                deviation = proportion - 50;
            else if (proportion < 50)
                deviation = 50 - proportion;
            if (deviation % 5 == 0 && deviation > 0) // minor adjustment
                deviation--;
            deviation = deviation / 5;
            points4[i] += 10 * deviation;
        }
        // Check winner mask
        int best = 0;
        for (int i = 0; i < 8; i++) {
            points[i] = points1[i] + points2[i] + points3[i] + points4[i];
        }
        for (int i = 1; i < 8; i++) {
            if (points[best] > points[i])
                best = i;
        }

        return best;

    }

    /**
     * Simpler scoring than selectMask2: runs count only from their first cell and only when longer
     * than 5, every single-coloured 2 by 2 square adds 3 even where squares overlap, finder-like
     * runs need a light cell on both sides, and no format or version information is written into
     * the copy. It prints each mask's balance penalty and picks the lowest total the same way.
     */
    private int selectMask() {
        int points[] = new int[8];
        int points1[] = new int[8];
        int points2[] = new int[8];
        int points3[] = new int[8];
        int points4[] = new int[8];

        for (int i = 0; i < 8; i++) {
            int[][] map = applyMask(i);
            points1[i] = 0;
            points2[i] = 0;
            points3[i] = 0;
            points4[i] = 0;
            int blacks = 0;
            for (int x = 0; x < maxX; x++)
                for (int y = 0; y < maxY; y++) {
                    if (isBlack(map[x][y]))
                        blacks++;

                    int adjacents = findAdjacentH(x, y, map);
                    if (adjacents > 5) {
                        points1[i] += 3 + (adjacents - 5);
                    }

                    adjacents = findAdjacentV(x, y, map);
                    if (adjacents > 5) {
                        points1[i] += 3 + (adjacents - 5);
                    }

                    if (findPosPatternH(x, y, map)) // Third condition
                        points3[i] += 40;
                    if (findPosPatternV(x, y, map))
                        points3[i] += 40;
                    if (findBlock(x, y, map) > 0)
                        points2[i] += 3;
                }

            int totalBits = map.length * map[0].length;
            int deviation = 0;
            int proportion = 100 * blacks / totalBits;
            if (proportion >= 50)
                deviation = proportion - 50;
            else if (proportion < 50)
                deviation = 50 - proportion;
            if (deviation % 5 == 0 && deviation > 0) // minor adjustment
                deviation--;
            deviation = deviation / 5;
            points4[i] += 10 * deviation;
            System.out.println("Deviation=" + 10 * deviation);
        }
        // Check winner mask
        int best = 0;
        for (int i = 0; i < 8; i++) {
            points[i] = points1[i] + points2[i] + points3[i] + points4[i];
        }
        for (int i = 1; i < 8; i++) {
            if (points[best] > points[i])
                best = i;
        }

        return best;
    }

    /**
     * Returns a masked copy and leaves bitmap untouched. The loops run i over maxX and j over maxY
     * but address cell [j][i], so i acts as the row (y) and j as the column (x) in the mask
     * formulas, and the grid must be square for the indices to stay in range.
     */
    private int[][] applyMask(int mask) {
        int[][] map = new int[maxX][maxY];
        for (int i = 0; i < maxX; i++)
            for (int j = 0; j < maxY; j++) {
                map[i][j] = bitmap[i][j];
            }

        int bit = 0;

        for (int i = 0; i < maxX; i++) {
            for (int j = 0; j < maxY; j++) {

                if (mask == 0)
                    bit = (i + j) % 2;
                if (mask == 1)
                    bit = i % 2;
                if (mask == 2)
                    bit = j % 3;
                if (mask == 3)
                    bit = (i + j) % 3;
                if (mask == 4) {
                    bit = (i / 2 + j / 3) % 2;
                }
                if (mask == 5)
                    bit = (i * j % 2) + (i * j % 3);
                if (mask == 6)
                    bit = ((i * j % 2) + (i * j % 3)) % 2;
                if (mask == 7)
                    bit = ((i * j % 3) + ((i + j) % 2)) % 2;
                // A formula result of 0 marks a cell for inversion; after this swap bit 1 means
                // invert. For mask 0 at row 2, column 3, (2+3) % 2 = 1, so bit becomes 0 and the
                // cell keeps its colour.
                if (bit == 0)
                    bit = 1;
                else
                    bit = 0;
                // only data modules (or still empty ones) are masked
                boolean skip = true;
                // Only WHITE, BLACK and EMPTY cells change; EMPTY reads as light, so any cell left
                // unfilled comes out as WHITE or BLACK according to the mask.
                if (bitmap[j][i] == WHITE) {
                    skip = false;
                }
                if (bitmap[j][i] == BLACK) {
                    skip = false;

                }
                if (bitmap[j][i] == EMPTY)
                    skip = false;
                if (!skip) {
                    if (!isBlack(bitmap[j][i])) {
                        if (bit == 0)
                            map[j][i] = WHITE;
                        else
                            map[j][i] = BLACK;
                    } else if (isBlack(bitmap[j][i])) {
                        if (bit == 1)
                            map[j][i] = WHITE;
                        else
                            map[j][i] = BLACK;
                    }
                }
            }

        }
        return map;

    }

    /**
     * Corners are inclusive on both axes, so fillRect(0,0,6,6,c) covers 49 cells.
     */
    private void fillRect(int x1, int y1, int x2, int y2, int color) {
        for (int i = x1; i <= x2; i++)
            for (int j = y1; j <= y2; j++)
                setBit(i, j, color);
    }

    /**
     * Horizontal when y1 == y2, otherwise vertical down column x1; both ends are inclusive, and
     * when the first coordinate is the larger nothing is drawn.
     */
    private void line(int x1, int y1, int x2, int y2, int color) {
        if (y1 == y2)
            for (int i = x1; i <= x2; i++)
                setBit(i, y1, color);
        else
            for (int i = y1; i <= y2; i++)
                setBit(x1, i, color);
    }

    /**
     * Writes the 15 format bits twice, one copy around the top-left finder and one split between
     * the top-right and bottom-left finders. A value of -1 writes all light cells to reserve the
     * area; any other value must be 0 to 31 to index formatPatterns.
     */
    protected void placeFormatInformation(int[][] map, int value) {
        BitBuffer bs = new BitBuffer();
        if (value == -1)
            bs.appendBits(0, 15);
        else
            bs.appendBits(new BigInteger(formatPatterns[value], 2).intValue(), 15);
        int bit;
        // Bits are taken one at a time with takeLastBit; the first eight go down column 8 at y 0
        // to 5, 7 and 8, stepping over timing row 6, and along row 8 from x = maxX - 1 leftward to
        // maxX - 8.
        for (int i = 0; i <= 7; i++) {
            bit = bs.takeLastBit(1);
            if (bit != 0) {
                bit = BLACK_FORMAT_PATTERN;
            } else {
                bit = WHITE_FORMAT_PATTERN;
            }
            if (i <= 5)
                setBit(map, 8, i, bit);
            else
                setBit(map, 8, i + 1, bit);
            setBit(map, maxX - 1 - i, 8, bit);
        }
        // The other seven go down column 8 from y = maxY - 7 to maxY - 1 and along row 8 at x = 7,
        // then 5 down to 0, stepping over timing column 6.
        for (int i = 0; i < 7; i++) {
            bit = bs.takeLastBit(1);
            if (bit != 0) {
                bit = BLACK_FORMAT_PATTERN;
            } else {
                bit = WHITE_FORMAT_PATTERN;
            }
            setBit(map, 8, maxY - 7 + i, bit);
            if (i == 0)
                setBit(map, 7 - i, 8, bit);
            else
                setBit(map, 6 - i, 8, bit);
        }
        // The cell (8, maxY - 8) is dark whatever the value, including the reserving call.
        setBit(map, 8, maxY - 8, BLACK_FORMAT_PATTERN);
    }

    /**
     * Versions below 7 get no version information; reset writes 18 light cells to reserve the
     * space, otherwise the word for this version is used.
     */
    protected void placeVersionInformation(int[][] map, int version, boolean reset) {
        if (version < 7)
            return;
        BitBuffer bs = new BitBuffer();
        if (reset)
            bs.appendBits(0, 18);
        else
            bs.appendBits(versionPatterns[version - 7], 18);
        int bit;
        int offset;
        for (int i = 0; i <= 17; i++) {
            bit = bs.takeLastBit(1);
            if (bit == 1) {
                bit = BLACK_VERSION_PATTERN;
            } else {
                bit = WHITE_VERSION_PATTERN;
            }
            // Bit i goes to row i / 3 and offset i % 3, written twice: at (row, maxY - 11 +
            // offset) in a 6 wide, 3 tall block above the bottom-left finder, and mirrored at
            // (maxX - 11 + offset, row) left of the top-right finder. Bit 4, for example, lands at
            // (1, maxY - 10) and (maxX - 10, 1).
            offset = i % 3;
            int row = i / 3;
            setBit(map, row, maxY - 11 + offset, bit);
            setBit(map, maxX - 11 + offset, row, bit);
        }

    }

    /**
     * Must run after placeCodewords: placeCodewords writes only into EMPTY cells, and the masked
     * copy that replaces bitmap here has none left. The format and version information written
     * into bitmap first survives, because applyMask copies those codes unchanged.
     */
    protected void placeMask(int ecLevel) {
        int value = 0;
        if (ecLevel == QRCode.CORRECTION_LEVEL_L)
            value = 1;
        if (ecLevel == QRCode.CORRECTION_LEVEL_M)
            value = 0;
        if (ecLevel == QRCode.CORRECTION_LEVEL_Q)
            value = 3;
        if (ecLevel == QRCode.CORRECTION_LEVEL_H)
            value = 2;
        value <<= 3;
        int mask = selectMask2(ecLevel, codeVersion);
        // The chosen mask fills the low three bits under the error-correction field.
        value |= mask;
        placeFormatInformation(bitmap, value);
        placeVersionInformation(bitmap, codeVersion, false);
        bitmap = applyMask(mask);

    }

    /**
     * Writes each codeword's eight bits, high bit first, into EMPTY cells as plain BLACK or WHITE.
     * Two cursors {x, y, direction} walk the right and left column of a pair and advance in turn,
     * so bits go right, left, then one row on; a cursor that lands on a function module is still
     * advanced, and the other cursor is tried next.
     */
    protected void placeCodewords(int[] cws) {
        int[] point2 = new int[3];
        int[] point1 = new int[3];
        int[] point = null;
        // Both cursors start one row below the grid moving up, so their first step reaches maxY -
        // 1; in a 21 by 21 grid the first three bits land at (20,20), (19,20) and (20,19).
        point1[0] = maxX - 1;
        point1[1] = maxY;
        point1[2] = -1;
        point2[0] = maxX - 2;
        point2[1] = maxY;
        point2[2] = -1;

        boolean right = true;
        boolean havePoint = false;
        int bitNumber = 0;
        for (int i = 0; i < cws.length && (bitNumber >= 0); i++) {
            // Starts at 256 and shifts before each use, so the bits tested run from 128 down to 1.
            int mask = 256;
            for (int j = 0; j <= 7; j++) {
                bitNumber++;
                mask >>= 1;
                havePoint = false;
                // With more bits than EMPTY cells the cursors walk past column 0 and the array
                // access throws.
                while (!havePoint) {
                    if (right) {
                        getPosNextPixel(point1);
                        point = point1;
                    } else {
                        getPosNextPixel(point2);
                        point = point2;
                    }

                    if (bitmap[point[0]][point[1]] == EMPTY)
                        havePoint = true;
                    // Flipping after every attempt, whether or not a cell was found, keeps both
                    // cursors on the same row.
                    right = !right;
                }
                if ((cws[i] & mask) != 0)
                    setBit(point[0], point[1], BLACK);
                else
                    setBit(point[0], point[1], WHITE);

            }

        }
    }

    /**
     * Moves a cursor {x, y, direction} one row in its direction; past the top or bottom edge it
     * stays on that edge row, moves two columns left and reverses direction. From column 7 or 8 it
     * moves three, so the pair (8,7) is followed by (5,4) and timing column 6 is never entered.
     * The loop body runs once per call.
     */
    protected void getPosNextPixel(int[] point) {
        boolean done = false;
        while (!done) {
            int direction = point[2];
            point[1] += direction;
            if (point[1] < 0) {
                point[1] = 0;
                if (point[0] == 7 || point[0] == 8)
                    point[0] -= 3;
                else
                    point[0] -= 2;
                point[2] = 1;
            }
            if (point[1] >= maxY) {
                point[1] = maxY - 1;
                if (point[0] == 7 || point[0] == 8)
                    point[0] -= 3;
                else
                    point[0] -= 2;
                point[2] = -1;
            }
            done = true;
        }
    }

    // //////////////////////////////////////
    // Just for debugging purposes
    // //////////////////////////////////////

    public void print() {
        // Prints one text row per y, X for dark and . for light, each row preceded by a line
        // break; EMPTY cells print as light.
        for (int j = 0; j < getMaxY(); j++) {
            System.out.println("");
            for (int i = 0; i < getMaxX(); i++) {
                if (isBlack(i, j))
                    System.out.print("X");
                else
                    System.out.print(".");
            }
        }

    }

    private void printMasked(int m) {
        int[][] tmp = bitmap;
        bitmap = applyMask(m);
        bitmap = tmp;

    }

    /**
     * Same output for any grid passed in, such as a masked copy from applyMask.
     */
    public void printMask(int[][] map) {
        for (int j = 0; j < getMaxY(); j++) {
            System.out.println("");
            for (int i = 0; i < getMaxX(); i++) {
                if (isBlack(map, i, j))
                    System.out.print("X");
                else
                    System.out.print(".");
            }
        }

    }
}
