package kd.bos.entity;

import java.util.Collection;

import kd.bos.entity.property.FieldProp;

/**
 * Entity types by name.
 */
public class EntityMetadataCache {

	/**
	 * A type of that name holding only the given fields.
	 */
	public static MainEntityType getSubDataEntityType(String number, Collection<String> properties) {
		return new MainEntityType(number, null, properties.stream().map(FieldProp::new).toArray(FieldProp[]::new));
	}
}
