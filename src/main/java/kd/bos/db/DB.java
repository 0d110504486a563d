package kd.bos.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import kd.bos.exception.BosErrorCode;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.bos.xdb.QueryTimeout;

/**
 * Database access through JDBC, on the database that the system properties db.url, db.user and
 * db.password name.
 */
public class DB {

	private static final ThreadLocal<Integer> TIMEOUT = ThreadLocal.withInitial(() -> 0);

	/**
	 * Reads the result set of a query.
	 */
	public interface ResultSetHandler<T> {

		T handle(ResultSet rs) throws SQLException;
	}

	/**
	 * Gives statements run on this thread a query timeout of that many seconds (0 = none) until closed.
	 */
	public static QueryTimeout timeout(int seconds) {
		TIMEOUT.set(seconds);
		return TIMEOUT::remove;
	}

	/**
	 * Runs the query with the params bound to its '?' and hands its result set to the handler.
	 */
	public static <T> T query(String sql, ResultSetHandler<T> handler, Object... params) {
		try (Connection con = DriverManager.getConnection(System.getProperty("db.url"), System.getProperty("db.user"),
				System.getProperty("db.password")); PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ps.setQueryTimeout(TIMEOUT.get());
			try (ResultSet rs = ps.executeQuery()) {
				return handler.handle(rs);
			}
		} catch (SQLException e) {
			ErrorCode code = "57014".equals(e.getSQLState()) ? BosErrorCode.sQLRWTimeOut : new ErrorCode();
			throw new KDException(code, e.getMessage(), e);
		}
	}
}
