/*
 * Spells an int in English words by splitting it at the largest scale that fits, recursing on the
 * quotient and the remainder, and finishing below one hundred with the UNITS and TENS tables.
 */
package com.talvebex.railways.Common;

/**
 * An amount in English words, e.g. 2500 gives "two thousand five hundred".
 */
public class NumberToWords {
	private static final String[] UNITS = {"", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
			"eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"};
	private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety"};
	/**
	 * Largest first, so the first scale not above n wins: 2500 matches 1000, giving words(2) + "
	 * thousand " + words(500).
	 */
	private static final long[] SCALES = {1000000000L, 1000000L, 1000L, 100L};
	private static final String[] SCALE_NAMES = {"billion", "million", "thousand", "hundred"};

	public static String convert(int number) {
		if (number == 0) {
			return "zero";
		}
		// long, so that Integer.MIN_VALUE has a positive counterpart
		long n = number;
		return n < 0 ? "minus " + words(-n) : words(n);
	}

	private static String words(long n) {
		for (int i = 0; i < SCALES.length; i++) {
			if (n >= SCALES[i]) {
				long rest = n % SCALES[i];
				return words(n / SCALES[i]) + " " + SCALE_NAMES[i] + (rest == 0 ? "" : " " + words(rest));
			}
		}
		if (n < 20) {
			return UNITS[(int) n];
		}
		// This covers 20 to 99: 99 gives TENS[9] + " nine", and 40 stops at "forty".
		return TENS[(int) n / 10] + (n % 10 == 0 ? "" : " " + UNITS[(int) n % 10]);
	}
}
