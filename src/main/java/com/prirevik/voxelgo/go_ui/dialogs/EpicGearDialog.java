/*
 * Builds the dialog that shows which stat bonus shattering an epic gear crystal gives a unit at a
 * given rank, and runs the shatter animation. The constructor loads a sound asset, stacks a burst
 * effect, the crystal and a hidden shatter image, then lists the bonus in colors picked by bonus
 * type. The red shatter button gets a ShopItemClickListener holding those widgets. The static
 * playShatterAnimation reads crystalTable and crystalHeight, which the constructor must set first.
 * It then calls playDelayedEffects, which schedules the follow-up tasks.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class EpicGearDialog extends BaseDialog {
    /** This window's tween manager, for the listeners of this package that animate its widgets. */
    final TweenManager animator = tweenManager;
    private Table bonusTable;
    /**
     * Preferred height of the starting crystal image; playShatterAnimation sizes the replacement
     * crystal with it so both crystals fill the same square.
     */
    float crystalHeight;
    /**
     * Holds the effect stack in one square cell; playShatterAnimation also adds the replacement
     * crystal to it as a loose actor.
     */
    private Table crystalTable;
    /**
     * Package-visible row under the panel that holds the shatter button.
     */
    Table footer;
    private UnitData unit;

    /**
     * Every bonus choice below comes from BlacksmithAvailability.getBonusType on the rank and the
     * unit's item at BaseIndex.ONE, so the header, crystal color, amount and suffix all describe
     * the same bonus.
     */
    public EpicGearDialog(AtlasSkin skin, UnitData unit, GearRank gearRank) {
        super(UiResources.EPIC_GEAR_TITLE);
        this.unit = unit;
        BaseScreen gameScreen = SupportUtils.game.getScreenManager().getTopScreen();
        // Registers the sound with the current top screen and loads it at once, so it is already
        // loaded when the dialog is built.
        gameScreen.requireAsset(FrameSequences.getPath("epic_stars_explode"), Sound.class);
        gameScreen.loadRequiredAssets();
        this.topTable.add(WidgetFactory.contentLabelAligned(UiResources.EPIC_GEAR_INFO, 14, 1)).width(UiIconPaths.widthPercent(70.0f)).padBottom(UiIconPaths.scaleDp(15.0f));
        this.topTable.row();
        Image crystalImage = this.createCrystalImage(gearRank);
        Stack effectStack = new Stack();
        // The burst fills the stack, starts playing at scale 2.5 and is hidden at once; the
        // shatter image is hidden too, and stack children added later draw on top.
        ParticleEffectContainer burstEffect = new ParticleEffectContainer(EffectAtlas.epic_alchemist_breaking_burst);
        burstEffect.setFillParent(true);
        burstEffect.playScaled(2.5f);
        effectStack.add(burstEffect);
        effectStack.add(crystalImage);
        burstEffect.hide();
        Image shatterImage = new Image(skin.getDrawable("external_epic_alchemist/external_epic_alchemist/crystal_shatterd"));
        effectStack.add(crystalImage);
        effectStack.add(shatterImage);
        shatterImage.setVisible(false);
        this.footer = new Table();
        Stack baseView = WidgetFactory.sunkenPanel(skin);
        Table content = new Table();
        BonusType bonus = BlacksmithAvailability.getBonusType(gearRank, unit.getItem(BaseIndex.ONE));
        String bonusText = "";
        // The header is the attack, health or aspect title; any other bonus type gets an empty
        // string, and getBonusColor falls back to white for it.
        DistanceFieldLabel bonusTextLabel = WidgetFactory.buttonLabelColored(bonus == BonusType.ATTACK_BONUS ? UiResources.ATTACK_BONUS_HEADER.toString() : (bonus == BonusType.HEALTH_BONUS ? UiResources.HEALTH_BONUS_HEADER.toString() : (bonus == BonusType.ASPECT_BONUS ? UiResources.ASPECT_BONUS_HEADER.toString() : "")), 14, EpicGearDialog.getBonusColor(BlacksmithAvailability.getBonusType(gearRank, unit.getItem(BaseIndex.ONE))));
        this.crystalTable = new Table();
        // Using the image's preferred height for a square cell keeps the crystal at its natural
        // size whatever the panel width.
        this.crystalHeight = crystalImage.getPrefHeight();
        this.crystalTable.add(effectStack).size(this.crystalHeight);
        content.add(bonusTextLabel).expandX().center().padTop(UiIconPaths.scaleDp(5.0f));
        content.row();
        content.add(this.crystalTable).expandX().fillX().center();
        content.row();
        this.bonusTable = new Table();
        content.row();
        this.bonusTable = new Table();
        // Worked example: with 30 polish and 70 shine the shares are 0.3 and 0.7, so a rank whose
        // purple range holds 0.7 takes the two-row branch.
        String bonusAmount = BlacksmithAvailability.formatBonus(unit, BlacksmithAvailability.getBonusType(gearRank, unit.getItem(BaseIndex.ONE)), gearRank);
        float polish = BlacksmithAvailability.getResourceAmount(unit.getItem(BaseIndex.ONE), gearRank, ResourceType.EPIC_GEAR_POLISH);
        float shine = BlacksmithAvailability.getResourceAmount(unit.getItem(BaseIndex.ONE), gearRank, ResourceType.EPIC_GEAR_SHINE);
        float totalEpicResources = polish + shine;
        float epicShine = shine / totalEpicResources;
        float epicPolish = polish / totalEpicResources;
        // a share of shine or polish inside the rank's range shows two bonus rows
        if (epicShine >= EpicGearStats.getStarPurpleMin(gearRank) && epicShine <= EpicGearStats.getStarPurpleMax(gearRank) || epicPolish >= EpicGearStats.getStarPurpleMin(gearRank) && epicPolish <= EpicGearStats.getStarPurpleMax(gearRank)) {
            Table bonusRows = new Table();
            bonusAmount = BlacksmithAvailability.formatBonus(unit, BlacksmithAvailability.getBonusType(gearRank, unit.getItem(BaseIndex.ONE)), gearRank);
            // Both rows show the same amount; one carries the extra-stat suffix and the other the
            // aspect suffix.
            bonusRows.add(WidgetFactory.buttonLabelColored("+" + bonusAmount + UiResources.EXTRA_STAT_SUFFIX, 14, EpicGearDialog.getBonusColor(BlacksmithAvailability.getBonusType(gearRank, unit.getItem(BaseIndex.ONE)))));
            bonusRows.row();
            bonusRows.add(WidgetFactory.buttonLabelColored("+" + bonusAmount + UiResources.ASPECT_STAT_SUFFIX, 14, EpicGearDialog.getBonusColor(BlacksmithAvailability.getBonusType(gearRank, unit.getItem(BaseIndex.ONE)))));
            this.bonusTable.add(bonusRows);
        } else {
            // The single-row layout puts the amount and its suffix in two cells of one row, with 3
            // dp between them.
            this.bonusTable.add(WidgetFactory.buttonLabelColored("+" + bonusAmount, 14, EpicGearDialog.getBonusColor(BlacksmithAvailability.getBonusType(gearRank, unit.getItem(BaseIndex.ONE))))).padRight(UiIconPaths.scaleDp(3.0f));
            // A bonus type outside these three cases leaves bonusText empty, so only the amount is
            // shown.
            switch (BlacksmithAvailability.getBonusType(gearRank, unit.getItem(BaseIndex.ONE))) {
                case ATTACK_BONUS: {
                    bonusText = UiResources.ATTACK_STAT_SUFFIX.toString();
                    break;
                }
                case HEALTH_BONUS: {
                    bonusText = UiResources.HEALTH_STAT_SUFFIX.toString();
                    break;
                }
                case ASPECT_BONUS: {
                    bonusText = UiResources.ASPECT_STAT_SUFFIX.toString();
                    break;
                }
            }
            this.bonusTable.add(WidgetFactory.buttonLabelColored(bonusText, 14, EpicGearDialog.getBonusColor(BlacksmithAvailability.getBonusType(gearRank, unit.getItem(BaseIndex.ONE)))));
        }
        this.bonusTable.row();
        // The note spans two columns so it sits under both the amount and the suffix cells of the
        // single-row layout.
        this.bonusTable.add(WidgetFactory.defaultLabel(UiResources.BONUS_NOTE)).padBottom(UiIconPaths.scaleDp(5.0f)).colspan(2);
        content.row();
        content.add(this.bonusTable);
        content.row();
        baseView.add(content);
        Button actionButton = WidgetFactory.pillButtonStyled(skin, UiResources.SHATTER_CRYSTAL, StandardButtonStyle.RED);
        // The listener gets the stack, the burst effect and both images, so it can drive the
        // shatter from the click.
        actionButton.addListener(new ShopItemClickListener(this, skin, unit, gearRank, effectStack, burstEffect, crystalImage, shatterImage));
        this.footer.add(actionButton).width(UiIconPaths.scaleDp(150.0f));
        // The panel takes 75 percent of the width, a little wider than the 70 percent info text
        // above it.
        this.topTable.add(baseView).width(UiIconPaths.widthPercent(75.0f)).expandX().fillX();
        this.topTable.row();
        this.topTable.add(this.footer).expandX().center().padTop(UiIconPaths.scaleDp(15.0f));
        this.topTable.row();
    }

    /**
     * Both delays count from the call, which playShatterAnimation makes at its end:
     * AddActionButtonTask runs after 0.5 and ViewRefreshRunnable after 3.0.
     */
    final void playDelayedEffects() {
        UiIconPaths.runAfterDelay(new AddActionButtonTask(this), 0.5f);
        UiIconPaths.runAfterDelay(new ViewRefreshRunnable(this), 3.0f);
    }

    /**
     * Runs once the shatter animation is over: the screen below and the tutorial highlights of the
     * open popups are brought up to date, as the gear and the footer button have changed.
     */
    final void refresh() {
        // Invalidating first makes the dialog redo its layout for the changed widgets before the
        // screen manager refreshes the screen.
        this.invalidateHierarchy();
        SupportUtils.game.getScreenManager().refreshScreen();
    }

    /**
     * Returns the color name passed to the colored labels: red for attack, bright_blue for health,
     * bright_purple for aspect and white for anything else, null included.
     */
    private static String getBonusColor(BonusType bonus) {
        if (bonus == BonusType.ATTACK_BONUS) {
            return "red";
        }
        if (bonus == BonusType.HEALTH_BONUS) {
            return "bright_blue";
        }
        if (bonus == BonusType.ASPECT_BONUS) {
            return "bright_purple";
        }
        return "white";
    }

    /**
     * Picks the full crystal drawable matching the bonus type; any other type yields the empty big
     * crystal.
     */
    private Image createCrystalImage(GearRank rank) {
        if (BlacksmithAvailability.getBonusType(rank, unit.getItem(BaseIndex.ONE)) == BonusType.ASPECT_BONUS) {
            return new Image(this.skin.getDrawable("base/epic_alchemist/purple_100"));
        }
        if (BlacksmithAvailability.getBonusType(rank, unit.getItem(BaseIndex.ONE)) == BonusType.ATTACK_BONUS) {
            return new Image(this.skin.getDrawable("base/epic_alchemist/red_100"));
        }
        if (BlacksmithAvailability.getBonusType(rank, unit.getItem(BaseIndex.ONE)) == BonusType.HEALTH_BONUS) {
            return new Image(this.skin.getDrawable("base/epic_alchemist/blue_100"));
        }
        return new Image(this.skin.getDrawable("base/epic_alchemist/empty_crystal_big"));
    }

    /**
     * Two crystals take turns: the old stack is tweened and then removed at 1.0, while a hidden
     * replacement is added, shown at 0.75 and tweened back to a zero target.
     */
    static void playShatterAnimation(EpicGearDialog dialog, Stack stack, GearRank gearRank) {
        // Tweens the old stack with type 4 toward 150 percent of the width over 1.0, through the
        // dialog's own tween manager.
        Tween crystalTween = Tween.to(stack, 4, 1.0F).target(UiIconPaths.widthPercent(150.0F));
        dialog.tweenManager.add(crystalTween);
        UiIconPaths.runAfterDelay(new RemoveStackRunnable(dialog, stack), 1.0F);
        // replacement crystal, revealed after a short delay and moved into place
        Table table = new Table();
        table.setVisible(false);
        // A null rank is passed, so the drawable depends on what getBonusType returns without a
        // rank, and falls back to the empty crystal when that is none of the three bonus types.
        Image image = dialog.createCrystalImage(null);
        // addActor puts the table straight under crystalTable instead of in a cell, so the table's
        // cell layout does not position it and the tweens can move it.
        dialog.crystalTable.addActor(table);
        table.add(image).size(dialog.crystalHeight);
        UiIconPaths.runAfterDelay(new RevealTableTask(dialog, table), 0.75F);
        // The first tween snaps the target to minus 100 percent of the width in 0.1; the second
        // starts at 0.09 and takes it back to zero over 1.0.
        Tween offsetTween = Tween.to(table, 4, 0.1F).target(UiIconPaths.widthPercent(-100.0F));
        dialog.tweenManager.add(offsetTween);
        Tween returnTween = Tween.to(table, 4, 1.0F).delay(0.09F).target(UiIconPaths.widthPercent(0.0F));
        dialog.tweenManager.add(returnTween);
        dialog.playDelayedEffects();
    }
}
