/*
 * Builds and refreshes a dialog for filling a hero's epic gear star with the two resources, polish
 * and shine, and for confirming the star upgrade once it is full. The constructor lays out the
 * widgets once; rebuild then regenerates the resource buttons, the percent label and the
 * reset/upgrade row from the amounts BlacksmithAvailability reports for the unit's ONE item at the
 * chosen rank. Listener classes call back into applyResource, which sends the server request, adds
 * to the local polishAdded/shineAdded counters, rebuilds, and animates the meter. The crystal
 * colour and drawable depend on how the stored total splits between polish and shine.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.LabeledEntityEvent;
import com.prirevik.voxelgo.game.data.unit.legendary.EpicGearStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.widgets.ItemSlot2;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.HeroType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class EpicGearPanel extends BaseDialog {
    private HeroType sourceMode = HeroType.DEFAULT;
    private LootItemKind selectedItem = null;
    GearRank gearTier = null;
    UnitData gearHolder;
    ChangeListener changeListener;
    /**
     * Polish plus shine already stored when the dialog opened; together with polishAdded and
     * shineAdded it decides whether rebuild offers the upgrade button.
     */
    float baseTotal;
    EpicGearMeter progressBar;
    private Table actionRow;
    private Table upgradeButtons;
    private Table debugButtons;
    Label totalLabel;
    Label percentLabel;
    private Table valueRow;
    /**
     * Running totals of what applyResource has sent during this dialog's life, kept beside
     * baseTotal because the upgrade check sums all three.
     */
    float polishAdded;
    float shineAdded;

    /**
     * Every argument is stored before any widget is built, because crystalColorName and rebuild
     * read gearHolder, gearTier and selectedItem from the fields.
     */
    public EpicGearPanel(AtlasSkin skin, UnitData unit, HeroType heroType, LootItemKind lootItem, GearRank rank, ChangeListener listener) {
        super(UiResources.epicGearTitle);
        this.gearHolder = unit;
        this.sourceMode = heroType;
        this.selectedItem = lootItem;
        this.gearTier = rank;
        this.changeListener = listener;
        // The six star sounds (polish/shine times three ranks) are queued on the top screen, and
        // finishLoading on the game's asset manager blocks until queued assets are loaded, so a
        // sound can play on the first button press.
        BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
        screen.requireAsset(FrameSequences.getPath("epic_stars_strength_a"), Sound.class);
        screen.requireAsset(FrameSequences.getPath("epic_stars_strength_b"), Sound.class);
        screen.requireAsset(FrameSequences.getPath("epic_stars_strength_c"), Sound.class);
        screen.requireAsset(FrameSequences.getPath("epic_stars_vitality_a"), Sound.class);
        screen.requireAsset(FrameSequences.getPath("epic_stars_vitality_b"), Sound.class);
        screen.requireAsset(FrameSequences.getPath("epic_stars_vitality_c"), Sound.class);
        screen.unloadDynamicAssets();
        SupportUtils.game.getAssetManager().finishLoading();
        // Each getResourceAmount call below returns an int, which is cast to float or compared
        // with 0L.
        this.baseTotal =
                BlacksmithAvailability.getResourceAmount(unit.getItem(BaseIndex.ONE), rank, ResourceType.EPIC_GEAR_POLISH) + BlacksmithAvailability.getResourceAmount(
                        unit.getItem(BaseIndex.ONE), rank, ResourceType.EPIC_GEAR_SHINE);
        // The description label is capped at 45% of the width, and its row is ended before the
        // meter stack is added below it.
        this.topTable.add(WidgetFactory.contentLabelAligned(UiResources.epicGearDescription, 14, 1)).width(UiIconPaths.widthPercent(45.0F))
                .padBottom(UiIconPaths.scaleDp(15.0F));
        this.topTable.row();
        this.progressBar = new EpicGearMeter(this, skin);
        this.actionRow = new Table();
        Stack outerStack = WidgetFactory.sunkenPanel(skin);
        Table rightSidePadding = new Table();
        this.upgradeButtons = new Table();
        rightSidePadding.add(this.upgradeButtons).expandX().fillX().padTop(UiIconPaths.scaleDp(5.0F));
        rightSidePadding.row();
        rightSidePadding.add(this.progressBar).size(this.progressBar.getPrefHeight() * 0.5F);
        // The meter starts at the stored fraction of the capacity, e.g. 200 stored out of 500
        // gives 0.4; applyResource later animates it rather than setting it.
        this.progressBar.setLevel(this.baseTotal / EpicGearStats.getStarCapacity(this.gearTier));
        this.debugButtons = new Table();
        rightSidePadding.row();

        // Percent of capacity filled, e.g. polish 120 plus shine 80 over a capacity of 500 is
        // 40.0, shown as "40%".
        float totalPercent =
                (float) (BlacksmithAvailability.getResourceAmount(unit.getItem(BaseIndex.ONE), rank, ResourceType.EPIC_GEAR_POLISH)
                        + BlacksmithAvailability.getResourceAmount(unit.getItem(BaseIndex.ONE), rank, ResourceType.EPIC_GEAR_SHINE))
                        / EpicGearStats.getStarCapacity(rank)
                        * 100.0F;
        this.totalLabel = WidgetFactory.contentLabel(
                DisplayStringUtil.formatFloat(
                        (float) (BlacksmithAvailability.getResourceAmount(unit.getItem(BaseIndex.ONE), rank, ResourceType.EPIC_GEAR_POLISH)
                                + BlacksmithAvailability.getResourceAmount(unit.getItem(BaseIndex.ONE),
                                rank, ResourceType.EPIC_GEAR_SHINE)))
                        + "/"
                        + DisplayStringUtil.formatInt(EpicGearStats.getStarCapacity(rank)));
        // The percent text is tinted by crystalColorName, so its colour follows the polish/shine
        // split and not the fill level.
        this.percentLabel =
                WidgetFactory.contentLabelColored(DisplayStringUtil.formatInt(Math.round(totalPercent)) + "%", 14, crystalColorName(rank));
        this.valueRow = new Table();
        this.valueRow.add(this.percentLabel).padRight(UiIconPaths.scaleDp(3.0F));
        this.valueRow.add(WidgetFactory.defaultLabel(UiResources.percentSuffixText));
        Table leftSide = new Table();
        leftSide.add(this.totalLabel);
        leftSide.row();
        leftSide.add(this.valueRow);
        rightSidePadding.add(leftSide);
        outerStack.add(rightSidePadding);
        this.topTable.add(outerStack);
        this.topTable.row();
        this.topTable.add(this.actionRow).expandX().center().padTop(UiIconPaths.scaleDp(15.0F));
        this.topTable.row();
        this.topTable.add(this.debugButtons);
        this.topTable.row();
        // The first rebuild fills the button tables, which are left empty above.
        this.rebuild();
    }

    /**
     * Picks the label colour from the split. When either share lies in the rank's purple band the
     * colour is bright_purple. Otherwise, polish greater than shine gives red, shine greater gives
     * bright_blue, and equal amounts give white. With both amounts zero, isInRange divides 0 by 0,
     * every NaN comparison is false, and the result is white.
     */
    private String crystalColorName(GearRank rank) {
        float shineAmt = BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), rank, ResourceType.EPIC_GEAR_SHINE);
        float polishAmt = BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), rank, ResourceType.EPIC_GEAR_POLISH);
        if (isInRange(polishAmt, shineAmt, rank)) {
            return "bright_purple";
        } else if ((shineAmt <= 0.0F || polishAmt > 0.0F) && shineAmt <= polishAmt) {
            return (shineAmt > 0.0F || polishAmt <= 0.0F) && polishAmt <= shineAmt ? "white" : "red";
        } else {
            return "bright_blue";
        }
    }

    /**
     * Regenerates every amount-dependent widget; applyResource calls it after each press, so
     * everything here must be re-readable from BlacksmithAvailability and the user's resources.
     */
    final void rebuild() {
        // Both tables are cleared first so that repeated calls replace the buttons and labels
        // instead of appending more.
        this.upgradeButtons.clearChildren();
        this.valueRow.clearChildren();
        AtlasSkin skin = this.skin;
        float totalPercent =
                (float) (BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), this.gearTier, ResourceType.EPIC_GEAR_POLISH)
                        + BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), this.gearTier, ResourceType.EPIC_GEAR_SHINE))
                        / EpicGearStats.getStarCapacity(this.gearTier)
                        * 100.0F;
        this.totalLabel.setText(
                DisplayStringUtil.formatFloat((float) (
                        BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), this.gearTier, ResourceType.EPIC_GEAR_POLISH)
                                + BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), this.gearTier,
                        ResourceType.EPIC_GEAR_SHINE)))
                        + "/"
                        + DisplayStringUtil.formatInt(EpicGearStats.getStarCapacity(this.gearTier)));
        // A fresh label replaces the field each time; applyResource relies on this field pointing
        // at the label currently in valueRow.
        this.percentLabel =
                WidgetFactory.contentLabelColored(DisplayStringUtil.formatInt(Math.round(totalPercent)) + "%", 14,
                        this.crystalColorName(this.gearTier));
        this.valueRow.add(this.percentLabel).padRight(UiIconPaths.scaleDp(3.0F));
        this.valueRow.add(WidgetFactory.defaultLabel(UiResources.percentSuffixText));
        // Capacity still unfilled, e.g. capacity 500 minus polish 120 minus shine 80 gives 300.
        int remaining = (int) (EpicGearStats.getStarCapacity(this.gearTier)
                - BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), this.gearTier, ResourceType.EPIC_GEAR_POLISH)
                - BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), this.gearTier, ResourceType.EPIC_GEAR_SHINE));
        // Single-step buttons add a tenth of the capacity, capped at what is still missing
        long partialFill = EpicGearStats.getStarCapacity(this.gearTier) / 10;
        // With capacity 500 a single step is 50; if only 30 remain it becomes 30. When nothing
        // remains it stays 50, and the buttons are grayed below.
        if (partialFill > remaining && remaining != 0) {
            partialFill = remaining;
        }

        // Polish is disabled when the user owns none or the star is already full; shine follows
        // the same rule on the next line.
        boolean zeroPolish = SupportUtils.game.getUser().getResource(ResourceType.EPIC_GEAR_POLISH) <= 0L || remaining == 0;
        Button polishButton = WidgetFactory.resourceRewardButton(skin, DisplayStringUtil.resourceName(ResourceType.EPIC_GEAR_POLISH),
                ResourceType.EPIC_GEAR_POLISH, partialFill, zeroPolish ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE);
        polishButton.addListener(new EpicGearPolishButton(this, polishButton, partialFill, zeroPolish));
        boolean zeroShine = SupportUtils.game.getUser().getResource(ResourceType.EPIC_GEAR_SHINE) <= 0L || remaining == 0;
        Button shineButton = WidgetFactory.resourceRewardButton(skin, DisplayStringUtil.resourceName(ResourceType.EPIC_GEAR_SHINE),
                ResourceType.EPIC_GEAR_SHINE, partialFill, zeroShine ? StandardButtonStyle.GRAY : StandardButtonStyle.BLUE);
        shineButton.addListener(new RepeatShineButton(this, shineButton, partialFill, zeroShine));
        // Fill buttons offer the whole remainder, e.g. 300, and when the star is full they show
        // the full capacity in gray instead of zero.
        Button polishFillButton = WidgetFactory.resourceRewardButton(skin,
                UiResources.fillResourceFormat.format(DisplayStringUtil.resourceName(ResourceType.EPIC_GEAR_POLISH)), ResourceType.EPIC_GEAR_POLISH,
                remaining == 0 ? EpicGearStats.getStarCapacity(this.gearTier) : remaining,
                remaining > 0 ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY);
        polishFillButton.addListener(new FillPolishListener(this));
        Button shineFillButton = WidgetFactory.resourceRewardButton(skin,
                UiResources.fillResourceFormat.format(DisplayStringUtil.resourceName(ResourceType.EPIC_GEAR_SHINE)), ResourceType.EPIC_GEAR_SHINE,
                remaining == 0 ? EpicGearStats.getStarCapacity(this.gearTier) : remaining,
                remaining > 0 ? StandardButtonStyle.BLUE : StandardButtonStyle.GRAY);
        shineFillButton.addListener(new FillShineListener(this));
        this.upgradeButtons.add(polishButton).expandX().fillX().space(UiIconPaths.scaleDp(20.0F)).minWidth(UiIconPaths.scaleDp(90.0F))
                .padLeft(UiIconPaths.scaleDp(10.0F));
        this.upgradeButtons.add(shineButton).expandX().fillX().space(UiIconPaths.scaleDp(20.0F)).minWidth(UiIconPaths.scaleDp(90.0F))
                .padRight(UiIconPaths.scaleDp(10.0F));
        this.upgradeButtons.row();
        this.upgradeButtons.add(polishFillButton).expandX().fillX().space(UiIconPaths.scaleDp(20.0F)).minWidth(UiIconPaths.scaleDp(90.0F))
                .padLeft(UiIconPaths.scaleDp(10.0F));
        this.upgradeButtons.add(shineFillButton).expandX().fillX().space(UiIconPaths.scaleDp(20.0F)).minWidth(UiIconPaths.scaleDp(90.0F))
                .padRight(UiIconPaths.scaleDp(10.0F));
        this.actionRow.clearChildren();
        // Reset is grayed only when both stored amounts are exactly zero.
        boolean resetLocked =
                BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), this.gearTier, ResourceType.EPIC_GEAR_SHINE)
                        == 0L
                        && BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), this.gearTier, ResourceType.EPIC_GEAR_POLISH)
                        == 0L;
        Button resetButton = WidgetFactory.pillButtonStyled(skin, UiResources.resetText, resetLocked ? StandardButtonStyle.GRAY : StandardButtonStyle.RED);
        resetButton.addListener(new ResetListener(this));
        Table rightAction = new Table();
        LocalizedText buttonText = UiResources.upgradeText;
        // The upgrade is offered once the opening total plus everything added here reaches
        // capacity, e.g. 440 stored plus 60 added against 500.
        if (polishAdded + shineAdded + baseTotal >= EpicGearStats.getStarCapacity(this.gearTier)) {
            int stoneCost = EpicGearStats.getStarStoneCost(this.gearTier);
            int shardCost = EpicGearStats.getStarShardCost(this.gearTier);
            StandardButtonStyle costStyle = StandardButtonStyle.BLUE;
            this.gearHolder.getItem(BaseIndex.ONE);
            LootItemKind stoneType = this.getBaseItem();
            LootItemKind shardType = this.selectedItem;
            int stoneAmt = SupportUtils.game.getUser().getItemCount(stoneType);
            int shardAmt = SupportUtils.game.getUser().getItemCount(shardType);
            // Confirmation needs enough of both items: the stone returned by getBaseItem and the
            // shard in selectedItem, each checked against the user's item count.
            boolean canConfirm = stoneCost <= stoneAmt && shardCost <= shardAmt;
            if (!canConfirm) {
                costStyle = StandardButtonStyle.GRAY;
            }
            Table costButton = WidgetFactory.actorCostButton(skin, buttonText,
                    new ItemSlot2(skin, BlacksmithAvailability.getEpicShardFor(this.gearHolder)),
                    stoneCost, this.makeCurrentSlot(false), shardCost, costStyle, 14, 14, stoneAmt, shardAmt);
            rightAction.add(costButton).expandX().fillX().uniform().width(UiIconPaths.widthPercent(40.0F));
            boolean clickable = costStyle != StandardButtonStyle.GRAY;
            // The listener is told whether the cost was affordable, matching the gray or blue
            // style chosen above.
            costButton.addListener(new ConfirmUpgradeListener(this, clickable));
        } else {
            // Below capacity a gray upgrade button is shown, sized to the reset button's height,
            // and its listener shows help instead of upgrading.
            Button fillerButton = WidgetFactory.pillButtonStyled(skin, UiResources.upgradeText, StandardButtonStyle.GRAY);
            fillerButton.addListener(new ShowHelpListener(this));
            rightAction.add(fillerButton).height(resetButton.getPrefHeight()).expandX().fillX().uniform().width(UiIconPaths.widthPercent(40.0F));
        }

        this.actionRow.add(resetButton).bottom().right();
        this.actionRow.add(rightAction).left();
        this.addDebugButtons();
    }

    // Cheat buttons, only shown in the matching build mode
    private void addDebugButtons() {
        this.debugButtons.clearChildren();
        // These three green buttons are built only when the default mode equals
        // PhaseConstants.LOW; in any other mode the table stays empty.
        if (GameConfig.DEFAULT_MODE == PhaseConstants.LOW) {
            Button addShine = WidgetFactory.pillButtonStyled(this.skin, (CharSequence) "add shine", StandardButtonStyle.GREEN);
            addShine.addListener(new AddAmountListener(this));
            Button addPolish = WidgetFactory.pillButtonStyled(this.skin, (CharSequence) "add polish", StandardButtonStyle.GREEN);
            addPolish.addListener(new RemoveAmountListener(this));
            Button setBonus = WidgetFactory.pillButtonStyled(this.skin, (CharSequence) "set bonus", StandardButtonStyle.GREEN);
            setBonus.addListener(new VipDataListener(this));
            this.debugButtons.add(addShine);
            this.debugButtons.add(addPolish);
            this.debugButtons.add(setBonus);
        }
    }

    /**
     * Builds the slot for resolveSelectedItem with details turned off via
     * setDetailsEnabled(false).
     */
    private Actor makeCurrentSlot(boolean disabled) {
        return this.makeSlot(this.resolveSelectedItem(), false);
    }

    private Actor makeSlot(LootItemKind item, boolean disabled) {
        ItemSlot2 slot = new ItemSlot2(this.skin, item);
        slot.setDetailsEnabled(disabled);
        return slot;
    }

    /**
     * In DEFAULT mode the slot shows LootItemKind.DEFAULT; any other mode shows the shard item for
     * the unit's ONE item.
     */
    private LootItemKind resolveSelectedItem() {
        return this.sourceMode == HeroType.DEFAULT ? LootItemKind.DEFAULT
                : BlacksmithAvailability.getShardItem(this.gearHolder.getItem(BaseIndex.ONE));
    }

    /**
     * The stone required for the upgrade depends only on the unit's type.
     */
    private LootItemKind getBaseItem() {
        return ItemUsage.getStoneItem(this.gearHolder.getUnitType());
    }

    /**
     * True when either resource's share of the combined total lies inside the rank's purple
     * min/max band. For example, shine 30 and polish 70 give shares of 0.3 and 0.7, and the result
     * is true if either share falls within that band.
     */
    static boolean isInRange(float polishAmt, float shineAmt, GearRank rank) {
        float total = shineAmt + polishAmt;
        float shinePercent = shineAmt / total;
        float polishPercent = polishAmt / total;
        return shinePercent >= EpicGearStats.getStarPurpleMin(rank) && shinePercent <= EpicGearStats.getStarPurpleMax(rank)
                || polishPercent >= EpicGearStats.getStarPurpleMin(rank) && polishPercent <= EpicGearStats.getStarPurpleMax(rank);
    }

    /**
     * Polish maps to the strength sounds and every other resource to vitality; rank ONE gives "a",
     * TWO gives "b", and any other rank gives "c". These are the same six names the constructor
     * preloads.
     */
    static String starSoundName(ResourceType resource, GearRank rank) {
        if (resource == ResourceType.EPIC_GEAR_POLISH) {
            if (rank == GearRank.ONE) {
                return "epic_stars_strength_a";
            }
            if (rank == GearRank.TWO) {
                return "epic_stars_strength_b";
            }
            return "epic_stars_strength_c";
        }
        if (rank == GearRank.ONE) {
            return "epic_stars_vitality_a";
        }
        if (rank == GearRank.TWO) {
            return "epic_stars_vitality_b";
        }
        return "epic_stars_vitality_c";
    }

    /**
     * The star sound for one press of the polish or shine button, as an event for SoundManager's
     * handler. It belongs to no world entity, so it plays as a plain UI sound; the panel is only
     * the caller's handle.
     */
    static LabeledEntityEvent createResourceEvent(EpicGearPanel panel, ResourceType resource, GearRank rank) {
        return EffectFactory.createLabeledEntityEvent(null, FrameSequences.getPath(starSoundName(resource, rank)));
    }

    /**
     * Exposes the capacity of the current rank to the listener classes.
     */
    int getStarCapacity() {
        return EpicGearStats.getStarCapacity(this.gearTier);
    }

    /**
     * Sends the added amount to the server for this unit type and rank, then records it locally.
     * Only polish and shine change the counters that the upgrade check in rebuild uses; any other
     * resource is sent without being counted.
     */
    void applyResource(ResourceType resource, int amount) {
        ServerRequests.addResourceToEpicGearStar(this.gearHolder.getUnitType(), this.gearTier, resource, amount);
        switch (resource) {
            case EPIC_GEAR_POLISH:
                this.polishAdded += (float) amount;
                break;
            case EPIC_GEAR_SHINE:
                this.shineAdded += (float) amount;
                break;
            default:
                break;
        }
        // rebuild runs before the labels below are updated, so the percent text is set on the
        // label it has just created.
        this.rebuild();
        float total = BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), this.gearTier, ResourceType.EPIC_GEAR_POLISH)
                + BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), this.gearTier, ResourceType.EPIC_GEAR_SHINE);
        // The meter moves to the newly read fraction with animation instead of jumping there.
        this.progressBar.animateTo(total / EpicGearStats.getStarCapacity(this.gearTier), true, 0.5F);
        float totalPercent =
                (float) (BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), this.gearTier, ResourceType.EPIC_GEAR_POLISH)
                        + BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), this.gearTier, ResourceType.EPIC_GEAR_SHINE))
                        / EpicGearStats.getStarCapacity(this.gearTier)
                        * 100.0F;
        this.totalLabel.setText(
                DisplayStringUtil.formatFloat((float) (
                        BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), this.gearTier, ResourceType.EPIC_GEAR_POLISH)
                                + BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), this.gearTier,
                        ResourceType.EPIC_GEAR_SHINE)))
                        + "/"
                        + DisplayStringUtil.formatInt(EpicGearStats.getStarCapacity(this.gearTier)));
        this.percentLabel.setText(DisplayStringUtil.formatInt(Math.round(totalPercent)) + "%");
    }

    /**
     * Chooses the large crystal image. A share inside the purple band gives purple. Otherwise,
     * more shine (or shine with no polish) gives blue, and more polish gives red. Equal amounts
     * match neither branch and also fall through to purple.
     */
    Drawable getCrystalDrawable() {
        float shineAmt = BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), this.gearTier, ResourceType.EPIC_GEAR_SHINE);
        float polishAmt = BlacksmithAvailability.getResourceAmount(this.gearHolder.getItem(BaseIndex.ONE), this.gearTier, ResourceType.EPIC_GEAR_POLISH);
        if (!isInRange(polishAmt, shineAmt, this.gearTier)) {
            if (shineAmt > 0.0F && polishAmt <= 0.0F || shineAmt > polishAmt) {
                return this.skin.getDrawable("external_epic_alchemist/external_epic_alchemist/blue_crystal_large");
            }
            if (shineAmt <= 0.0F && polishAmt > 0.0F || polishAmt > shineAmt) {
                return this.skin.getDrawable("external_epic_alchemist/external_epic_alchemist/red_crystal_big");
            }
        }
        return this.skin.getDrawable("external_epic_alchemist/external_epic_alchemist/purple_crystal_large");
    }
}
