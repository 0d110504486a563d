package kd.bos.entity.filter;

import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.FieldProp;

/**
 * A field of an entity that a filter or a sum names.
 */
public class FilterField {

	private final FieldProp fieldProp;

	private FilterField(FieldProp fieldProp) {
		this.fieldProp = fieldProp;
	}

	/**
	 * The type's field of that key, or null when it has none.
	 */
	public static FilterField create(MainEntityType entityType, String fieldKey) {
		FieldProp fieldProp = entityType.getFields().get(fieldKey);
		return fieldProp == null ? null : new FilterField(fieldProp);
	}

	public String getFullFieldName() {
		return fieldProp.getName();
	}

	public FieldProp getFieldProp() {
		return fieldProp;
	}
}
