package kd.bos.dataentity.utils;

/**
 * String helpers.
 */
public class StringUtils {

	/**
	 * Whether the value is null or its text white space only.
	 */
	public static boolean isBlank(Object value) {
		return value == null || value.toString().isBlank();
	}
}
