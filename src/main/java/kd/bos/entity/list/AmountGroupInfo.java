/*
 * Holds one group of a grouped amount total. The currency id it is keyed by is fixed, while the
 * abbreviation and the formatted value text are filled in afterwards through the setters.
 */
package kd.bos.entity.list;

/**
 * One currency's total: its id, abbreviation and formatted value.
 */
public class AmountGroupInfo {

	private final Object currencyId;
	private String abbreviation;
	private String value;

	public AmountGroupInfo(Object currencyId) {
		this.currencyId = currencyId;
	}

	public Object getCurrencyId() {
		return currencyId;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
