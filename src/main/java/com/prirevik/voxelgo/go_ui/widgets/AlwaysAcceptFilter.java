/*
 * A ValueFilter that accepts every item; accepts never reads the stored FormationTable.
 */
package com.prirevik.voxelgo.go_ui.widgets;

class AlwaysAcceptFilter implements com.helpshift.util.ValueFilter
{
	private FormationTable owner;

	AlwaysAcceptFilter(FormationTable owner1)
	{
		super();
		this.owner = owner1;
	}

	@Override
	public final boolean accepts(Object item)
	{
		return true;
	}
}
