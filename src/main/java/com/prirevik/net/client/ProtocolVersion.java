/*
 * Two protocol versions, each carrying a fixed integer exposed by getValue.
 */
package com.prirevik.net.client;

public enum ProtocolVersion {
	V1(42),
	V2(43);
	
	private final int value;
	ProtocolVersion(int value) {
		this.value = value;
	}
	
	public final int getValue() {
		return this.value;
	}
}
