/*
 * Decides whether a candidate loot item may drop from the chest being rolled. evaluate reads the
 * roll's primary flag to pick the chest kind, parses the row's field value into a LootItemKind,
 * and tests that item's category, enum name and, for guaranteed variants, the power group of the
 * unit its skin belongs to. Chest kinds without a case give PASS instead of a match result. Name
 * tests rely on substrings such as "_HOLLOW", "GOLDEN", "GOLD" and "_BASE".
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.condition.ExtraParamsBehavior;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.UnitType;

final class ChestFilter extends ExtraParamsBehavior {
	
	private ChestDropColumns owner;
	
	ChestFilter(ChestDropColumns owner) {
		this.owner = owner;
	}

	@Override
	public Outcome evaluate(Typed input, EvalContext context, int itemIndex, Choice fields) {
	    // The cast throws ClassCastException if the input is anything other than a
	    // ChestRollContext.
	    ChestRollContext chestRoll = (ChestRollContext)input;
		// An unparseable or missing item name falls back to LootItemKind.DEFAULT rather than
		// failing.
		LootItemKind kind = EnumParser.lookupOrDefault(LootItemKind.class, fields.getValue(), LootItemKind.DEFAULT);
		
		// Compare chest type
		switch (chestRoll.primaryFlag) {
			// Hollow chests accept any hero skin whose name ends in "_HOLLOW", whatever its unit.
			case HOLLOW_COSMETIC_CHEST:
				return Outcome.fromBoolean(isHollowSkin(kind));
			case GUARANTEED_FINESSE_HOLLOW_COSMETIC_CHEST:
				// Guaranteed variants narrow the plain hollow rule: the skin's unit must map to
				// the named power group, so a hollow skin of a FOCUS unit fails this case but
				// passes the FOCUS one.
				return Outcome.fromBoolean(isHollowSkin(kind) && UnitStats.getUnitGroup(ItemStats.getSkinUnit(kind)) == PowerType.FINESSE);
			case GUARANTEED_FOCUS_HOLLOW_COSMETIC_CHEST:
				return Outcome.fromBoolean(isHollowSkin(kind) && UnitStats.getUnitGroup(ItemStats.getSkinUnit(kind)) == PowerType.FOCUS);
			case GUARANTEED_FURY_HOLLOW_COSMETIC_CHEST:
				return Outcome.fromBoolean(isHollowSkin(kind) && UnitStats.getUnitGroup(ItemStats.getSkinUnit(kind)) == PowerType.FURY);
			case GOLDEN_COSMETIC_CHEST:
				// Golden skins are recognised only by "GOLDEN" appearing in the enum name.
				return Outcome.fromBoolean(ItemStats.getCategory(kind) == ItemCategory.HERO_SKIN && kind.name().contains("GOLDEN"));
			case GUARANTEED_GOLDEN_COSMETIC_CHEST:
				// Also admits gold stamps; "GOLD" is a substring of "GOLDEN", so stamps named with
				// either word match.
				return Outcome.fromBoolean((ItemStats.getCategory(kind) == ItemCategory.HERO_SKIN && kind.name().contains("GOLDEN")) ||
					(ItemStats.getCategory(kind) == ItemCategory.STAMP && kind.name().contains("GOLD")));
			case SPECIAL_COSMETIC_CHEST:
				return Outcome.fromBoolean(isSpecialSkin(kind));
			case GUARANTEED_FINESSE_SPECIAL_COSMETIC_CHEST:
				return Outcome.fromBoolean(isSpecialSkin(kind) && UnitStats.getUnitGroup(ItemStats.getSkinUnit(kind)) == PowerType.FINESSE);
			case GUARANTEED_FOCUS_SPECIAL_COSMETIC_CHEST:
				return Outcome.fromBoolean(isSpecialSkin(kind) && UnitStats.getUnitGroup(ItemStats.getSkinUnit(kind)) == PowerType.FOCUS);
			case GUARANTEED_FURY_SPECIAL_COSMETIC_CHEST:
				return Outcome.fromBoolean(isSpecialSkin(kind) && UnitStats.getUnitGroup(ItemStats.getSkinUnit(kind)) == PowerType.FURY);
			// Only stamps not bound to a unit (UnitType.DEFAULT) qualify; the "GOLD" test splits
			// them between this chest and the golden stamp chest, so each such stamp fits exactly
			// one.
			case CHAT_STAMP_CHEST:
				return Outcome.fromBoolean(ItemStats.getCategory(kind) == ItemCategory.STAMP &&
					ItemStats.getUnitForItem(kind) == UnitType.DEFAULT &&
					!kind.name().contains("GOLD"));
			case GOLDEN_CHAT_STAMP_CHEST:
				return Outcome.fromBoolean(ItemStats.getCategory(kind) == ItemCategory.STAMP &&
					ItemStats.getUnitForItem(kind) == UnitType.DEFAULT &&
					kind.name().contains("GOLD"));
			case PORTRAIT_FRAME_CHEST:
				return Outcome.fromBoolean(ItemStats.getCategory(kind) == ItemCategory.PORTRAIT_BORDER);
			case COLOR_CHEST:
				return Outcome.fromBoolean(ItemStats.getCategory(kind) == ItemCategory.PORTRAIT_COLOR);
			// Any chest kind not listed falls through to PASS, leaving the item unaffected by this
			// filter.
			default:
				break;
			}
		
		return Outcome.PASS;
	}
	
	/**
	 * True for hero skins whose name ends in "_HOLLOW"; other categories are rejected even if
	 * their name has that suffix.
	 */
	private static boolean isHollowSkin(LootItemKind kind) {
		return  ItemStats.getCategory(kind) == ItemCategory.HERO_SKIN && kind.name().endsWith("_HOLLOW");
	}
	
	/**
	 * Special skins are the hero skins that are not hollow, not golden and not base, so this set
	 * never overlaps the hollow or golden sets.
	 */
	private static boolean isSpecialSkin(LootItemKind kind) {
		return  ItemStats.getCategory(kind) == ItemCategory.HERO_SKIN && !kind.name().endsWith("_HOLLOW") &&
					!kind.name().contains("GOLDEN") && !kind.name().endsWith("_BASE");
	}
}
