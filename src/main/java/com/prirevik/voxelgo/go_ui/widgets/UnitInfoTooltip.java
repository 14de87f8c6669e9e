/*
 * Builds a hover tooltip describing one hero unit, with all of its content assembled once in the
 * constructor into the inherited contentTable. The tooltip has three stacked parts. The header
 * shows the portrait, level, aspect group and power. The skills grid has rows for skills,
 * equipment, epic gear crystals and faction essence bonuses. The aspect section shows the cosmetic
 * description and its collection or set bonuses. getGearBonuses feeds the epic gear row with an
 * ordered rank-to-bonus map, and isShowAbove picks which side of the anchor the tooltip opens on.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static com.prirevik.voxelgo.go_ui.UiIconPaths.formatCompact;
import static com.prirevik.voxelgo.go_ui.UiIconPaths.scaleDp;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.CosmeticSets;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.essence.HeroEssenceStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.ClientStateData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import app.SupportUtils;

public final class UnitInfoTooltip extends InfoWidget {

	/**
	 * Takes the unit from the portrait and passes a fresh empty list as quest progress, which is
	 * then used for the collection and set bonus checks in the aspect section.
	 */
	public UnitInfoTooltip(AtlasSkin skin, HeroPortrait btn) {
		this(skin, btn.getHero(), new ArrayList<>());
	}

	public UnitInfoTooltip(AtlasSkin skin, HeroPortrait btn, List<Integer> equipmentQuestProgress) {
		this(skin, btn.getHero(), equipmentQuestProgress);
	}

	/**
	 * Both public constructors funnel here. The early returns for a null unit or a DEFAULT unit
	 * type happen after super, so the widget exists but its contentTable stays empty.
	 */
	private UnitInfoTooltip(AtlasSkin skin, UnitData unitData, List<Integer> equipmentQuestProgress) {
		super(skin, true);
		if (unitData == null) {
			return;
		}

		// No unit type to show
		if (unitData.getUnitType() == UnitType.DEFAULT) {
			return;
		}

		// This one power type drives the aspect label text, its colour style and the header icon
		// on the right.
		PowerType powerType = UnitStats.getUnitGroup(unitData.getUnitType());

		// Head/Info
		HeroPortrait head = new HeroPortrait(skin);
		head.setHero(unitData, BattleMode.DEFAULT, false);

		Table headTable = new Table();
		Table headRing = new Table();
		headRing.add(head).size(scaleDp(45));

		Table headInfo = new Table();
		Table lineOne = new Table();

		// Ascended units show the prefix and a current/max pair from the ascension cap; all others
		// show only the scaled level.
		if (AbilityRules.isAscended(unitData)) {
			lineOne.add(WidgetFactory.defaultLabel(UiResources.ascendedPrefix + " " + UiResources.levelCapFormat.format(unitData.getLevelScaled(true), AbilityRules.getAscensionMaxLevel(unitData)))).padRight(scaleDp(4));
		} else {
			lineOne.add(WidgetFactory.defaultLabel(UiResources.levelFormat.format(DisplayStringUtil.formatInt(unitData.getLevelScaled(true))))).padRight(scaleDp(4));
		}

		CharSequence groupName = UiIconPaths.getAspectLabel(powerType);
		String labelStyle = "white";
		// Only the three listed power types change the style, and any other value keeps "white".
		// For example, FURY selects "red".
		switch (powerType) {
			case FINESSE:
				labelStyle = "button_blue";
				break;
			case FOCUS:
				labelStyle = "green";
				break;
			case FURY:
				labelStyle = "red";
				break;
		}

		// Header info lays out as three rows: the unit name spanning two columns, then the level
		// and group line, then power.
		lineOne.add(WidgetFactory.contentLabelColored(groupName, 12, labelStyle)).expandX().left();
		headInfo.add(WidgetFactory.headingLabelSized(DisplayStringUtil.unitName(unitData.getUnitType()), 14)).colspan(2).expandX().left();
		headInfo.row();
		headInfo.add(lineOne).expandX().left();

		headInfo.row();
		headInfo.add(WidgetFactory.defaultLabel(UiResources.powerFormat.format(DisplayStringUtil.formatInt(unitData.getPower())))).padRight(scaleDp(4)).expandX().left();

		// The header row has three cells: the 45dp portrait, the expanding info column, and the
		// 35dp aspect icon pinned to the top right.
		headTable.add(headRing).left();
		headTable.add(headInfo).expandX().left().padBottom(scaleDp(3));

		Image groupImage = new Image(skin.getDrawable(UiIconPaths.getAspectIconPath(powerType)));
		headTable.add(groupImage).size(scaleDp(35)).right().top();

		// Skills
		Table skills = new Table();
		skills.add(WidgetFactory.headingLabelSized(UiResources.skillsLabel, 14));
		// Units at RED rarity or above get their ascended skill icon first, ahead of the
		// per-rarity skill slots.
		if (HeroProgression.isAtLeastRarity(unitData, RarityTier.RED)) {
			AbilityType ascendedSkill = UnitStats.getAscendedSkill(unitData.getUnitType());
			skills.add(new Image(skin.getDrawable(UiIconPaths.getSkillPath(skin, ascendedSkill)))).size(scaleDp(30)).space(scaleDp(5));
		}
		// Four rarities never produce a skill slot. For RARITY_RED, the unit-type lookup is
		// replaced by the faction's skill. A DEFAULT skill from either source adds no cell.
		for (ItemRarity rarity : ItemRarity.getValues()) {
			switch (rarity) {
				case NONE:
				case RARITY_GOLD:
				case LEGENDARY:
				case LEGENDARY_GEAR:
					continue;
				default:
					break;
			}

			AbilityType asending = SkillStats.getSkillByRarity(unitData.getUnitType(), rarity);
			if (rarity == ItemRarity.RARITY_RED) {
				asending = SkillRegistry.toSkillType(unitData.getFaction());
			}
			if (asending != AbilityType.DEFAULT) {
				EpicGearSlotWidget epicSlot = new EpicGearSlotWidget(skin, asending, unitData);
				// The level badge appears only for skills at level 1 or more. Ascended units get
				// two lines: the level mapped back through the tier, then the raw level tagged as
				// ascended.
				if (unitData.getSkillLevel(asending) > 0) {
					Table levelTable = new Table();
					if (AbilityRules.isAscended(unitData)) {
						int unascendedLevel = AbilityRules.getUnascendedLevel(unitData.getSkillLevel(asending), unitData.getTier());
						levelTable.add(WidgetFactory.headingLabelSized(formatCompact(unascendedLevel), 10)).right();
						levelTable.row();
						levelTable.add(WidgetFactory.headingLabelSized("[ascended](" + formatCompact(unitData.getSkillLevel(asending)) + ")" , 10)).right();
					} else {
						levelTable.add(WidgetFactory.headingLabelSized(formatCompact(unitData.getSkillLevel(asending)), 10));
					}
					epicSlot.add(new Container(levelTable).bottom().right());
				}
				// The slot is highlighted when the unit has no upgrade level above zero for that
				// rarity.
				epicSlot.setHighlighted(unitData.getUpgradeLevel(rarity) <= 0);
				skills.add(epicSlot).size(scaleDp(30)).space(scaleDp(5));
			}
		}

		// Equipment
		skills.row();
		// The equipment row has one cell per cached slot. When a slot has no client state, the
		// unit type's default gear for its rarity and slot is shown grayed; otherwise the slot's
		// InfoPanel is shown.
		skills.add(WidgetFactory.headingLabelSized(UiResources.equipmentLabel, 14));
		for (SlotNumber slot : SlotNumber.cachedValues()) {
			LootItemKind item = UnitStats.getGearStat(unitData.getUnitType(), unitData.getRarity(), slot);
			ClientStateData skillInfo = unitData.getSkillSlot(slot);
			ItemSlot2 itemSlot;
			if (skillInfo == null) {
				itemSlot = new ItemSlot2(skin, item);
				itemSlot.setGrayed(true);
			} else {
				itemSlot = new InfoPanel(skin, skillInfo);
			}
			skills.add(itemSlot).size(scaleDp(30)).space(scaleDp(5));
		}

		// Epic Gear
		if (unitData.getItem(BaseIndex.ONE) != null) {
			// The epic gear row is added only when the unit holds an item at BaseIndex.ONE.
			skills.row();
			skills.add(WidgetFactory.headingLabelSized(UiResources.epicGearLabel, 14));
			skills.add(new EpicGearWidget(skin, unitData)).size(scaleDp(30)).space(scaleDp(5));

			// Iteration follows the LinkedHashMap insertion order, so crystals appear in rank
			// order.
			Map<GearRank, BonusType> bonusGear = getGearBonuses(unitData);
			for (Map.Entry<GearRank, BonusType> e : bonusGear.entrySet()) {
				GearRank rank = e.getKey();
				BonusType type = e.getValue();

				Stack container = new Stack();
				Table ring = new Table();
				// Each bonus type maps to one 35dp crystal drawable. A null type still adds an
				// empty Stack, so the row keeps one cell per rank.
				if(type != null) {
					switch (type) {
					case ATTACK_BONUS:
						ring.add(new Image(context.getDrawable("base/epic_alchemist/red_100"))).size(scaleDp(35));
						container.add(ring);
						break;
					case HEALTH_BONUS:
						ring.add(new Image(context.getDrawable("base/epic_alchemist/blue_100"))).size(scaleDp(35));
						container.add(ring);
						break;
					case ASPECT_BONUS:
						ring.add(new Image(context.getDrawable("base/epic_alchemist/purple_100"))).size(scaleDp(35));
						container.add(ring);
						break;
					case DEFAULT:
						ring.add(new Image(context.getDrawable("base/epic_alchemist/empty_crystal_big"))).size(scaleDp(35));
						container.add(ring);
					default:						
						break;
					}
				}
				skills.add(container);
			}
		}

		// Essence
		if (HeroProgression.isAtLeastRarity(unitData, RarityTier.RED)) {
			// Essence needs RED rarity or above and a faction that is neither null nor DEFAULT.
			if (unitData.getFaction() != null && unitData.getFaction() != HeroClass.DEFAULT) {

				skills.row();
				skills.add(WidgetFactory.headingLabelSized(UiResources.essenceLabel, 14));
				Tier essenceTier = HeroEssenceHelper.getCompletedTier(unitData, unitData.getFaction());
				AbilityType factionSkill = SkillRegistry.toSkillType(unitData.getFaction());
				// The faction skill slot is highlighted when no essence is owned for the faction.
				// Its badge shows the RARITY_RED upgrade level, and only when that level is above
				// zero.
				if (factionSkill != AbilityType.DEFAULT) {
					EpicGearSlotWidget essenceSlot = new EpicGearSlotWidget(skin, factionSkill, unitData);
					skills.add(essenceSlot).size(scaleDp(30)).pad(scaleDp(5));
					essenceSlot.setHighlighted(!HeroEssenceHelper.hasAnyEssence(unitData, unitData.getFaction()));

					int epicLevel = unitData.getUpgradeLevel(ItemRarity.RARITY_RED);
					if (epicLevel > 0) {
						essenceSlot.add(new Container(WidgetFactory.headingLabelSized(formatCompact(epicLevel), 10)).bottom().right());
					}
				}

				Table essenceTable = new Table();
				essenceTable.defaults().expandX().left();
				// The subclass name line appears only once some tier is completed, meaning the
				// tier is anything other than NONE.
				if (essenceTier != Tier.NONE) {
					essenceTable.add(WidgetFactory.contentLabelSized(DisplayStringUtil.subclassName(essenceTier), 12));
					essenceTable.row();
				}

				HeroClass heroClass = unitData.getFaction();

				// Find which roles the owned essences grant
				boolean useTank = false;
				boolean useDamage = false;
				boolean useSupport = false;
				boolean useSupportBonusB = false;
				boolean useSupportBonusC = false;
				boolean useSupportBonusD = false;

				// Scans every tier except NONE and every essence constant. Only owned entries,
				// those with a non-null faction effect, are counted, and each one's slot role
				// switches its flags on. A SUPPORT slot turns on useSupport and all three support
				// bonus flags, B, C and D. Flags are only ever set, never cleared.
				for (Tier tier : Tier.values()) {
					if (tier == Tier.NONE) {
						continue;
					}
					for (EssenceTier essence : EssenceTier.getConstants()) {
						if (unitData.getFactionEffect(heroClass, tier, essence) == null) {
							continue;
						}

						if (HeroEssenceStats.getSlotType(unitData.getUnitType(), heroClass, tier, essence) == HeroRole.TANK) {
							useTank = true;
						}

						useDamage = HeroEssenceStats.getSlotType(unitData.getUnitType(), heroClass, tier, essence) == HeroRole.DAMAGE || useDamage;

						if (HeroEssenceStats.getSlotType(unitData.getUnitType(), heroClass, tier, essence) == HeroRole.SUPPORT) {
							useSupport = true;
							useSupportBonusC = useSupportBonusD = true;
						}

						if (HeroEssenceStats.getSlotType(unitData.getUnitType(), heroClass, tier, essence) == HeroRole.SUPPORT) {
							useSupportBonusB = true;
						}
					}
				}

				// Store values
				float tankBonus = HeroEssenceHelper.getEssenceBaseStat(unitData, unitData.getFaction(), HeroRole.TANK);
				float damageBonus = HeroEssenceHelper.getEssenceBaseStat(unitData, unitData.getFaction(), HeroRole.DAMAGE);
				float supportBonus = HeroEssenceHelper.getEssenceBaseStat(unitData, unitData.getFaction(), HeroRole.SUPPORT);

				// The three support percentages come from the level, secondary and tertiary stat
				// lookups, paired with flags B, C and D in that order.
				float supportPercentBonusB = HeroEssenceHelper.getEssenceLevelStat(unitData, unitData.getFaction(), HeroRole.SUPPORT);
				float supportPercentBonusC = HeroEssenceHelper.getEssenceSecondaryStat(unitData, unitData.getFaction(), HeroRole.SUPPORT);
				float supportPercentBonusD = HeroEssenceHelper.getEssenceTertiaryStat(unitData, unitData.getFaction(), HeroRole.SUPPORT);

				// Determine which ones to actually use

				//Tank
				if (tankBonus > 0 && useTank) {
					// A line shows only when the value is positive and the role was found. For
					// example, a tank bonus of 0 hides the line even if useTank is true.
					essenceTable.add(WidgetFactory.contentLabelSized("+" + UiResources.tankBonusFormat.format(DisplayStringUtil.formatFloat(tankBonus)), 12)).padRight(scaleDp(5));
				}
				// The row break is unconditional, so a hidden tank or damage line still leaves an
				// empty row.
				essenceTable.row();

				//Damage
				if (damageBonus > 0 && useDamage) {
					essenceTable.add(WidgetFactory.contentLabelSized("+" + UiResources.damageBonusFormat.format(DisplayStringUtil.formatFloat(damageBonus)), 12)).padRight(scaleDp(5));
				}
				essenceTable.row();

				//Support
				if (supportBonus > 0 && useSupport) {
					essenceTable.add(WidgetFactory.contentLabelSized("+" + UiResources.supportBonusFormat.format(DisplayStringUtil.formatFloat(supportBonus)), 12)).padRight(scaleDp(5));
				}
				// Each percentage gets its own row, placed in the order B, D, C, not
				// alphabetically.
				if (supportPercentBonusB > 0 && useSupportBonusB) {
					essenceTable.row();
					essenceTable.add(WidgetFactory.defaultLabel(UiIconPaths.percentText(HeroRole.SUPPORT, supportPercentBonusB))).left();
				}
				if (supportPercentBonusD > 0 && useSupportBonusD) {
					essenceTable.row();
					essenceTable.add(WidgetFactory.defaultLabel(UiIconPaths.percentIconText(HeroRole.SUPPORT, supportPercentBonusD))).left();
				}
				if (supportPercentBonusC > 0 && useSupportBonusC) {
					essenceTable.row();
					essenceTable.add(WidgetFactory.defaultLabel(UiIconPaths.percentBonusText(HeroRole.SUPPORT, supportPercentBonusC))).left();
				}

				// colspan 10 lets the essence text stretch across the columns used by the slot
				// cells above it.
				skills.add(essenceTable).left().colspan(10);
			}
		}

		// Aspect
		Table aspect = new Table();
		// A DEFAULT (empty) equipment kind leaves the aspect table empty but still added.
		if (unitData.getEquipment() != LootItemKind.DEFAULT) {
			aspect.add(WidgetFactory.headingLabelSized(UiResources.aspectLabel, 12)).left();
			// A DEFAULT cosmetic type leaves only the heading, with no description and no bonus
			// rows.
			AbilityType aspectSkill = CosmeticSets.getCosmeticType(unitData.getEquipment());
			if (aspectSkill != AbilityType.DEFAULT) {
				aspect.add(WidgetFactory.contentLabelSized(DisplayStringUtil.aspectDescription(unitData, aspectSkill), 12)).padLeft(scaleDp(5)).expandX().left();
				// Only quests of type COLLECTION add a row, and every other quest type adds
				// nothing. One row is added for each matching quest id returned by the filter.
				for (Integer questID : CosmeticSets.filterCosmeticsForItem(unitData.getEquipment(), equipmentQuestProgress)) {
					switch (QuestStats.getQuestType(questID)) {
					case COLLECTION:
						aspect.row();
						aspect.add(WidgetFactory.headingLabelSized(UiResources.collectionBonusFormat.format(""), 12)).left();
						aspect.add(WidgetFactory.contentLabelSized(UiIconPaths.cosmeticBaseText(aspectSkill), 12)).padLeft(scaleDp(5)).expandX().left();
						break;
					}
				}
				// The set bonus row is independent of the collection rows and is added once when
				// the equipment matches a set item in the progress list.
				if (CosmeticSets.containsSetItem(unitData.getEquipment(), equipmentQuestProgress)) {
					aspect.row();
					aspect.add(WidgetFactory.headingLabelSized(UiResources.setBonusFormat.format(""), 12)).left();
					aspect.add(WidgetFactory.contentLabelSized(UiIconPaths.cosmeticBonusText(aspectSkill), 12)).padLeft(scaleDp(5)).expandX().left();
				}
			}
		}

		// contentTable gets three rows, header, skills and aspect, with 10dp of padding on each
		// side.
		this.contentTable.padLeft(scaleDp(10)).padRight(scaleDp(10));
		this.contentTable.add(headTable).expandX().fillX();
		this.contentTable.row();
		this.contentTable.add(skills).left();
		this.contentTable.row();
		this.contentTable.add(aspect).left().padTop(scaleDp(5));
	}

	/**
	 * Middle is half the stage height. With a stage of 800, middle is 400. A y of 500 with a
	 * 60-high anchor gives 440 > 400, which returns true.
	 */
	@Override
	protected final boolean isShowAbove() {
		float middle = SupportUtils.game.screenManager.getStage().getHeight() / 2;
		return this.infoPosition.y - this.getAnchorActor().getHeight() > middle;
	}

	// Bonus type of each epic gear rank
	private static Map<GearRank, BonusType> getGearBonuses(UnitData d) {
		// Takes the first getEpicStars ranks by declaration order. For example, 3 stars gives the
		// first three GearRank constants. Zero stars yields an empty map and no crystals. The star
		// count must not exceed the number of GearRank constants, or values()[i] throws.
		Map<GearRank, BonusType> bonuses = new LinkedHashMap<>();
		for (int i = 0; i < ContentHelper.getContentStats().getEpicStars(); ++i) {
			GearRank rank = GearRank.values()[i];
			bonuses.put(rank, d.getItemStat(BaseIndex.ONE, rank));
		}
		return bonuses;
	}

}
