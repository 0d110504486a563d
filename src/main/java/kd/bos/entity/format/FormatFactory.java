package kd.bos.entity.format;

/**
 * Users' number formats; no per-user format store ships, so one default serves every user.
 */
public class FormatFactory {

	public static FormatObject getFormat(long userId) {
		return new FormatObject(',', '.');
	}
}
