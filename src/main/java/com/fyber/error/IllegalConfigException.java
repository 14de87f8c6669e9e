package com.fyber.error;

/**
 * Runtime {@link IllegalArgumentException} that is thrown by the SDK in case of illegal configuration.
 */
public final class IllegalConfigException extends IllegalArgumentException {
	/**
	 * Keeps the serialized form compatible across builds; change it only when the class layout
	 * changes.
	 */
	private static final long serialVersionUID = 4315205868647624054L;
	
	public IllegalConfigException(String detailMessage) {
		super(detailMessage);
	}
}
