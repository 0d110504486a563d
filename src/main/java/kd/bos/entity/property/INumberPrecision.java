package kd.bos.entity.property;

import kd.bos.entity.datamodel.NumberPrecision;
import kd.bos.entity.format.FormatObject;

/**
 * A field with its own number precision.
 */
public interface INumberPrecision {

	NumberPrecision create(FormatObject formatObject);

	int getDefaultPrecision();
}
