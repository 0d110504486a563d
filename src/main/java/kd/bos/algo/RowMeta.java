package kd.bos.algo;

/**
 * The columns of a {@link DataSet}, one entry a column.
 */
public interface RowMeta {

	String[] getFields();
}
