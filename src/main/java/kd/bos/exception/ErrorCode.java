package kd.bos.exception;

/**
 * The code of an error, compared by identity.
 */
public class ErrorCode {
}
