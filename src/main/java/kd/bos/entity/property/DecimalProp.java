/*
 * A field whose scale serves both as its default precision and as the precision of every
 * NumberPrecision it creates, so its totals are rounded half-up to that many decimals.
 */
package kd.bos.entity.property;

import kd.bos.entity.datamodel.NumberPrecision;
import kd.bos.entity.format.FormatObject;

/**
 * A decimal field with a scale.
 */
public class DecimalProp extends FieldProp implements INumberPrecision {

	private final int scale;

	public DecimalProp(String name, int scale) {
		super(name);
		this.scale = scale;
	}

	@Override
	public NumberPrecision create(FormatObject formatObject) {
		NumberPrecision numberPrecision = new NumberPrecision(formatObject);
		numberPrecision.setPrecision(scale);
		return numberPrecision;
	}

	@Override
	public int getDefaultPrecision() {
		return scale;
	}
}
