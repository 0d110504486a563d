package kd.bos.orm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.db.DB;
import kd.bos.entity.MainEntityType;
import kd.bos.orm.query.QFilter;

/**
 * Queries on the tables of the entity types set on it.
 */
public class ORM {

	private final Map<String, MainEntityType> entityTypes = new HashMap<>();

	public static ORM create() {
		return new ORM();
	}

	public void setDataEntityType(String entityName, MainEntityType entityType) {
		entityTypes.put(entityName, entityType);
	}

	/**
	 * The one row of select fields (a null field gives a null column) from the entity's table where the filters hold.
	 */
	public Object[] aggregate(String routeKey, String entityName, String[] fields, QFilter[] filters) {
		return select(entityName, fields, filters, "").get(0);
	}

	/**
	 * As the other form, grouped: each row holds the select fields, then the group-by columns.
	 */
	public DataSet aggregate(String routeKey, String entityName, String[] fields, QFilter[] filters, String[] groupBys) {
		String[] columns = Stream.concat(Arrays.stream(fields), Arrays.stream(groupBys)).toArray(String[]::new);
		List<Row> rows = new ArrayList<>();
		for (Object[] values : select(entityName, columns, filters, " group by " + String.join(", ", groupBys))) {
			rows.add(i -> values[i]);
		}
		return new DataSet(columns, rows);
	}

	private List<Object[]> select(String entityName, String[] columns, QFilter[] filters, String groupBy) {
		StringBuilder sql = new StringBuilder("select ").append(String.join(", ", columns)).append(" from ")
				.append(entityTypes.get(entityName).getName());
		Object[] params = new Object[filters.length];
		for (int i = 0; i < filters.length; i++) {
			sql.append(i == 0 ? " where " : " and ").append(filters[i].getProperty()).append(' ').append(filters[i].getCP())
					.append(" ?");
			params[i] = filters[i].getValue();
		}
		return DB.query(sql.append(groupBy).toString(), rs -> {
			List<Object[]> rows = new ArrayList<>();
			while (rs.next()) {
				Object[] row = new Object[columns.length];
				for (int i = 0; i < row.length; i++) {
					row[i] = rs.getObject(i + 1);
				}
				rows.add(row);
			}
			return rows;
		}, params);
	}
}
