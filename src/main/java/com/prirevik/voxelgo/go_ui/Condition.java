/*
 * A single yes-or-no test that implementations answer through isSatisfied.
 */
package com.prirevik.voxelgo.go_ui;

public interface Condition {
	boolean isSatisfied();
}
