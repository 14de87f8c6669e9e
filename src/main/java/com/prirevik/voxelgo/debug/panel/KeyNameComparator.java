/*
 * Comparator for map entries keyed by DebugFlag that orders them alphabetically by flag name,
 * ignoring case.
 */
package com.prirevik.voxelgo.debug.panel;

import com.prirevik.voxelgo.debug.DebugFlag;

import java.util.Comparator;
import java.util.Map;

final class KeyNameComparator implements Comparator
{
	private DebugOptionsWindow window;
	
	KeyNameComparator(DebugOptionsWindow window)
	{
		this.window = window;
	}
	
	@Override
	public final int compare(Object objA, Object objB)
	{
		// Entries of any other type fail with ClassCastException; the Boolean value plays no part
		// in the order.
		Map.Entry<DebugFlag, Boolean> eNodeA = ((Map.Entry<DebugFlag, Boolean>)objA);
		Map.Entry<DebugFlag, Boolean> eNodeB = ((Map.Entry<DebugFlag, Boolean>)objB);
		
		return eNodeA.getKey().name().compareToIgnoreCase(eNodeB.getKey().name());
	}
}
