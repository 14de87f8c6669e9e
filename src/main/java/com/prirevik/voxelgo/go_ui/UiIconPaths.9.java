package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.prirevik.voxelgo.game.combat.DungeonFeatureType;
import com.prirevik.voxelgo.game.data.item.ExternalItemAssetStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.tutorial.HintCharacter;
import com.prirevik.voxelgo.go_ui.resources.UIAssetHelper;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import java.util.TimeZone;

/**
 * Static lookups from game enums to UI labels, atlas region paths and effect assets. Most switches
 * have a default branch, so values without their own case still get a usable result and no
 * exception is thrown.
 */
public final class UiIconPaths {

	/**
	 * Shared scale factor for icons. Its value is assigned outside this listing.
	 */
	public static final float iconScale;

	/**
	 * The listed war buffs have dedicated text resources. Any other buff falls back to a string
	 * built by getRedTowerImagePath from its war bonus key, so new buff types still yield a label.
	 */
	public static CharSequence getWarAspectLabel(WarBuffType aspect) {
		switch (aspect) {
			case MIDDLE_TOWER_ATTACK_BUFF:
				return UiResources.spriteSlot228;
			case MIDDLE_TOWER_HP_BUFF:
				return UiResources.spriteSlot231;
			case WAR_AVENGER:
				return UiResources.spriteSlot225;
			case WAR_CRIT:
				return UiResources.spriteSlot227;
			case WAR_FLAWLESS:
				return UiResources.spriteSlot230;
			case WAR_BLEED:
				return UiResources.spriteSlot226;
			case WAR_ASPECT_DAMAGE:
				return UiResources.spriteSlot224;
			case WAR_PREPARED:
				return UiResources.spriteSlot233;
			case WAR_TENACIOUS:
				return UiResources.spriteSlot234;
			case WAR_CURSED_TOUCH:
				return UiResources.spriteSlot232;
			case WAR_VIGOR_MORTIS:
				return UiResources.spriteSlot235;
			default:
				return getRedTowerImagePath(WarStats.getWarBonusKey(aspect));
		}
	}

	/**
	 * The icon comes from the buff's war bonus key rather than the buff itself, so buffs that
	 * share a key share an icon.
	 */
	public static String getWarAspectIconPath(WarBuffType aspect) {
		return getTowerPositionPath(WarStats.getWarBonusKey(aspect));
	}

	/**
	 * "Etc/GMT+0" is matched exactly and labelled "GMT+0" through its own resource. Every other
	 * zone is labelled from its raw offset, which excludes daylight saving. Other spellings of UTC
	 * take the offset branch.
	 */
	public static CharSequence getTimeZoneLabel(TimeZone timeZone) {

		// getID must be non-null, since equals is called on it.
		if (timeZone.getID().equals("Etc/GMT+0")) {
			return UiResources.uiResource347.format("GMT+0", TimeUtil.getGuildTime(timeZone.getID()));
		} else {
			return UiResources.handle147.format(DisplayStringUtil.clockText(timeZone.getRawOffset()), TimeUtil.getGuildTime(timeZone.getID()));
		}
	}

	/**
	 * TRAP_CHEST shows the same label as CHEST. BLACKSMITH_FORGE and any unlisted type show the
	 * raw enum constant name instead of a localized string.
	 */
	public static CharSequence getDungeonTileLabel(DungeonObjectType type) {
		switch (type) {
			case TRAP_CHEST:
			case CHEST:
				return UiResources.chestIcon;
			case ENTRANCE_PORTAL:
				return UiResources.entrancePortalIcon;
			case EXIT_PORTAL:
				return UiResources.exitPortalIcon;
			case SHRINE:
				return UiResources.shrineIcon;
			case WELL:
				return UiResources.wellIcon;
			case BATTLE:
				return UiResources.battleIcon;
			case BOSS_BATTLE:
				return UiResources.bossBattleIcon;
			case TRAP:
				return UiResources.trapIcon;
			case BLACKSMITH_FORGE:
			default:
				return type.name();
		}
	}

