package com.prirevik.voxelgo.network.messages;

/**
 * Ordinals go on the wire; append new types at the end.
 */
public enum EmberShardType {
	DEFAULT ,
	BRONZE,
	SILVER,
	MITHRIL,
	ADAMANTITE,
	EMERALD,
	SAPPHIRE,
	FRAGMENT;
	private static final EmberShardType[] allValues = EmberShardType.getAllValues();
	public static EmberShardType[] getAllValues() { return allValues; }
}
