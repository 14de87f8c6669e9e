/*
 * Catalog over item keys I. It resolves an item from a code with a default item passed in and
 * reports each item's rarity and category constants together with their enum classes. It also
 * provides default item, resource and rarity values, and lists every item as a List, an array or a
 * Set.
 */
package com.prirevik.common.specialevent.game;

import com.google.ads.mediation.customevent.ContentValue;

import java.util.List;
import java.util.Set;

public interface ItemCatalog<
	I extends ItemKey, 
	R extends Enum<R> & ContentValue, 
	Rarity extends Enum<Rarity>, 
	IC extends Enum<IC>
> {
	
	public I findItem(String code, I defaultItem);
	
	public Class<R> getResourceClass();
	public Rarity getRarityOf(I item);
	public Class<Rarity> getRarityClass();
	public IC getCategoryOf(I item);
	public Class<IC> getCategoryClass();
	
	public I getDefaultItem();
	public R getDefaultResource();
	public Rarity getDefaultRarity();
	
	public List<I> getAllItems();
	public I[] getItemArray();
	public Set<I> getItemSet();
}
