/*
 * Converts an int to decimal text using shared static buffers. conv takes the digit count from
 * getStringLength, fills workspace from the last digit back to the first, and then appends that
 * text after an optional minus sign in the reused builder. workspace, builder, absValue and len
 * are static, so consecutive calls share them.
 */
package com.bridanex.colorballs.add;

public class IntToString {
	
	private static final char[] chars = new char[]
		    { '0','1','2','3','4','5','6','7','8','9' };

		private static final char[] workspace = new char[20];
		private static final long cutoffs[] =
		    { 9L, 99L, 999L, 9999L, 99999L, 999999L, 9999999L,
		      99999999L, 999999999L, 9999999999L, 99999999999L,
		      999999999999L, 9999999999999L, 99999999999999L,
		      999999999999999L, 9999999999999999L,
		      99999999999999999L, 999999999999999999L,
		      Long.MAX_VALUE };
		static int absValue, len;
		
		/**
		 * Returns the digit count as the position of the first cutoff the value does not exceed.
		 * For example, 4567 exceeds 9, 99 and 999 and stops at 9999, which gives 4.
		 */
		private static int getStringLength(int value) {
		    value = Math.abs(value);
		    for (int i = 0; i < cutoffs.length; i++)
		      if (value <= cutoffs[i]) return i + 1;
		    return 0; // should never get here: cutoffs[]
		              // is big enough for any long
		  }
		
		private static StringBuilder builder = new StringBuilder(10);
		
		public static String conv (int value){
			builder.setLength(0);
			absValue = Math.abs(value);
			if (value < 0) builder.append('-');
			len = getStringLength(absValue);
			// Digits are written right to left: for 305, index 2 gets '5', index 1 gets '0' and
			// index 0 gets '3'. A value of 0 has length 1 and produces "0".
			for (int i = len - 1; i >= 0; i--) {
			   workspace[i] = chars[absValue % 10];
			   absValue /= 10;
			}
			builder.append(workspace,0,len);
			return builder.toString();
		}
		
}
