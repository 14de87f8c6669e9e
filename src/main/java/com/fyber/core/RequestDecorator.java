/*
 * Contract for copying data from a KillListener request into a y_2 object; UserIdDecorator
 * implements it.
 */
package com.fyber.core;

import com.helpshift.y_2;

public interface RequestDecorator {
	void decorate(KillListener request, y_2 requestData);
}
