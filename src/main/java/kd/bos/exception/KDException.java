package kd.bos.exception;

/**
 * A platform error with its error code.
 */
public class KDException extends RuntimeException {

	private final ErrorCode errorCode;

	public KDException(ErrorCode errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}
}