	/**
	 * TRAP_CHEST shares the treasure marker, so trapped chests look like plain chests on the
	 * minimap. Unlisted types return an empty string, and callers must handle that before looking
	 * the path up in an atlas.
	 */
	public static String getDungeonTileIconPath(DungeonObjectType type) {
		switch (type) {
			case TRAP_CHEST:
			case CHEST:
				return "external_dungeon/external_dungeon/Minimap_Treasure";
			case ENTRANCE_PORTAL:
				return "external_dungeon/external_dungeon/Minimap_Portal_Orange";
			case EXIT_PORTAL:
				return "external_dungeon/external_dungeon/Minimap_Portal_Blue";
			case SHRINE:
				return "external_dungeon/external_dungeon/Minimap_Shrine";
			case WELL:
				return "external_dungeon/external_dungeon/Minimap_Well_Blue";
			case BATTLE:
				return "external_dungeon/external_dungeon/Minimap_Combat";
			case BOSS_BATTLE:
				return "external_dungeon/external_dungeon/Minimap_Boss";
			case TRAP:
				return "external_dungeon/external_dungeon/Minimap_Trap";
			case BLACKSMITH_FORGE:
				return "external_dungeon/external_dungeon/Minimap_Blacksmith";
			default:
				return "";
		}
	}

	/**
	 * Effects are grouped into health, utility and sight buffs, and damage, health, utility and
	 * sight debuffs. MEMORY_LEAK uses its trap icon. Unlisted effects fall back to a plain white
	 * square, so a region always exists.
	 */
	public static String getBuffIconPath(RoomEffectType effect) {
		switch (effect) {
			case MAJOR_HEAL:
			case REVIVE:
			case DEATH_SHIELD:
				return "external_dungeon/external_dungeon/Buff_Health";
			case BLESS:
			case ENERGY_SOURCE:
			case DOUBLE_DROPS:
			case TRAP_DISARM:
				return "external_dungeon/external_dungeon/Buff_Utility";
			case LIGHT:
			case SCOUT:
			case HEIGHTENED_TRAP_SENSE:
				return "external_dungeon/external_dungeon/Buff_Sight";
			case EXPLOSION:
			case DEATH:
			case WEAKENING_CURSE:
			case FLOOR_IS_LAVA:
				return "external_dungeon/external_dungeon/debuff_damage";
			case CRIPPLING_CURSE:
			case POISONED_WATER:
			case HEALING_CURSE:
				return "external_dungeon/external_dungeon/debuff_health";
			case ENERGY_DRAIN:
			case CURSE:
			case ENERGY_WIPE:
				return "external_dungeon/external_dungeon/debuff_utility";
			case DARKNESS:
				return "external_dungeon/external_dungeon/debuff_sight";
			case MEMORY_LEAK:
				return "external_dungeon/external_dungeon/trap_memory_leak";
			default:
				return "common/common/white_square";
		}
	}

	/**
	 * Perks share the same buff icon families as room effects. Unlisted perks fall back to the
	 * white square.
	 */
	public static String getUpgradeIconPath(PerkType perk) {
		switch (perk) {
			case HP_UPGRADE:
			case MAJOR_HEAL:
			case REVIVE:
			case GRAND_REVIVE:
				return "external_dungeon/external_dungeon/Buff_Health";
			case INCREASE_SIGHT:
			case IDENTIFY_ELIXIR:
			case TRAP_IMMUNE:
			case TRAP_SENSE:
			case REVEAL_MAP:
			case ENDURING_FLAME:
				return "external_dungeon/external_dungeon/Buff_Sight";
			case DAMAGE_UPGRADE:
			case RAT_TRAP:
			case POISON_TIPS:
			case ASPECT_BOOST_FURY:
			case ASPECT_BOOST_FOCUS:
			case ASPECT_BOOST_FINESSE:
			case BURNING_AURA:
			case TURN_UNDEAD:
			case MINION_MURDERER:
				return "external_dungeon/external_dungeon/Buff_Damage";
			case SHARD_GAIN:
			case EPIC_GEAR_SHARD_GAIN:
			case ENERGY_FILL:
			case ENERGY_GEN:
			case CLEANSE:
			case DIVINE_INSPIRATION:
			case LOCK_PICK_PROFICIENCY:
			case DOT_PROTECTION:
			case GHOST:
			case TORCHLIGHT:
			case BLESSING_OF_CURSE:
				return "external_dungeon/external_dungeon/Buff_Utility";
			default:
				return "common/common/white_square";
		}
	}

