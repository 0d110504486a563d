package kd.bos.entity.list;

/**
 * Why a total could not be given.
 */
public enum AsyncSummaryEnum {
	TIMEOUT
}
