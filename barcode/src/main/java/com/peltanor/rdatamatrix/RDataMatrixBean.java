/*
 * JavaBean view of RDataMatrix that exposes its fields as properties for tools. Encoding and
 * preferred format are converted between their numeric codes and names, using the same names and
 * codes as BCAppletDM. All other properties read or write the inherited field directly.
 */
package com.peltanor.rdatamatrix;

import java.awt.Color;

public class RDataMatrixBean extends RDataMatrix {

	/**
	 * A new bean is already set to DataMatrix and marked for rebuilding.
	 */
	public RDataMatrixBean() {
		barType=DATAMATRIX;
		reBuild=true;
	}
	
	public int getDotPixels() {
		return dotPixels;
	}

	public void setDotPixels(int value) {
		dotPixels = value;
	}
	public int getMargin() {
		return margin;
	}

	public void setMargin(int value) {
		margin = value;
	}

	public boolean getProcessTilde() {
		return processTilde;
	}

	public void setProcessTilde(boolean value) {
		processTilde = value;
	}

	/**
	 * Exposes the reBuild flag, which BCAppletDM.refresh also sets before refreshing.
	 */
	public boolean getRebuild() {
		return reBuild;
	}

	public void setRebuild(boolean value) {
		reBuild = value;
	}

	/**
	 * Any code other than the five named encodings, including E_NONE, is reported as "NONE".
	 */
	public String getencoding() {
			if (encoding == E_ASCII) return "ASCII";
			if (encoding == E_C40) return "C40";
			if (encoding == E_TEXT) return "TEXT";
			if (encoding == E_BASE256) return "BASE256";
			if (encoding == E_AUTO) return "AUTO";
		return "NONE";
	}
	/**
	 * Case-insensitive. Unlike the preferred format, an unrecognised name leaves the encoding
	 * unchanged, and a null value throws NullPointerException from toUpperCase.
	 */
	public void setencoding(String value) {
		value=value.toUpperCase();
		if (value.compareTo("ASCII")==0) encoding=E_ASCII;
		if (value.compareTo("C40")==0) encoding=E_C40;
		if (value.compareTo("TEXT")==0) encoding=E_TEXT;
		if (value.compareTo("BASE256")==0) encoding=E_BASE256;
		if (value.compareTo("AUTO")==0) encoding=E_AUTO;
		if (value.compareTo("NONE")==0) encoding=E_NONE;
	}

	/**
	 * Inverse of setpreferredFormat: -1 and any code outside 0 to 29 give "NONE". For example,
	 * code 18 gives "C88X88".
	 */
	public String getpreferredFormat() {
			if (preferredFormat == -1) return "NONE";
			if (preferredFormat == 0) return "C10X10";
			if (preferredFormat == 1) return "C12X12";
			if (preferredFormat == 2) return "C14X14";
			if (preferredFormat == 3) return "C16X16";
			if (preferredFormat == 4) return "C18X18";
			if (preferredFormat == 5) return "C20X20";
			if (preferredFormat == 6) return "C22X22";
			if (preferredFormat == 7) return "C24X24";
			if (preferredFormat == 8) return "C26X26";
			if (preferredFormat == 9) return "C32X32";
			if (preferredFormat == 10) return "C36X36";
			if (preferredFormat == 11) return "C40X40";
			if (preferredFormat == 12) return "C44X44";
			if (preferredFormat == 13) return "C48X48";
			if (preferredFormat == 14) return "C52X52";
			if (preferredFormat == 15) return "C64X64";
			if (preferredFormat == 16) return "C72X72";
			if (preferredFormat == 17) return "C80X80";
			if (preferredFormat == 19) return "C96X96";
			if (preferredFormat == 20) return "C104X104";
			if (preferredFormat == 18) return "C88X88";
			if (preferredFormat == 21) return "C120X120";
			if (preferredFormat == 22) return "C132X132";
			if (preferredFormat == 23) return "C144X144";
			if (preferredFormat == 24) return "C8X18";
			if (preferredFormat == 25) return "C8X32";
			if (preferredFormat == 26) return "C12X26";
			if (preferredFormat == 27) return "C12X36";
			if (preferredFormat == 28) return "C16X36";
			if (preferredFormat == 29) return "C16X48";
		return "NONE";
	}
	/**
	 * Reset to -1 first, so any unrecognised name, "NONE" included, clears the preferred format.
	 * Matching ignores case, so "c88x88" stores 18 and reads back as "C88X88".
	 */
	public void setpreferredFormat(String value) {
		value=value.toUpperCase();
		preferredFormat=-1;
		if (value.compareTo("C10X10")==0) preferredFormat=0;
		if (value.compareTo("C12X12")==0) preferredFormat=1;
		if (value.compareTo("C14X14")==0) preferredFormat=2;
		if (value.compareTo("C16X16")==0) preferredFormat=3;
		if (value.compareTo("C18X18")==0) preferredFormat=4;
		if (value.compareTo("C20X20")==0) preferredFormat=5;
		if (value.compareTo("C22X22")==0) preferredFormat=6;
		if (value.compareTo("C24X24")==0) preferredFormat=7;
		if (value.compareTo("C26X26")==0) preferredFormat=8;
		if (value.compareTo("C32X32")==0) preferredFormat=9;
		if (value.compareTo("C36X36")==0) preferredFormat=10;
		if (value.compareTo("C40X40")==0) preferredFormat=11;
		if (value.compareTo("C44X44")==0) preferredFormat=12;
		if (value.compareTo("C48X48")==0) preferredFormat=13;
		if (value.compareTo("C52X52")==0) preferredFormat=14;
		if (value.compareTo("C64X64")==0) preferredFormat=15;
		if (value.compareTo("C72X72")==0) preferredFormat=16;
		if (value.compareTo("C80X80")==0) preferredFormat=17;
		if (value.compareTo("C96X96")==0) preferredFormat=19;
		if (value.compareTo("C104X104")==0) preferredFormat=20;
		if (value.compareTo("C88X88")==0) preferredFormat=18;
		if (value.compareTo("C120X120")==0) preferredFormat=21;
		if (value.compareTo("C132X132")==0) preferredFormat=22;
		if (value.compareTo("C144X144")==0) preferredFormat=23;
		if (value.compareTo("C8X18")==0) preferredFormat=24;
		if (value.compareTo("C8X32")==0) preferredFormat=25;
		if (value.compareTo("C12X26")==0) preferredFormat=26;
		if (value.compareTo("C12X36")==0) preferredFormat=27;
		if (value.compareTo("C16X36")==0) preferredFormat=28;
		if (value.compareTo("C16X48")==0) preferredFormat=29;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String value) {
		code = value;
	}


	public double getLeftMarginCM() {
		return leftMarginCM;
	}

	public void setLeftMarginCM(double value) {
		leftMarginCM = value;
	}


	public double getTopMarginCM() {
		return topMarginCM;
	}

	public void setTopMarginCM(double value) {
		topMarginCM = value;
	}

	
	public Color getBackColor() {
		return backColor;
	}

	public void setBackColor(Color value) {
		backColor = value;
	}


	public int getResolution() {
		return resolution;
	}

	public void setResolution(int value) {
		resolution = value;
	}

	public Color getBarColor() {
		return barColor;
	}

	public void setBarColor(Color value) {
		barColor = value;
	}


	public int getRotate() {
		return rotate;
	}

	public void setRotate(int value) {
		rotate = value;
	}

	/**
	 * Returns a fixed name that does not depend on barType or any other setting.
	 */
	public String getName() {
		return "RDataMatrix";
	}
}
