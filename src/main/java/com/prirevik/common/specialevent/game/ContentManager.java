/*
 * Game-side contract for reward content values of type D: it builds them from items, resource
 * types or JSON, maps them back to items, type enums and resource enums, and picks, merges and
 * compares lists of them. It also checks whether a content value is eligible for a container at a
 * given time.
 */
package com.prirevik.common.specialevent.game;

import com.badlogic.gdx.utils.JsonValue;
import com.google.ads.mediation.customevent.ContentValue;

import java.util.Collection;
import java.util.List;

public interface ContentManager<
	D extends ContentValue,
	I extends ItemKey,
	R extends Enum<R> & ContentValue,
	U extends Enum<U> & ContentValue
> {	
	public D createContent(I item, int amount);
	public D createResource(R resourceType, int quantity);
	public D createFromJson(String name, JsonValue json);
	
	public I getItemOf(D content);
	public I getHeroItemOf(U type);
	public I getItemByName(String name);
	public I getStoneItemOf(U type);
	
	public Class<R> getResourceTypeClass();
	public U getTypeOf(I item);
	public Class<U> getTypeClass();
	
	public int hashOf(D content);
	public R getResourceTypeOf(D content);
	
	public boolean isItem(D content);
	public boolean isDefaultType(U type);
	public boolean isTypeAvailable(U type, int contestCounter);
	
	public List<D> pickContents(List<D> list, int count);
	public void applyJson(D content, JsonValue value);
	
	public boolean isResource(D content);
	public int getQuantityOf(D content);
	
	@Deprecated
	public default boolean checkEligibilityLegacy(D content, IContentStats<I, U> stats, int containerIndex, long maxGameTime, long epochTime) {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * The default forwards to the legacy check and passes epochTime as both maxGameTime and
	 * epochTime. An implementer must override one of the two methods, or every call ends in
	 * UnsupportedOperationException.
	 */
	public default boolean checkEligibility(D content, IContentStats<I, U> stats, int containerIndex, long epochTime) {
		return checkEligibilityLegacy(content, stats, containerIndex, epochTime, epochTime);
	}
	
	public void mergeContents(Collection<D> leftData, Collection<D> right);
	public boolean isEquivalent(D leftData, D right, boolean map);
}