	/**
	 * JACKPOT uses the beneficial trap icon. Unlisted effect types fall back to the white square.
	 */
	public static String getTrapIconPath(CombatEffectType type) {
		switch (type) {
			case DAMAGE:
				return "external_dungeon/external_dungeon/trap_damage";
			case SILENCE:
				return "external_dungeon/external_dungeon/trap_silence";
			case BLIND:
				return "external_dungeon/external_dungeon/trap_blind";
			case MEMORY_LEAK:
				return "external_dungeon/external_dungeon/trap_memory_leak";
			case JACKPOT:
				return "external_dungeon/external_dungeon/trap_good";
			case STUN:
				return "external_dungeon/external_dungeon/trap_stun";
			case DISABLE:
				return "external_dungeon/external_dungeon/trap_disable";
			case ENERGY:
				return "external_dungeon/external_dungeon/trap_energy";
			default:
				return "common/common/white_square";
		}
	}

	/**
	 * Shrine, well, trap and item features map onto the shared buff and debuff icon families, and
	 * only the boots and double-drop items have dedicated icons. Unlisted features return an empty
	 * string, not the white square.
	 */
	public static String getShrineItemIconPath(DungeonFeatureType type) {
		switch (type) {
			case SHRINE_INCREASE_SIGHT:
			case SHRINE_TRAP_SENSE:
			case SHRINE_TRAP_IMMUNE:
			case ENCHANTED_TORCH_ITEM:
			case SHRINE_REVEAL_MAP:
			case SHRINE_IDENTIFY_ELIXIR:
			case WELL_LIGHT:
			case WELL_SCOUT:
			case WELL_HEIGHTENED_TRAP_SENSE:
				return "external_dungeon/external_dungeon/Buff_Sight";
			case SHRINE_DAMAGE_UPGRADE:
			case SHRINE_RAT_TRAP:
			case SHRINE_POISON_TIPS:
			case SHRINE_ASPECT_BOOST_FURY:
			case SHRINE_ASPECT_BOOST_FOCUS:
			case SHRINE_ASPECT_BOOST_FINESSE:
			case SHRINE_BURNING_AURA:
			case SHRINE_MINION_MURDERER:
			case SHRINE_TURN_UNDEAD:
				return "external_dungeon/external_dungeon/Buff_Damage";
			case SHRINE_HP_UPGRADE:
				return "external_dungeon/external_dungeon/Buff_Health";
			case WELL_DARKNESS:
			case TRAP_BLINDED:
				return "external_dungeon/external_dungeon/debuff_sight";
			case WELL_WEAKENING_CURSE:
			case WELL_FLOOR_IS_LAVA:
				return "external_dungeon/external_dungeon/debuff_damage";
			case WELL_ENERGY_DRAIN:
			case TRAP_STUNNED:
			case WELL_DISABLED_SKILL_BLUE:
			case WELL_DISABLED_SKILL_GREEN:
			case WELL_DISABLED_SKILL_PURPLE:
			case WELL_DISABLED_SKILL_WHITE:
			case WELL_DISABLED_SKILL_RED:
			case WELL_DISABLED_SKILL_GEAR_1:
			case TRAP_DISABLED_SKILL_BLUE:
			case TRAP_DISABLED_SKILL_GREEN:
			case TRAP_DISABLED_SKILL_PURPLE:
			case TRAP_DISABLED_SKILL_WHITE:
			case TRAP_DISABLED_SKILL_RED:
			case TRAP_DISABLED_SKILL_GEAR_1:
				return "external_dungeon/external_dungeon/debuff_utility";
			case WELL_CRIPPLING_CURSE:
			case WELL_POISONED_WATER:
			case WELL_HEALING_CURSE:
				return "external_dungeon/external_dungeon/debuff_health";
			case TRAP_SILENCED:
			case WELL_DEATH_SHIELD:
			case WELL_DOUBLE_DROPS:
			case SHRINE_LOCK_PICK_PROFICIENCY:
			case SHRINE_DOT_PROTECTION:
			case SHRINE_DIVINE_INSPIRATION:
			case SHRINE_BLESSING_OF_CURSE:
			case SHRINE_ENERGY_GEN:
			case WELL_TRAP_DISARM:
			case SHRINE_ENDURING_FLAME:
			case SHRINE_GHOST:
			case SHRINE_TORCHLIGHT:
				return "external_dungeon/external_dungeon/Buff_Utility";
			case BOOTS_OF_SPEED_ITEM:
				return "external_dungeon/external_dungeon/Buff_Boots_of_Speed";
			case DOUBLE_GEAR_DROP_ITEM:
				return "external_dungeon/external_dungeon/Buff_Double_Drop";
			default:
				return "";

		}
	}

