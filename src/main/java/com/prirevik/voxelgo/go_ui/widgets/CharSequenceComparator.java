/*
 * Orders character sequences by their String forms using String.compareTo, so ordering is
 * case-sensitive by UTF-16 code unit: "Zeta" sorts before "alpha".
 */
package com.prirevik.voxelgo.go_ui.widgets;

import java.util.Comparator;

final class CharSequenceComparator
	implements Comparator
{
	private SortPanel owner;

	CharSequenceComparator( final SortPanel owner )
	{
		this.owner = owner;
	}

	@Override
	public final int compare( final Object o1, final Object o2 )
	{
		final CharSequence s0 = (CharSequence)o1;
		final CharSequence s1 = (CharSequence)o2;
		return s0.toString().compareTo( s1.toString() );
	}
}
