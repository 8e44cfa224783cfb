/*
 * Keeps a bit sequence as a string of '0' and '1' characters. appendBits adds to the end, takeByte
 * removes eight bits from the front, and takeLastBit removes one bit from the end; each take
 * returns the removed bits as an int.
 */
package com.peltanor.qrcode;

import java.math.BigInteger;

final class BitBuffer {
		protected String bits = "";

		public BitBuffer () {
		}

		/**
		 * Writes the low length bits of number, high bit first, so appendBits(5, 4) adds "0101".
		 */
		public final void appendBits(int number, int length) {
			for (int i=length-1; i>= 0; i--) {
				if ((number & (int)Math.pow(2,i)) == 0)
					bits += "0";
				else 
					bits += "1";
			}
		}
		public final int getLength() {
			return this.bits.length();
		}

		/**
		 * An empty buffer yields 1. A short tail such as "101" is padded to "10111111" before it
		 * is parsed.
		 */
		public final int takeByte (int version) {
			if (this.bits.length()==0) 
				return 1;

			String cadena = null;

			if (8 < this.bits.length()) {
				cadena = this.bits.substring(0, 8);
				this.bits = this.bits.substring(8,this.bits.length());
			}
			else {
				cadena = this.bits;
				this.bits = "";
				// Pad the last byte with ones
				while (cadena.length()<8)
					cadena += "1";
			}

			return parseBinary(cadena);

		}
		public final int takeLastBit(int version) {
			if (this.bits.length()==0) 
				return 0;

			String cadena = null;

			if (1 < this.bits.length()) {
				cadena = this.bits.substring(this.bits.length()-1, this.bits.length());
				this.bits = this.bits.substring(0,this.bits.length()-1);
			}
			else {
				cadena = this.bits;
				this.bits = "";
			}

			return parseBinary(cadena);

		}
		private static int parseBinary(String bits) {
		return new BigInteger (bits, 2).intValue(); 
		}
}
