package com.fyber.core;

import com.fyber.request.ErrorType;

/**
 * Simply encapsulates an error notification to be performed on the main application thread
 */
public final class ErrorNotifyTask extends MainThreadTask {
	/** The request to notify upon */
	private RequestCallback callback;
	/** the error that occurred */
	private ErrorType error;
	
	/**
	 * constructor
	 * 
	 * @param callback the callback object that will be notified of the error
	 * @param error the type and nature of the error that occurred
	 */
	public ErrorNotifyTask(final RequestCallback callback, final ErrorType error) {
		this.callback = callback;
		this.error = error;
	}
	
	@Override
	public final void execute() {
		// Runs on the main thread when posted through RequestCallback.postToMainThread.
		callback.listener.onRequestError(error);
	}
}
