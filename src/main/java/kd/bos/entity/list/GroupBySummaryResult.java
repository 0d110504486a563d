package kd.bos.entity.list;

import kd.bos.entity.datamodel.NumberPrecision;

/**
 * The total of one field within one group, such as one currency.
 */
public class GroupBySummaryResult extends SummaryResult {

	private final AmountGroupInfo amountGroupInfo;

	public GroupBySummaryResult(String fieldName, NumberPrecision numberPrecision, int summaryType,
			AmountGroupInfo amountGroupInfo) {
		super(fieldName, null, summaryType);
		this.numberPrecision = numberPrecision;
		this.amountGroupInfo = amountGroupInfo;
	}

	/**
	 * A total that could not be given, for the reason named.
	 */
	public GroupBySummaryResult(String fieldName, NumberPrecision numberPrecision, int summaryType,
			AsyncSummaryEnum asyncSummary) {
		this(fieldName, numberPrecision, summaryType, (AmountGroupInfo) null);
	}

	public AmountGroupInfo getAmountGroupInfo() {
		return amountGroupInfo;
	}
}
