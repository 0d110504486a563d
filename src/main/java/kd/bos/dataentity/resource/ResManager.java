package kd.bos.dataentity.resource;

/**
 * Localized texts; no translations ship, so each text is its own.
 */
public class ResManager {

	public static String loadKDString(String text, String resourceId, String project) {
		return text;
	}
}
