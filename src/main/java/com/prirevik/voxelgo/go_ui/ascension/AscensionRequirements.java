/*
 * Builds a dialog that lists every ascension requirement for one unit, one table row per
 * requirement. Each row's text comes from wrapping an ActionError code and its arguments in a
 * ClientErrorException and passing it to AdNetwork.getErrorString with the user's language, so the
 * rows use the same message strings the checks use. The matching AbilityRules check then runs for
 * that row. If the check returns normally, the label is wrapped by underlinedLabel and tinted
 * gray. If it throws ClientErrorException, the plain label is added. Rows appear in this order:
 * stars, rarity, level, gear, four skill rarities, crystals, crystal skill, essence skill,
 * essences, essence rarity.
 */
package com.prirevik.voxelgo.go_ui.ascension;

import app.SupportUtils;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.data.ascension.AscensionStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.errors.ActionError;

import java.util.EnumSet;
import java.util.Iterator;

public final class AscensionRequirements extends BaseDialog {

   // Each requirement check throws when unmet; met requirements are shown grayed out with a badge.
   public AscensionRequirements(UnitData unit) {
      // The title resource is handed to BaseDialog, which owns topTable; the requirement table is
      // nested inside it below the info text.
      super(UiResources.ASCENSION_REQUIREMENTS_TITLE);
      Table requirementsTable = new Table();
      // The info text fills the row horizontally and is at least 75% of the screen wide, which
      // sets the dialog's minimum width.
      this.topTable.add(WidgetFactory.buttonLabelColoredAligned(UiResources.ASCENSION_REQUIREMENTS_INFO, 14, "white", 1)).expandX().fillX().minWidth(UiIconPaths.widthPercent(75.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
      this.topTable.row();
      this.topTable.add(requirementsTable);
      Label headerLabel = WidgetFactory.buttonLabelColored(UiResources.ASCENSION_REQUIREMENTS_HEADER, 16, "white");
      requirementsTable.add(headerLabel).padBottom(UiIconPaths.scaleDp(10.0F));
      // The defaults are set after the header cell is added, so only the requirement rows are
      // left-aligned with 5dp spacing; the header keeps its own padding.
      requirementsTable.defaults().left().space(UiIconPaths.scaleDp(5.0F));
      // This one variable is reassigned for every row; each row builds a fresh Label before its
      // check runs.
      Label requirementLabel = WidgetFactory.buttonLabelColored(AdNetwork.getErrorString(SupportUtils.game.getUser().getLanguage(), new ClientErrorException(ActionError.ASCENSION_STARS_REQ)), 14, "white");
      requirementsTable.row();
      try {
         AbilityRules.checkStarsRequirement(unit);
         // The label is tinted gray after it is wrapped. The color is set on the same Label
         // instance that was passed to underlinedLabel.
         requirementsTable.add(WidgetFactory.underlinedLabel(skin, requirementLabel));
         requirementLabel.setColor(Colors.get("gray"));
      } catch (ClientErrorException e) {
         requirementsTable.add(requirementLabel);
      }

      requirementsTable.row();

      // The rarity name is the one AscensionStats requires, not the unit's own rarity.
      requirementLabel = WidgetFactory.buttonLabelColored(AdNetwork.getErrorString(SupportUtils.game.getUser().getLanguage(), new ClientErrorException(ActionError.ASCENSION_RARITY_REQ, new String[]{DisplayStringUtil.unitRarityName(AscensionStats.getRarityRequired())})), 14, "white");

      try {
         AbilityRules.checkRarityRequirement(unit);
         requirementsTable.add(WidgetFactory.underlinedLabel(skin, requirementLabel));
         requirementLabel.setColor(Colors.get("gray"));
      } catch (ClientErrorException e) {
         requirementsTable.add(requirementLabel);
      }

      requirementsTable.row();

      // The level shown scales with the unit's tier: with getTlRequired() returning 10 and tier 2,
      // the text asks for 10 * (2 + 1) = 30.
      requirementLabel = WidgetFactory.buttonLabelColored(AdNetwork.getErrorString(SupportUtils.game.getUser().getLanguage(), new ClientErrorException(ActionError.ASCENSION_LEVEL_REQ, AscensionStats.getTlRequired() * (unit.getTier() + 1))), 14, "white");

      try {
         AbilityRules.checkLevelRequirement(unit);
         requirementsTable.add(WidgetFactory.underlinedLabel(skin, requirementLabel));
         requirementLabel.setColor(Colors.get("gray"));
      } catch (ClientErrorException e) {
         requirementsTable.add(requirementLabel);
      }

      requirementsTable.row();

      requirementLabel = WidgetFactory.buttonLabelColored(AdNetwork.getErrorString(SupportUtils.game.getUser().getLanguage(), new ClientErrorException(ActionError.ASCENSION_GEAR_REQ)), 14, "white");

      try {
         AbilityRules.checkGearRequirement(unit);
         requirementsTable.add(WidgetFactory.underlinedLabel(skin, requirementLabel));
         requirementLabel.setColor(Colors.get("gray"));
      } catch (ClientErrorException e) {
         requirementsTable.add(requirementLabel);
      }

      requirementsTable.row();

      // EnumSet iterates in the enum's declaration order, not in the order the constants are
      // written here, so that order decides the order of the skill rows.
      EnumSet<ItemRarity> skillRarities = EnumSet.of(ItemRarity.RARITY_WHITE, ItemRarity.RARITY_GREEN, ItemRarity.RARITY_BLUE, ItemRarity.RARITY_PURPLE);
      Iterator<ItemRarity> rarityIterator = skillRarities.iterator();

      while(rarityIterator.hasNext()) {
         ItemRarity rarity = rarityIterator.next();
         // Every skill row uses the same level target as the level row; only the rarity name from
         // SkillStats.getTierForRarity differs between them.
         String[] skillArgs = new String[]{Integer.toString(AscensionStats.getTlRequired() * (unit.getTier() + 1)), DisplayStringUtil.unitRarityName(SkillStats.getTierForRarity(rarity))};
         requirementLabel = WidgetFactory.buttonLabelColored(AdNetwork.getErrorString(SupportUtils.game.getUser().getLanguage(), new ClientErrorException(ActionError.ASCENSION_SKILLS_REQ, skillArgs)), 14, "white");

         try {
            AbilityRules.checkSkillRequirement(unit, rarity);
            requirementsTable.add(WidgetFactory.underlinedLabel(skin, requirementLabel));
            requirementLabel.setColor(Colors.get("gray"));
         } catch (ClientErrorException e) {
            requirementsTable.add(requirementLabel);
         }

         requirementsTable.row();
      }

      requirementLabel = WidgetFactory.buttonLabelColored(AdNetwork.getErrorString(SupportUtils.game.getUser().getLanguage(), new ClientErrorException(ActionError.ASCENSION_CRYSTALS_REQ)), 14, "white");

      try {
         AbilityRules.checkCrystalsRequirement(unit);
         requirementsTable.add(WidgetFactory.underlinedLabel(skin, requirementLabel));
         requirementLabel.setColor(Colors.get("gray"));
      } catch (ClientErrorException e) {
         requirementsTable.add(requirementLabel);
      }

      requirementsTable.row();

      // The skill template is reused with the crystal skill's name in place of a rarity name.
      requirementLabel = WidgetFactory.buttonLabelColored(AdNetwork.getErrorString(SupportUtils.game.getUser().getLanguage(), new ClientErrorException(ActionError.ASCENSION_SKILLS_REQ, new String[]{Integer.toString(AscensionStats.getTlRequired() * (unit.getTier() + 1)), UiResources.CRYSTAL_SKILL.toString()})), 14, "white");

      try {
         AbilityRules.checkCrystalSkillRequirement(unit);
         requirementsTable.add(WidgetFactory.underlinedLabel(skin, requirementLabel));
         requirementLabel.setColor(Colors.get("gray"));
      } catch (ClientErrorException e) {
         requirementsTable.add(requirementLabel);
      }

      requirementsTable.row();

      // Unlike the other skill rows, the essence skill target comes from
      // HeroEssenceHelper.getEssenceTierValue with the required essence tier and the unit's tier,
      // not from the tier-times-level formula.
      requirementLabel = WidgetFactory.buttonLabelColored(AdNetwork.getErrorString(SupportUtils.game.getUser().getLanguage(), new ClientErrorException(ActionError.ASCENSION_SKILLS_REQ, new String[]{Integer.toString(HeroEssenceHelper.getEssenceTierValue(AscensionStats.getEssenceTierRequired(), unit.getTier())), UiResources.ESSENCE_SKILL.toString()})), 14, "white");

      try {
         AbilityRules.checkEssenceSkillRequirement(unit);
         requirementsTable.add(WidgetFactory.underlinedLabel(skin, requirementLabel));
         requirementLabel.setColor(Colors.get("gray"));
      } catch (ClientErrorException e) {
         requirementsTable.add(requirementLabel);
      }

      requirementsTable.row();

      requirementLabel = WidgetFactory.buttonLabelColored(AdNetwork.getErrorString(SupportUtils.game.getUser().getLanguage(), new ClientErrorException(ActionError.ASCENSION_ESSENCES_REQ)), 14, "white");

      try {
         AbilityRules.checkEssencesRequirement(unit);
         requirementsTable.add(WidgetFactory.underlinedLabel(skin, requirementLabel));
         requirementLabel.setColor(Colors.get("gray"));
      } catch (ClientErrorException e) {
         requirementsTable.add(requirementLabel);
      }

      requirementsTable.row();

      // This default essence-rarity text is replaced below when the unit has an essence ascension
      // requirement; in both cases checkEssenceRarityRequirement decides whether the row is
      // grayed.
      Label essenceLabel = WidgetFactory.buttonLabelColored(AdNetwork.getErrorString(SupportUtils.game.getUser().getLanguage(), new ClientErrorException(ActionError.ASCENSION_ESSENCE_RARITY_REQ, new String[]{DisplayStringUtil.unitRarityName(AscensionStats.getEssenceRarityRequired())})), 14, "white");
      if(AbilityRules.hasEssenceAscensionRequirement(unit)) {
         // This argument is the unit's current tier, not tier + 1 as in the level rows.
         String[] tierArgs = new String[]{Integer.toString(unit.getTier())};
         essenceLabel = WidgetFactory.buttonLabelColored(AdNetwork.getErrorString(SupportUtils.game.getUser().getLanguage(), new ClientErrorException(ActionError.ASCENSION_ESSENCE_ASCENSION_REQ, tierArgs)), 14, "white");
      }

      try {
         AbilityRules.checkEssenceRarityRequirement(unit);
         requirementsTable.add(WidgetFactory.underlinedLabel(skin, essenceLabel));
         essenceLabel.setColor(Colors.get("gray"));
      } catch (ClientErrorException e) {
         requirementsTable.add(essenceLabel);
      }

      requirementsTable.row();
   }
}