	/**
	 * Any power other than FOCUS or FURY, including future ones, gets the finesse border.
	 */
	public static String getPortallordBorderPath(PowerType power) {
		switch (power) {
			case FOCUS:
				return "external_faction/external_faction/portallords_focus_notification_border";
			case FURY:
				return "external_faction/external_faction/portallords_fury_notification_border";
			default:
				return "external_faction/external_faction/portallords_finesse_notification_border";

		}
	}

	/**
	 * As with the border, any power other than FOCUS or FURY uses the finesse notification effect.
	 */
	public static EffectAtlas getPortallordNotificationAsset(PowerType power) {
		switch (power) {
			case FOCUS:
				return EffectAtlas.focus_notification;
			case FURY:
				return EffectAtlas.fury_notification;
			default:
				return EffectAtlas.finesse_notification;
		}
	}

	/**
	 * If Colors has no entry under this kind's color name, Color.WHITE is returned, so callers
	 * never receive null.
	 */
	public static Color getHeroPortraitColor(LootItemKind buttonFrame) {
		Color c = Colors.get(buttonFrame.getColorName());
		return c == null ? Color.WHITE : c;
	}

	/**
	 * getExternalPortraitBorderPath returns the base frame itself on its own failure paths. The
	 * null or empty check here additionally covers an empty or null path from UIAssetHelper, so
	 * callers always get a non-empty path.
	 */
	public static String getHeroPortraitBorderPath(LootItemKind buttonFrame) {
		String pth = getExternalPortraitBorderPath(buttonFrame);
		if (pth == null || pth.isEmpty()) {
			return "base/hero_portrait/hero_button_frame";
		}
		return pth;
	}

