/*
 * Predicate that passes when the player's guild has a perk stat at or above a required level. The
 * perk name and an optional level, defaulting to 1, are read from the parameters. validate checks
 * the same parameters ahead of evaluation.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.network.messages.GuildPerk;

final class HasGuildPerkBehavior extends ConditionEvaluatorBase {

	private CosmeticGuildConditions owner;
	HasGuildPerkBehavior(CosmeticGuildConditions parent) {
		super();
		this.owner = parent;
	}

	@Override
	public Outcome matches(Typed contextObject, EvalContext state) {
		GuildPlayerContext ctx = (GuildPlayerContext) contextObject;
		String[] params = state.getParams();
		// A missing or unrecognised perk name gives UNKNOWN rather than FAIL, leaving the outcome
		// undecided.
		if (params != null && params.length > 0) {
			GuildPerk perk = AdNetwork.tryValueOf(GuildPerk.class, params[0], null);
			if (perk != null) {
				int level = 1;
				if (params.length > 1) {
					// An unparsable level such as "abc" falls back to 1, so the test becomes
					// whether the perk stat is at least 1.
					level = StringParser.parseIntOr(params[1], 1);
				}
				if (ctx.getGuild() == null) {
					return Outcome.FAIL;
				}
				return ctx.getGuild().getStat(perk) >= level ? Outcome.PASS : Outcome.FAIL;
			}
		}
		return Outcome.UNKNOWN;
	}
	
	@Override
	public void validate(String[] params, Environment2 env) {
		// A missing or bad perk or level is only logged; only a third parameter is reported
		// through error.
		if (params.length == 0) {
			env.log("HasGuildPerk needs a guild perk name to test for.");
		}
		if (params.length > 0) {
			GuildPerk perk = AdNetwork.tryValueOf(GuildPerk.class, params[0], null);
			if (null == perk) {
				env.log("Parameter #1 needs to be a GuildPerkType enumeration name.");
			}
		}
		if (params.length > 1) {
			if (-1 == StringParser.parseIntOr(params[1], -1)) {
				env.log("Parameter #2 needs to be an integer");
			}
		}
		if (params.length > 2) {
			env.error("Extra parameters in HasGuildPerk");
		}
	}
}
