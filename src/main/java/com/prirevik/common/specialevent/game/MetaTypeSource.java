/*
 * Exposes the Class object of its enum type parameter M.
 */
package com.prirevik.common.specialevent.game;

public interface MetaTypeSource<
	E extends Object,
	M extends Enum<M>,
	D extends Enum<D>
	> {
	public Class<M> getEnumClass();
}
