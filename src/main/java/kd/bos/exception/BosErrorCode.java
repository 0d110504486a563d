package kd.bos.exception;

/**
 * The platform's error codes, one shared instance each.
 */
public class BosErrorCode {

	public static final ErrorCode sQLRWTimeOut = new ErrorCode();
}
