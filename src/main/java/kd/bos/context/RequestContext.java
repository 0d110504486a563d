package kd.bos.context;

/**
 * The context of the request this thread serves.
 */
public class RequestContext {

	private static final ThreadLocal<RequestContext> CURRENT = ThreadLocal.withInitial(RequestContext::new);

	private long currUserId;

	/**
	 * This thread's context, never null.
	 */
	public static RequestContext get() {
		return CURRENT.get();
	}

	public long getCurrUserId() {
		return currUserId;
	}

	public void setCurrUserId(long currUserId) {
		this.currUserId = currUserId;
	}
}
