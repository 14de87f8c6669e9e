/*
 * Holds a campaign rank as an integer rank and tier plus primary and secondary compiled
 * expressions, all set by the constructor.
 */
package com.prirevik.voxelgo.game.data.campaign;

import com.prirevik.common.expression.CompiledExpression;

/**
 * Defines a rank in the campaign.
 */
public final class StageRank {

	/**
	 * Shared fallback rank built when the class loads, with rank and tier both 1.
	 */
	public static final StageRank DEFAULT = new StageRank(1, 1, new CompiledExpression("1"), new CompiledExpression("A"));

	public final int rank, tier;

	private CompiledExpression primaryCode;
	private CompiledExpression secondaryCode;

	public StageRank(int r, int t, CompiledExpression prim, CompiledExpression sec) {
		this.rank = r;
		this.tier = t;
		this.primaryCode = prim;
		this.secondaryCode = sec;
	}
}
