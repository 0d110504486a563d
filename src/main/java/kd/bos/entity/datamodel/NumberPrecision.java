package kd.bos.entity.datamodel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import kd.bos.entity.format.FormatObject;

/**
 * A number with the precision and format it is shown in.
 */
public class NumberPrecision {

	private final FormatObject formatObject;
	private BigDecimal result;
	private Integer precision;

	public NumberPrecision(FormatObject formatObject) {
		this.formatObject = formatObject;
	}

	public void setResult(BigDecimal result) {
		this.result = result;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	/**
	 * The result rounded half-up to the precision (with none, its own scale), in the format's separators.
	 */
	public String getFmtString() {
		BigDecimal value = precision == null ? result : result.setScale(precision, RoundingMode.HALF_UP);
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setGroupingSeparator(formatObject.getGroupingSeparator());
		symbols.setDecimalSeparator(formatObject.getDecimalSeparator());
		DecimalFormat format = new DecimalFormat("#,##0", symbols);
		format.setMinimumFractionDigits(Math.max(value.scale(), 0));
		return format.format(value);
	}
}
