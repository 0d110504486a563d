package kd.bos.data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.entity.MainEntityType;

/**
 * Reads stored business data.
 */
public class BusinessDataReader {

	/**
	 * The rows of the type's table whose id is among the ids, with the type's fields, keyed by id.
	 */
	public static Map<Object, DynamicObject> loadFromCache(Object[] pkIds, MainEntityType type) {
		String[] names = type.getFields().keySet().toArray(new String[0]);
		String sql = "select " + String.join(", ", names) + " from " + type.getName() + " where id in ("
				+ String.join(", ", Collections.nCopies(pkIds.length, "?")) + ")";
		return DB.query(sql, rs -> {
			Map<Object, DynamicObject> objects = new HashMap<>();
			while (rs.next()) {
				Map<String, Object> values = new HashMap<>();
				for (int i = 0; i < names.length; i++) {
					values.put(names[i], rs.getObject(i + 1));
				}
				objects.put(values.get("id"), new DynamicObject(values));
			}
			return objects;
		}, pkIds);
	}
}
