/*
 * Builds the hero's skill upgrade view inside a sunken panel. It shows a skill-point row with a
 * regeneration countdown and a buy button, then a damage-type row for heroes at RED rarity or
 * above, then one SkillRow per rarity slot that resolves to a skill. Each rebuild clears and
 * recreates every child. The countdown end, a successful purchase and refresh all call it again
 * with the same hero, so every value is read fresh from the user and the hero each time.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.MessageListener;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class SkillUpgradePanel extends Table {
    private AtlasSkin context;
    /**
     * Package-visible; SkillInfoListener reaches it through the row's panel to open the
     * skill-detail tab.
     */
    MessageListener screen;
    private Table contentTable;

    public SkillUpgradePanel(AtlasSkin sk, MessageListener scr) {
        this.context = sk;
        this.screen = scr;
        this.contentTable = new Table();
    }

    final void rebuild(final UnitData hero) {
        // Clearing all children first lets repeated calls replace the previous layout instead of
        // appending to it.
        this.clearChildren();
        Table innerBox = new Table();
        innerBox.defaults().pad(UiIconPaths.scaleDp(5.0F));

        // Resource row
        int maxSkillPts = (int)ResourceHelper.getResourceCap(ResourceType.SKILL_POINTS, SupportUtils.game.getUser());
        CountdownLabel cd = WidgetFactory.counterLabel(
            ResourceHelper.getNextGenerationTime(ResourceType.SKILL_POINTS, SupportUtils.game.getUser()),
            LabelStyleType.Content, 14, "white");
        cd.setDecimalPlaces(2);
        // The refresh listener is set only below the cap; at or above it, the countdown ending
        // triggers no rebuild.
        if (SupportUtils.game.getUser().getResource(ResourceType.SKILL_POINTS) < maxSkillPts) {
            cd.setListener(new SkillPointsRefreshCallback(this, hero));
        }

        DistanceFieldLabel label = WidgetFactory.headingLabelSized(UiResources.skillPointsTitle, 14);
        Table wrapper = new Table();
        wrapper.add(label).padRight(UiIconPaths.scaleDp(3.0F));
        wrapper.add(cd);
        // Example with a cap of 10: at 10 points the countdown wrapper and buy button are both
        // hidden; at 4 the wrapper shows and the buy button stays hidden; at 0 both show.
        wrapper.setVisible(
            SupportUtils.game.getUser().getResource(ResourceType.SKILL_POINTS) < maxSkillPts);

        Button buyBtn = WidgetFactory.pillButtonSized(this.context, UiResources.buySkillPointsText,
            12, StandardButtonStyle.GREEN);
        buyBtn.setVisible(SupportUtils.game.getUser().getResource(ResourceType.SKILL_POINTS) <= 0);
        buyBtn.addListener(new BuySkillPointsListener(this, hero));

        Table resourceRow = new Table();
        Table barWrapper = new Table();
        barWrapper.add(new ResourceBar(this.context, ResourceType.SKILL_POINTS, false))
            .width(UiIconPaths.scaleDp(100.0F)).left().padLeft(UiIconPaths.scaleDp(0.0F));
        // uniformX gives the bar cell and the buy-button cell the same width, while the expanding
        // wrapper takes the remaining space.
        resourceRow.add(barWrapper).uniformX().top();
        resourceRow.add(wrapper).expand().top().left().padTop(UiIconPaths.scaleDp(5.0F));
        resourceRow.add(buyBtn).uniformX();
        innerBox.add(resourceRow).expandX().fillX();
        innerBox.row();

        // Damage type info for red-tier heroes
        if (HeroProgression.isAtLeastRarity(hero, RarityTier.RED)) {
            AbilityType dmgType = UnitStats.getPrimarySkill(hero.getUnitType());
            Table typeInfoRow = new Table();
            BorderedIconWidget dmgIcon = new BorderedIconWidget(this.context,
                UiIconPaths.damageTypeIconPath(dmgType),
                DisplayStringUtil.damageTypeName(dmgType),
                DisplayStringUtil.damageTypeDescription(dmgType));
            Table dmgLabelWrapper = new Table();
            dmgLabelWrapper.add(WidgetFactory.buttonLabelAligned(
                UiResources.damageTypeLabelFormat.format(DisplayStringUtil.damageTypeName(dmgType)), 8))
                .expandX().fillX();
            typeInfoRow.add(dmgIcon).size(UiIconPaths.scaleDp(50.0F)).padRight(UiIconPaths.scaleDp(5.0F));
            typeInfoRow.add(dmgLabelWrapper).expandX().fillX().left();
            innerBox.add(typeInfoRow).expandX().fillX();
            innerBox.row();
            innerBox.add(WidgetFactory.horizontalDivider(this.context)).expandX();
            innerBox.row();
        }

        // Skill rows for each rarity
        boolean firstRow = true;
        for (ItemRarity r : ItemRarity.getValues()) {
            // NONE and LEGENDARY_GEAR never get a skill row; every other rarity is tried in
            // getValues order.
            if (r == ItemRarity.NONE || r == ItemRarity.LEGENDARY_GEAR) continue;
            AbilityType skillType = SkillStats.getSkillByRarity(hero.getUnitType(), r);

            // Handle essence-based skill subtype overrides
            if (r == ItemRarity.RARITY_RED) {
                skillType = SkillRegistry.toSkillType(hero.getFaction());
                if (HeroEssenceHelper.hasRarityRed14(hero) && skillType == AbilityType.DEFAULT) {
                    skillType = SkillRegistry.toSkillType(HeroEssenceHelper.getDefaultSubclass(hero.getUnitType()));
                }
            }
            // The gold slot exists only for heroes passing hasRarityRed14, using the opposite
            // subclass or else the default paired one; for other heroes it is forced to DEFAULT
            // and dropped below.
            if (r == ItemRarity.RARITY_GOLD) {
                if (HeroEssenceHelper.hasRarityRed14(hero)) {
                    skillType = SkillRegistry.toSkillType(HeroEssenceHelper.getOppositeSubclass(hero.getFaction()));
                    if (HeroEssenceHelper.hasRarityRed14(hero) && skillType == AbilityType.DEFAULT) {
                        skillType = SkillRegistry.toSkillType(HeroEssenceHelper.getDefaultPairedSubclass(hero.getUnitType()));
                    }
                } else {
                    skillType = AbilityType.DEFAULT;
                }
            }

            // Any slot that resolves to DEFAULT gets no row and no divider.
            if (skillType == AbilityType.DEFAULT) continue;

            // Dividers go only between rows, so none comes before the first visible skill row.
            if (!firstRow) {
                innerBox.add(WidgetFactory.horizontalDivider(this.context)).expandX();
                innerBox.row();
            }
            firstRow = false;

            innerBox.add(new SkillRow(this, this.context, skillType, r, hero)).expandX().fillX();
            innerBox.row();
        }

        Stack panel = WidgetFactory.sunkenPanel(this.context);
        panel.add(innerBox);
        // Defaults are set before the panel is added so that the spacing and fill apply to its
        // cell.
        this.defaults().space(UiIconPaths.scaleDp(15.0F)).expandX().fillX();
        this.add(panel).padTop(UiIconPaths.scaleDp(10.0F));
    }

    /**
     * Public entry point; it rebuilds the whole panel from scratch for the given hero.
     */
    public final void refresh(final UnitData hero) {
        this.rebuild(hero);
    }
}
