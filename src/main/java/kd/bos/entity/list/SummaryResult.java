/*
 * Holds the total of one field as a BigDecimal. numberPrecision is protected and stays null unless
 * a subclass such as GroupBySummaryResult assigns it.
 */
package kd.bos.entity.list;

import java.math.BigDecimal;

import kd.bos.entity.datamodel.NumberPrecision;

/**
 * The total of one field of a list.
 */
public class SummaryResult {

	private final String fieldName;
	private final BigDecimal value;
	protected NumberPrecision numberPrecision;

	public SummaryResult(String fieldName, BigDecimal value, int summaryType) {
		this.fieldName = fieldName;
		this.value = value;
	}

	public String getFieldName() {
		return fieldName;
	}

	public BigDecimal getValue() {
		return value;
	}

	public NumberPrecision getNumberPrecision() {
		return numberPrecision;
	}
}
