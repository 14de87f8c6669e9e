/*
 * Builds one row of the skill upgrade panel for a single rarity slot. The row holds a tappable
 * skill icon and the skill name with a level or unlock subtitle. Once the hero is above level 0
 * and the skill is unlocked, it also gets a level-up button plus either a max-level-up button or
 * an arrow button wired to RarityUpgradeListener. Labels, costs and colours are computed from the
 * hero's upgrade level, tier and the user's resources at build time. levelUpSkill sends the
 * upgrade request with a stats snapshot taken beforehand.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillRegistry;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.SkillTextFormatter2;
import com.prirevik.voxelgo.util.AbilityValues;
import com.prirevik.voxelgo.errors.ActionError;

final class SkillRow extends Stack {
    /**
     * Package-visible so that listeners built with this row can reach the panel; SkillInfoListener
     * goes through it to the panel's screen.
     */
    final SkillUpgradePanel panel;

    public SkillRow(final SkillUpgradePanel pn, final AtlasSkin sk,
                    final AbilityType abilityType, final ItemRarity rarityTier, final UnitData hero) {
        this.panel = pn;
        // Together with hero level, this decides the name colour, which subtitle is shown and
        // whether any upgrade buttons appear.
        boolean skillUnlocked = SkillRegistry.isSkillAvailable(hero, rarityTier);

        // Subtitle: the skill's upgrade level, or the tier at which it unlocks
        CharSequence subtitle;
        // Unlocked skills on a hero above level 0 show their level. Ascended heroes show the
        // ascended level, derived from upgrade level and tier, next to the raw upgrade level;
        // other heroes show only the raw level.
        if (skillUnlocked && hero.getLevel() > 0) {
            if (AbilityRules.isAscended(hero)) {
                subtitle = UiResources.upgradeLevelFormat.format(
                    AbilityRules.getAscendedSkillLevel(hero.getUpgradeLevel(rarityTier), hero.getTier()),
                    hero.getUpgradeLevel(rarityTier));
            } else {
                subtitle = UiResources.skillLevelFormat.format(hero.getUpgradeLevel(rarityTier));
            }
        } else if (HeroEssenceHelper.isRarityColorSlot(rarityTier)) {
            subtitle = UiResources.essenceUnlockFormat.format(DisplayStringUtil.subclassName(Tier.TIER_1)).toString();
        } else {
            subtitle = UiResources.tierUnlockFormat.format(DisplayStringUtil.unitRarityName(SkillStats.getTierForRarity(rarityTier)));
        }

        // The subtitle is white on ascended heroes and orange otherwise, whatever the lock state.
        DistanceFieldLabel subtitleLabel = WidgetFactory.contentLabelColored(subtitle, 14,
            AbilityRules.isAscended(hero) ? "white" : "orange");

        // Skill name
        Table nameSection = new Table();
        // The DEFAULT ability in a rarity-colour slot gets the generic default name; every other
        // ability uses its aspect name.
        String name = (abilityType == AbilityType.DEFAULT && HeroEssenceHelper.isRarityColorSlot(rarityTier))
            ? UiResources.defaultSkillName.toString()
            : DisplayStringUtil.aspectName(abilityType);
        Label nameLabel = WidgetFactory.buttonLabelColored(name, 16, skillUnlocked ? "white" : "gray");
        nameLabel.setEllipsis(true);
        nameLabel.setAlignment(Align.left);
        // The name spans both columns so the subtitle, and the view button or the button row, sit
        // in the second row beneath it.
        nameSection.add(nameLabel).expandX().fillX().colspan(2);
        nameSection.row();
        nameSection.add(subtitleLabel).top();

        // "View" button for essence-eligible skills that are locked
        if (HeroEssenceHelper.hasRarityRed14(hero) && !skillUnlocked) {
            Button viewBtn = WidgetFactory.pillButtonStyled(sk, "", StandardButtonStyle.BLUE);
            viewBtn.clearChildren();
            viewBtn.add(new Image(sk.getDrawable("common/common/arrow_right_white"), Scaling.fit))
                .size(UiIconPaths.scaleDp(35.0F), UiIconPaths.scaleDp(20.0F));
            viewBtn.addListener(new SkillInfoListener(this, pn, hero, rarityTier));
            nameSection.add(viewBtn);
        }

        boolean canUpgrade = hero.getLevel() > 0 && skillUnlocked;
        EpicGearSlotWidget slot = new EpicGearSlotWidget(sk, abilityType, hero);
        // The slot is highlighted whenever the skill cannot be upgraded, and always for the gold
        // slot.
        slot.setHighlighted(!canUpgrade || rarityTier == ItemRarity.RARITY_GOLD);
        BounceStack slotStack = new BounceStack();
        slotStack.add(slot);
        // Taps on the icon go to OpenDialogListener whatever canUpgrade is.
        slotStack.addListener(new OpenDialogListener(this, pn, abilityType, rarityTier, hero));

        Table row = new Table();
        row.add(slotStack).size(UiIconPaths.scaleDp(50.0F)).padRight(UiIconPaths.scaleDp(5.0F)).top();
        row.add(nameSection).expandX().fillX().left().top();

        // Upgrade controls appear only for unlocked skills on a hero above level 0; otherwise the
        // row is just the icon, name and subtitle.
        if (canUpgrade) {
            // Determine upgrade buttons
            boolean canAffordUpgrade = HeroProgression.checkSkillUpgrade(hero, rarityTier, SupportUtils.game.getUser(), 1) == null
                && SupportUtils.game.getUser().getResource(ResourceType.SKILL_POINTS) > 0L;

            boolean fullyUpgraded;
            // The red slot is capped at the essence value of the completed tier for the hero's
            // faction, or of the highest attachable tier once the hero is ascended, evaluated at
            // the hero's tier.
            if (rarityTier == ItemRarity.RARITY_RED) {
                Tier currentEssenceTier = HeroEssenceHelper.getCompletedTier(hero, hero.getFaction());
                Tier effectiveTier = AbilityRules.isAscended(hero)
                    ? HeroEssenceHelper.getMaxAttachableTier(hero, hero.getFaction())
                    : currentEssenceTier;
                fullyUpgraded = hero.getUpgradeLevel(rarityTier)
                    >= HeroEssenceHelper.getEssenceTierValue(effectiveTier, hero.getTier());
            } else if (rarityTier == ItemRarity.RARITY_GOLD) {
                Tier goldEssenceTier = HeroEssenceHelper.getCompletedTier(hero,
                    HeroEssenceHelper.getOppositeSubclass(hero.getFaction()));
                Tier effectiveGoldTier = AbilityRules.isAscended(hero)
                    ? HeroEssenceHelper.getMaxAttachableTier(hero, HeroEssenceHelper.getOppositeSubclass(hero.getFaction()))
                    : goldEssenceTier;
                fullyUpgraded = hero.getUpgradeLevel(rarityTier)
                    >= HeroEssenceHelper.getEssenceTierValue(effectiveGoldTier, hero.getTier());
            } else {
                // Other slots count as maxed only when the upgrade level has reached the hero
                // level and the hero's scaled level is at the global maximum.
                fullyUpgraded = hero.getUpgradeLevel(rarityTier) >= hero.getLevel()
                    && hero.getLevelScaled(true) >= UnitStats.getGlobalMaxLevel();
            }

            // Costs and reachability are based on this ascended level, not on the raw upgrade
            // level.
            int effectiveLevel = AbilityRules.getAscendedSkillLevel(hero.getUpgradeLevel(rarityTier), hero.getTier());

            // Single upgrade button
            Button upgradeBtn;
            if (fullyUpgraded) {
                upgradeBtn = WidgetFactory.pillButtonStyled(sk, UiResources.maxedOutText, StandardButtonStyle.GRAY);
            } else {
                // This is the gold price of exactly one level starting from effectiveLevel.
                long cost = SkillStats.getTotalCost(rarityTier, effectiveLevel, 1, hero.getTier());
                upgradeBtn = WidgetFactory.resourceRewardButton(sk, UiResources.levelUpText,
                    ResourceType.GOLD, cost,
                    canAffordUpgrade ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY);
            }
            upgradeBtn.addListener(new UpgradeListener(this, pn, abilityType, hero, rarityTier));

            // Max upgrade button
            int maxReachable = Math.min(hero.getLevelScaled(true),
                HeroProgression.getSkillLevelReachable(SupportUtils.game.getUser(), hero, rarityTier));
            // maxReachable is the lower of the hero's scaled level and the level the user can
            // reach for this slot. For example, effectiveLevel 10 and maxReachable 15 give
            // canUpgradeMore true and a cost covering 5 levels from 10.
            boolean canUpgradeMore = maxReachable > effectiveLevel;
            Button maxUpgradeBtn = WidgetFactory.resourceRewardButton(sk, UiResources.levelUpMaxText,
                ResourceType.GOLD,
                SkillStats.getTotalCost(rarityTier, effectiveLevel, maxReachable - effectiveLevel, hero.getTier()),
                canAffordUpgrade && canUpgradeMore ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY);
            // Maxed skills swap in a gray maxed-out button. When nothing beyond the current level
            // is reachable, the max button instead shows the single-level cost, and it is gray
            // because canUpgradeMore is false.
            if (fullyUpgraded) {
                maxUpgradeBtn = WidgetFactory.pillButtonStyled(sk, UiResources.maxedOutText, StandardButtonStyle.GRAY);
            } else if (!canUpgradeMore) {
                maxUpgradeBtn = WidgetFactory.resourceRewardButton(sk, UiResources.levelUpMaxText,
                    ResourceType.GOLD,
                    SkillStats.getTotalCost(rarityTier, effectiveLevel, 1, hero.getTier()),
                    canAffordUpgrade && canUpgradeMore ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY);
            }
            // The listener receives canUpgradeMore, maxReachable and effectiveLevel as computed
            // here, so they reflect the state when the row was built.
            maxUpgradeBtn.addListener(new SkillUpgradeListener(this, pn, canUpgradeMore, abilityType, hero, rarityTier, maxReachable, effectiveLevel));

            if (rarityTier == ItemRarity.RARITY_WHITE) {
                // The white slot's level-up button is the tutorial target for the skill level-up
                // step.
                upgradeBtn.setTutorialName(TutorialTarget.HERO_DETAIL_SKILL_LEVEL_UP_BUTTON.name());
            }

            Table buttonRow = new Table();
            buttonRow.add(upgradeBtn).width(UiIconPaths.scaleDp(90.0F));

            // Until both the intro and level-up-skill tutorials are complete, only the single
            // level-up button is shown.
            if (TutorialManager.isTypeComplete(SupportUtils.game.getUser(), TutorialType.INTRO)
                    && TutorialManager.isTypeComplete(SupportUtils.game.getUser(), TutorialType.LEVEL_UP_SKILL)) {
                ClientErrorException err = HeroProgression.checkSkillUpgrade(hero, rarityTier, SupportUtils.game.getUser(), 1);
                // When the one-level check fails with SKILL_AT_ASCENDED_ESSENCE_MAX, an arrow
                // button wired to RarityUpgradeListener takes the max button's place; any other
                // error, or no error, shows the max button.
                if (err != null && ActionError.SKILL_AT_ASCENDED_ESSENCE_MAX == err.getErrorCode()) {
                    Button forgeBtn = WidgetFactory.pillButtonStyled(sk, "", StandardButtonStyle.BLUE);
                    forgeBtn.clearChildren();
                    forgeBtn.add(new Image(sk.getDrawable("common/common/arrow_right_white"), Scaling.fit))
                        .size(UiIconPaths.scaleDp(35.0F), UiIconPaths.scaleDp(20.0F));
                    forgeBtn.addListener(new RarityUpgradeListener(this, pn, rarityTier, hero));
                    buttonRow.add(forgeBtn).width(UiIconPaths.scaleDp(90.0F));
                } else {
                    buttonRow.add(maxUpgradeBtn).width(UiIconPaths.scaleDp(90.0F));
                }
            }

            // The button row joins the subtitle's row of the name section; the view button is
            // never beside it, because it needs a locked skill and this block needs an unlocked
            // one.
            nameSection.add(buttonRow).expandX().right().padRight(UiIconPaths.scaleDp(5.0F))
                .padLeft(UiIconPaths.scaleDp(5.0F)).padTop(UiIconPaths.scaleDp(12.0F));
        }

        this.add(row);
    }

    // Requests the skill level-up and hands the result, with the stats taken before it, to the callback.
    static void levelUpSkill(SkillRow skillRow, AbilityType abilityType, UnitData hero, ItemRarity rarityTier, int levels) {
        // Stats are captured before the request is sent, so SkillLevelUpCallback holds the values
        // from before any level change.
        AbilityValues snapshot = SkillTextFormatter2.captureStats(abilityType, hero);
        ServerRequests.upgradeSkill(hero.getUnitType(), rarityTier, levels,
            new SkillLevelUpCallback(skillRow, abilityType, hero, snapshot));
    }
}
