/*
 * Carries the two separator characters that NumberPrecision copies into DecimalFormatSymbols when
 * it writes a number; both are fixed at construction.
 */
package kd.bos.entity.format;

/**
 * How numbers are written: the grouping and decimal separators.
 */
public class FormatObject {

	private final char groupingSeparator;
	private final char decimalSeparator;

	public FormatObject(char groupingSeparator, char decimalSeparator) {
		this.groupingSeparator = groupingSeparator;
		this.decimalSeparator = decimalSeparator;
	}

	public char getGroupingSeparator() {
		return groupingSeparator;
	}

	public char getDecimalSeparator() {
		return decimalSeparator;
	}
}
