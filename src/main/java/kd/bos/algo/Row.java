package kd.bos.algo;

/**
 * One row of a {@link DataSet}.
 */
public interface Row {

	Object get(int index);
}
