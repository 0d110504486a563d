package kd.bos.algo;

import java.util.Iterator;
import java.util.List;

/**
 * Rows read from the database, all with the same columns.
 */
public class DataSet implements Iterable<Row> {

	private final String[] fields;
	private final List<Row> rows;

	public DataSet(String[] fields, List<Row> rows) {
		this.fields = fields;
		this.rows = rows;
	}

	public RowMeta getRowMeta() {
		return () -> fields;
	}

	@Override
	public Iterator<Row> iterator() {
		return rows.iterator();
	}
}
