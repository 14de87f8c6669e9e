/*
 * Builds a dialog describing one ability of a unit. The top sunken panel holds the ability icon, a
 * subtitle giving either the current skill level or what unlocks the skill, the description, and
 * optional extra text. Below it comes one sunken row for each status effect the skill modifies,
 * then a damage-type row if the unit is RED tier or higher. A small spacer ends the content.
 * Everything is added to the base dialog's contentTable in display order.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.EpicGearSlotWidget;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.StatusEffectType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import java.util.Iterator;

public final class SkillTooltipPanel extends BaseDialog {
    public SkillTooltipPanel(AbilityType aspect, ItemRarity rarity, UnitData data) {
        super(DisplayStringUtil.aspectName(aspect));
        EpicGearSlotWidget aspectIcon = new EpicGearSlotWidget(this.skin, aspect, data);
        aspectIcon.hideOverlay(true);
        String subtitleDisplay;
        // The level is shown only when the skill is available at this rarity and the unit's level
        // is above zero. Otherwise the subtitle says what unlocks the skill.
        if (SkillRegistry.isSkillAvailable(data, rarity) && data.getLevel() > 0) {
            if (AbilityRules.isAscended(data)) {
                // Ascended units show two numbers: the level that getUnascendedLevel computes from
                // the upgrade level and tier, then the raw upgrade level.
                subtitleDisplay = UiResources.SKILL_LEVEL_OF_CAP.format(AbilityRules.getUnascendedLevel(data.getUpgradeLevel(rarity), data.getTier()), data.getUpgradeLevel(rarity));
            } else {
                subtitleDisplay = UiResources.SKILL_LEVEL.format(data.getUpgradeLevel(rarity));
            }
        } else {
            // Red rarity names a tier-1 subclass as its unlock. Gold and every other rarity fall
            // through to the unit rarity that SkillStats maps this rarity to.
            switch (rarity) {
                case RARITY_RED:
                    subtitleDisplay = UiResources.RED_SKILL_UNLOCK.format(DisplayStringUtil.subclassName(Tier.TIER_1));
                    break;
                case RARITY_GOLD:
                default:
                    subtitleDisplay = UiResources.SKILL_UNLOCK.format(DisplayStringUtil.unitRarityName(SkillStats.getTierForRarity(rarity)));
                    break;
            }

        }

        // The color depends only on ascension, so a locked skill on an ascended unit still gets a
        // white subtitle.
        DistanceFieldLabel subtitle = WidgetFactory.contentLabelColored(subtitleDisplay, 14, AbilityRules.isAscended(data) ? "white" : "orange");
        String extraText = DisplayStringUtil.aspectExtra(data, aspect, DisplayStringUtil.getLocale());
        Stack aspectHolder = WidgetFactory.sunkenPanel(this.skin);
        Table topRow = new Table();
        topRow.pad(UiIconPaths.scaleDp(5.0F));
        topRow.add(subtitle).expandX().left();
        topRow.row();
        // The description label gets a fixed width of 58% of screen width instead of expanding.
        topRow.add(WidgetFactory.contentLabelColoredAligned(DisplayStringUtil.aspectDescription(data, aspect), 14, "white", 8)).left().width(UiIconPaths.widthPercent(58.0F));
        // The extra-text row is added only when the text is non-empty, so abilities without it
        // leave no padded blank row.
        if (!extraText.isEmpty()) {
            topRow.row();
            topRow.add(WidgetFactory.contentLabelAligned(extraText, 14, 8)).expandX().fillX().padTop(UiIconPaths.scaleDp(10.0F));
        }

        Table aspectRow = new Table();
        // The icon is pinned to the top so it stays beside the subtitle when the text column grows
        // taller.
        aspectRow.add(aspectIcon).top().size(UiIconPaths.scaleDp(56.0F)).padLeft(UiIconPaths.scaleDp(5.0F)).padTop(UiIconPaths.scaleDp(10.0F));
        aspectRow.add(topRow).expand().fill();
        aspectHolder.add(aspectRow);
        this.contentTable.add(aspectHolder).expandX().fillX().padTop(UiIconPaths.scaleDp(5.0F)).width(UiIconPaths.widthPercent(80.0F));
        // Adds one sunken row per modifier status, each with its buff icon and a bright_blue name
        // before its description. An empty modifier list adds no rows.
        Iterator modType = SkillStats.getModifiers(aspect).iterator();

        while (modType.hasNext()) {
            StatusEffectType status = (StatusEffectType) modType.next();
            Table statusModGroup = new Table();
            statusModGroup.add(new Image(this.skin.getDrawable(UiIconPaths.getBuffIconPath(status)))).size(UiIconPaths.scaleDp(25.0F)).padRight(UiIconPaths.scaleDp(5.0F)).top();
            statusModGroup.add(WidgetFactory.contentLabelAligned(UiResources.COLORED_TITLE_WITH_DESCRIPTION.format("bright_blue", UiIconPaths.getStatusEffectName(status), UiIconPaths.getStatusEffectDescription(status)), 14, 8)).expandX().fillX();
            statusModGroup.pad(UiIconPaths.scaleDp(5.0F));
            Stack statusHolder = WidgetFactory.sunkenPanel(this.skin);
            statusHolder.add(statusModGroup);
            this.contentTable.row();
            this.contentTable.add(statusHolder).padTop(UiIconPaths.scaleDp(10.0F)).expandX().fillX();
        }

        // Both conditions must hold: the unit is at least RED tier, and the skill's effect rule is
        // not DamageType.NONE.
        if (HeroProgression.isAtLeastRarity(data, RarityTier.RED) && SkillStats.getEffectRule(aspect) != DamageType.NONE) {
            Table damageModGroup = new Table();
            damageModGroup.add(new Image(this.skin.getDrawable(UiIconPaths.damageTypeIconPath(aspect)))).size(UiIconPaths.scaleDp(25.0F)).padRight(UiIconPaths.scaleDp(5.0F)).top();
            damageModGroup.add(WidgetFactory.contentLabelAligned(UiResources.COLORED_TITLE_WITH_DESCRIPTION.format("bright_blue", DisplayStringUtil.damageTypeName(aspect), DisplayStringUtil.damageTypeDescription(aspect)), 14, 8)).expandX().fillX();
            damageModGroup.pad(UiIconPaths.scaleDp(5.0F));
            Stack damageHolder = WidgetFactory.sunkenPanel(this.skin);
            damageHolder.add(damageModGroup);
            this.contentTable.row();
            this.contentTable.add(damageHolder).padTop(UiIconPaths.scaleDp(10.0F)).expandX().fillX();
        }

        // A trailing empty cell gives a small gap below the last row.
        this.contentTable.row();
        this.contentTable.add().height(UiIconPaths.scaleDp(5.0F));
    }
}
