package kd.bos.xdb;

/**
 * While open, statements run on this thread get its query timeout.
 */
public interface QueryTimeout extends AutoCloseable {

	@Override
	void close();
}
