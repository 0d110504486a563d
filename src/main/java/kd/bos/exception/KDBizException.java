package kd.bos.exception;

/**
 * A business error, its message meant for the user.
 */
public class KDBizException extends KDException {

	public KDBizException(ErrorCode errorCode, String message) {
		super(errorCode, message, null);
	}
}
