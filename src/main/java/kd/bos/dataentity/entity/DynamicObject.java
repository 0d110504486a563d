package kd.bos.dataentity.entity;

import java.util.Map;

/**
 * A data package: values by name.
 */
public class DynamicObject {

	private final Map<String, Object> values;

	public DynamicObject(Map<String, Object> values) {
		this.values = values;
	}

	public Object get(String name) {
		return values.get(name);
	}

	public String getString(String name) {
		Object value = values.get(name);
		return value == null ? null : value.toString();
	}

	/**
	 * The value as an int, from a number or numeric text.
	 */
	public int getInt(String name) {
		Object value = values.get(name);
		return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
	}
}