	public static String getNarratorFramePath(HintCharacter hc) {
		switch (hc) {

			case STOICK:
				// The external narrator atlas is loaded on demand. If loadDynamicUi reports
				// failure, the built-in blank frame is returned, because a region path in an atlas
				// that failed to load would not resolve.
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				} else {
					return "external_narrators/external_narrators/narrator_stoick_frame";
				}
			// Narrators whose frames live in the base atlas return directly and never depend on
			// the external atlas loading.
			case DUMBLEDORE:
				return "base/narrators/narrator_dumbledore_frame";
			case GIRL_BACK_HOME_EVIL:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				} else {
					return "external_narrators/external_narrators/narrator_girl_back_home_evil_frame";
				}
			case GIRL_BACK_HOME:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				} else {
					return "external_narrators/external_narrators/narrator_girl_back_home_frame";
				}
			case PROF_MCGONAGALL:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_prof_mcgonagall_frame";
			case PRINCESS_BUTTERCUP:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_princess_buttercup_frame";
			case NECROMANCER:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_necromancer_frame";
			case PALADIN:
				return "base/narrators/narrator_icon_paladin_frame";
			case EVIL_MCGONAGALL:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_prof_mcgonagall_evil_frame";
			case PUMBAA:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_pumbaa_frame";
			case SWASHBUCKLER:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_icon_swashbuckler_frame";
			case ANTIHERO:
				return "base/narrators/narrator_antihero_frame";
			case CHOSEN_ONE:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_lion_knight";
			case DRAGON_LADY:
				return "base/narrators/narrator_dragon_lady_frame";

			case GRUG_EVIL:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_evil_grug_frame";
			case HULK:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_icon_hulk_frame";

			case PURPLE_ACOLYTE:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_acolyte_purple_frame";

			case HOUSE:
				return "base/narrators/narrator_house_frame";

			case MOTHER_NATURE:
				return "base/narrators/narrator_mother_nature_frame";

			case EVIL_SILHOUETTE:
				return "base/narrators/narrator_unknown_entity_frame";
			case HAPPY_CROWD:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_group";
			case UNICORN:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_unicorn";
			case SATYR_FOX:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_wile_e_coyote";
			case KRYSTAL:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_krystal";
			case SALTY_MERC:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_salty_merc";
			case SCARRED_BRAWLER:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_scarred_brawler";
			case HIGHWAYMAN:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_highwayman";
			case ENGINEER:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_engineer";
			case HERMIT:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_yoda";
			case SERPENT_KING:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_serpent_king";
			case ALCHEMIST:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_alchemist";
			case NOOB_HERO:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_noob";
			case MINOTAUR:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_minotaur";
			case PESKY_PIXIE:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_pixie";
			case JELLY_CUBE:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_jellycube";
			case HARE_RAISER:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/Narrator_HareRaiser";
			case SHINY_SPINY:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_geodehedgehog";
			case ORACLE:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_oracle";
			case SOUL_PHOENIX:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_icon_heart_phoenix";
			case EXILED_EMPRESS:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_icon_voodoo_princess";
			case DRAMA_LLAMA:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_icon_drama_llama";
			case BROGUE_ROWMAN:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_icon_brogue_rowman";
			case MASS_DESTRUCTION:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_icon_mass_destruction";
			case TABBIGAIL:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_icon_tabbigail";
			case SEPIA_BROGUE_ROWMAN:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_icon_brogue_rowman_sepia";
			case SEPIA_ELDER_MOHAWK:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_icon_elder_mohawk_sepia";
			case AQUAMANCER:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_icon_water_mage";
			case GATE_KEEPER:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_icon_portal_architect";
			case GRANNY_GARDENER:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_icon_GrannyGardener";
			case SAGE_OF_WISDOM:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_icon_SageOfWisdom";
			case HOLLOW_KING:
				if (!loadDynamicUi("ui/external_narrators.atlas", true)) {
					return "base/narrators/narrator_none";
				}
				return "external_narrators/external_narrators/narrator_hollow_king";
			// NONE returns the blank frame without touching the external atlas.
			case NONE:
				return "base/narrators/narrator_none";
			// Characters with no case of their own still call loadDynamicUi, with the same
			// arguments, before falling back to the blank frame. Removing this call would change
			// when that atlas gets loaded.
			default:
				// Other characters still trigger loading of the external narrator atlas
				loadDynamicUi("ui/external_narrators.atlas", true);
				return "base/narrators/narrator_none";
		}
	}

	private static String getExternalPortraitBorderPath(LootItemKind itemKind) {
		// If the external portrait atlas cannot be loaded, the base frame is returned, because an
		// external border path would not resolve.
		if (!loadDynamicUi("ui/external_portrait.atlas", true)) {
			return "base/hero_portrait/hero_button_frame";
		}

		// A null asset name means this item kind has no external border, so the base frame is
		// used.
		String itemName = ExternalItemAssetStats.getAssetName(itemKind);
		if (itemName != null) {
			return UIAssetHelper.getExternalBorderAssetPath(itemName);
		} else {
			return "base/hero_portrait/hero_button_frame";
		}

	}

	/**
	 * Shared animation delay. Its value is assigned outside this listing.
	 */
	public static final float ANIMATION_DELAY;

}
