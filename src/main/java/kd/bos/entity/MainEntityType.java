/*
 * Holds an entity's name, which queries use as its table name, a route key, and its fields by name
 * in constructor order.
 */
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.entity.property.FieldProp;

/**
 * An entity: its table bears its name, and its fields by name.
 */
public class MainEntityType {

	private final String name;
	private final String dbRouteKey;
	private final Map<String, FieldProp> fields = new LinkedHashMap<>();

	public MainEntityType(String name, String dbRouteKey, FieldProp... fields) {
		this.name = name;
		this.dbRouteKey = dbRouteKey;
		for (FieldProp field : fields) {
			// A repeated name replaces the earlier field but keeps the first one's position.
			this.fields.put(field.getName(), field);
		}
	}

	public String getName() {
		return name;
	}

	public String getDBRouteKey() {
		return dbRouteKey;
	}

	public Map<String, FieldProp> getFields() {
		return fields;
	}
}
