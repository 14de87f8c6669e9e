package com.fyber.core;

/**
 * Simply encapsulates an success notification to be performed on the main application thread
 */
public final class SuccessNotifyTask extends MainThreadTask {
	/** The request callback to notify */
	private RequestCallback callback;
	/** the result of the operation */
	private Object result;
	/**
	 * constructor
	 * 
	 * @param callback the request callback to notify
	 * @param result the result of the action
	 */
	public SuccessNotifyTask(final RequestCallback callback, final Object result) {
		this.callback = callback;
		this.result = result;
	}
	
	@Override
	public final void execute() {
		// The result is passed unchecked to onSuccess, so its type must match the callback's U.
		callback.onSuccess(result);
	}
}
