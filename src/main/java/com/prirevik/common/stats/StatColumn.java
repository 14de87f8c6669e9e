/*
 * Marker annotation without members, kept at runtime, applicable only to fields.
 */
package com.prirevik.common.stats;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface StatColumn {
	
}
