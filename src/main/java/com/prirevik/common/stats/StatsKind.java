/*
 * Plain enum of five constants, with no fields or methods.
 */
package com.prirevik.common.stats;

public enum StatsKind {
	
	NODE,
	
	WEIGHT,
	
	QUANTITY,
	
	RESULT,
	
	BEHAVIOR
}
