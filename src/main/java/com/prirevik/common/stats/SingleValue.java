/*
 * Enum with a single constant; its constructor argument is ignored.
 */
package com.prirevik.common.stats;

enum SingleValue {
	VALUE(0);
	
	SingleValue(int value) {
	}
}
