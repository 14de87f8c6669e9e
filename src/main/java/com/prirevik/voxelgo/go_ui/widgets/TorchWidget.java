/*
 * Torch display made of a torch image with a count label, a progress bar filled to the light
 * ratio, an optional buy button and two particle effects. The burning effect sits over the torch
 * and the depletion effect slides along the bar. Light comes from the player's resource for the
 * wave type, or after setManualLight from manually supplied values; usesDungeonLight picks the
 * source for both the count and the ratio. Every bar change goes through animateTo, which
 * schedules a TorchFlameAnimator. While managed listeners are enabled, SlotState events trigger
 * the same updates.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.CircularButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class TorchWidget extends Table {
    /**
     * Starts true because the constructor already plays the burning effect, so the first zero fill
     * hides it.
     */
    boolean lit = true;
    /**
     * Torch count shown in manual mode in place of the player's torch resource.
     */
    private long manualAmount;
    /**
     * Light amount used in manual mode; it is divided by the mode's torch light to get the bar
     * fraction.
     */
    private long manualCapacity;
    /**
     * Selects the light source; cleared by setManualLight, set again by setAutoLight, and checked
     * by TorchEventListener.
     */
    boolean usesDungeonLight = true;
    ParticleEffectContainer burningEffect;
    ParticleEffectContainer depletionEffect;
    private Label countLabel;
    DualBarWidget flameBar;
    private Label lightLabel;
    private Image torchImage;
    private ResourceType waveType;
    private Button button;
    
    /**
     * Converts the battle mode to its resource type and always shows the buy button.
     */
    public TorchWidget(AtlasSkin passThroughContext,  BattleMode mode) {
        this(passThroughContext, true, DungeonHelper.getResourceForMode(mode));
    }
    
    /**
     * showBuyButton is passed on and decides whether the buy button is shown.
     */
    public TorchWidget(AtlasSkin passThroughContext, boolean showBuyButton, BattleMode mode) {
        this(passThroughContext, showBuyButton, DungeonHelper.getResourceForMode(mode));
    }
    
    public TorchWidget(AtlasSkin ctx, boolean showBuyButton, ResourceType waveType) {
        this.waveType = waveType;
        countLabel = WidgetFactory.headingLabelSized(" ", 10);
        torchImage = new Image(ctx.getDrawable("external_dungeon/external_dungeon/Minimap_Torch"));
        flameBar = WidgetFactory.progressBar(ctx, "torch_blue");
        flameBar.setRangeColor("bright_blue");
        button = WidgetFactory.plainButton(ctx, CircularButtonStyle.GREEN);
        button.addListener(new OpenShopClickListener(this));
        burningEffect = new ParticleEffectContainer(EffectAtlas.Torch_burning, true);
        burningEffect.playScaled(0.25f);
        depletionEffect = new ParticleEffectContainer(EffectAtlas.Torch_depletion, true, new TorchDepletionCallback(this));
        depletionEffect.restartEffect();
        depletionEffect.playScaled(0.35f);
        // Added as a free actor outside the cells; TorchFlameAnimator sets its bounds along the
        // bar.
        addActor(depletionEffect);
        Image plusIcon = new Image(ctx.getDrawable("common/common/icon_buy_plus"), Scaling.fit);
        Table plusTable = new Table();
        plusTable.setFillParent(true);
        plusTable.add(plusIcon).expand().size(UiIconPaths.scaleDp(15.0f)).padLeft(UiIconPaths.scaleDp(1.0f));
        Stack buttonStack = new Stack();
        buttonStack.add(button);
        buttonStack.add(plusTable);
        // The icon layer ignores touches so clicks over the plus reach the button beneath it.
        plusTable.setTouchable(Touchable.disabled);
        Stack imageStack = new Stack();
        imageStack.add(torchImage);
        imageStack.add(new Container<>(countLabel).bottom().right());
        add(imageStack).size(UiIconPaths.scaleDp(33.0f)).padTop(UiIconPaths.scaleDp(-3.0f));
        // Also a free actor; layout places it over the torch image.
        addActor(burningEffect);
        add(flameBar).size(UiIconPaths.widthPercent(25.0f), UiIconPaths.scaleDp(15.0f)).padLeft(UiIconPaths.scaleDp(-7.0f));
        if (showBuyButton) {
            Cell<Stack> buttonCell = add(buttonStack);
            buttonCell.size(ResourceBar.iconSize, ResourceBar.iconSize * 0.95f).padLeft(UiIconPaths.scaleDp(-10.0f));
        }
        // Child order starts as depletion, torch, burning, bar, button; after these two calls it
        // is burning, bar, button, torch, depletion, so the torch image is drawn over the burning
        // effect.
        imageStack.toFront();
        depletionEffect.toFront();
        // Sets the bar without animation and then fills the count label.
        refresh();
        updateTorchCount();
        // Debug readout of the current light amount
        if (SupportUtils.game.getUser().hasAccountFlag(AccountFlag.DEBUG_SEE_LIGHT) && 
                GameConfig.DEFAULT_MODE == PhaseConstants.LOW && !SupportUtils.game.isDebugUiHidden()) {
            PlayerData pData = SupportUtils.game.getUser();
            float lightRatio = (float)(usesDungeonLight ? pData.getResource(waveType) : manualCapacity);
            float burnMultiplier = lightRatio / DungeonStats.getTorchLight(
                    DungeonHelper.getModeForResource(waveType), SupportUtils.game.getGuild());
            float totalBurn = burnMultiplier 
                    * DungeonStats.getTorchLight(toDungeonType(waveType), SupportUtils.game.getGuild());
            lightLabel = WidgetFactory.contentLabelSized("Light: " + totalBurn + 
                    "/" + DungeonStats.getTorchLight(toDungeonType(waveType), SupportUtils.game.getGuild()), 14);
            Table lightTable = new Table();
            lightTable.add(lightLabel).expandX().right().pad(UiIconPaths.scaleDp(5.0f)).padTop(UiIconPaths.scaleDp(15.0f));
            row();
            addActor(lightTable);
        }
    }

    /**
     * Maps a resource type through a lookup table to one of three dungeon modes, and to DEFAULT
     * for anything else.
     */
    private static BattleMode toDungeonType(ResourceType type) {
        switch (EnumOrdinalMaps.resourceTypeOrdinals[type.ordinal()]) {
            case 1:
                return BattleMode.DUNGEON_BOSS;
            case 2:
                return BattleMode.DUNGEON_ENDLESS;
            case 3:
                return BattleMode.DUNGEON_EPIC;
            default:
                return BattleMode.DEFAULT;
        }
    }

    final void updateTorchCount() {
        // Shows the player's TORCHES resource in dungeon mode and manualAmount otherwise, in
        // abbreviated form.
        long amount = usesDungeonLight ? SupportUtils.game.getUser().getResource(ResourceType.TORCHES) : manualAmount;
        countLabel.setText(UiIconPaths.formatAbbreviated(amount));
    }

    /**
     * Capped at 1 but not floored. With a torch light of 100, a resource of 50 gives 0.5 and 150
     * gives 1.0.
     */
    final float getLightRatio() {
        PlayerData pData = SupportUtils.game.getUser();
        float lightRatio = (float)(usesDungeonLight ? pData.getResource(waveType) : manualCapacity);
        return Math.min(1.0f, lightRatio / DungeonStats.getTorchLight(
                DungeonHelper.getModeForResource(waveType), SupportUtils.game.getGuild()));
    }

    @Override
    public final void layout() {
        super.layout();
        // Offsets the effect by 3% of the torch image's width to the right and 15% of its height
        // upward, at the image's size; a 100-wide image shifts it 3 units.
        burningEffect.setBounds(torchImage.getX() + torchImage.getImageWidth() * 0.03f, 
                torchImage.getY() + torchImage.getImageHeight() * 0.15f, 
                torchImage.getImageWidth(), torchImage.getImageHeight());
    }

    /**
     * Without a wave type there is no resource to read, so the bar is emptied.
     */
    public final void refresh() {
        if (waveType == null) {
            animateTo(0.0f, false);
        } else {
            animateTo(getLightRatio(), false);
        }
    }

    final void animateTo(float fraction, boolean fromManual) {
        float oldProgress = flameBar.getProgress();
        // A rising fill first clears any cost preview padding left by previewCost.
        if (fraction > oldProgress) {
            clearFlame();
        }
        // The bar change runs later through a zero-delay callback, not inline; the second argument
        // becomes the animator's animate flag.
        UiIconPaths.runAfterDelay(new TorchFlameAnimator(this, fromManual, oldProgress, fraction), 0.0f);
        // With no change in fill there is nothing to deplete, so the depletion effect is hidden
        // now.
        if (fraction == oldProgress) {
            depletionEffect.hide();
        }
        if (lightLabel != null && waveType != null) {
            PlayerData pData = SupportUtils.game.getUser();
            float lightRatio = (float)(usesDungeonLight ? pData.getResource(waveType) : manualCapacity);
            float burnMultiplier = lightRatio / DungeonStats.getTorchLight(
                    DungeonHelper.getModeForResource(waveType), SupportUtils.game.getGuild());
            float totalBurn = burnMultiplier 
                    * DungeonStats.getTorchLight(toDungeonType(waveType), SupportUtils.game.getGuild());
            lightLabel.setText("Light: " + totalBurn + 
                    "/" + DungeonStats.getTorchLight(toDungeonType(waveType), SupportUtils.game.getGuild()));
        }
    }

    /**
     * Reapplies the current light ratio without animation and refreshes the count.
     */
    public final void reset() {
        animateTo(getLightRatio(), false);
        updateTorchCount();
    }

    /**
     * remaining drives the count label and capacity the bar. The first animateTo is unanimated,
     * and the second passes the caller's animate flag.
     */
    public final void setManualLight(long remaining, long capacity, boolean animate) {
        usesDungeonLight = false;
        manualAmount = remaining;
        manualCapacity = capacity;
        animateTo(getLightRatio(), false);
        animateTo(getLightRatio(), animate);
        updateTorchCount();
    }

    /**
     * Switches back to the player's resources and refreshes the bar without animation, then the
     * count.
     */
    public final void setAutoLight(boolean animate) {
        usesDungeonLight = true;
        animateTo(getLightRatio(), false);
        updateTorchCount();
    }

    @Override
    protected final void updateManagedListeners(boolean enable) {
        if (enable) {
            EventBus.registerNamed(getEventID(), SlotState.class, new TorchEventListener(this));
        } else {
            EventBus.unregisterNamed(getEventID(), SlotState.class);
        }
    }

    public final void clearFlame() {
        // Zero padding removes the cost preview drawn by previewCost.
        flameBar.setPadding(0.0f, 0.0f);
    }

    /**
     * With a resource of 80, a torch light of 100 and a cost of 30, currentFraction is 0.8 and
     * paddingFraction is 0.5. Both are passed to the bar's setPadding, and the padding is clamped
     * to 0..1 so a cost above the resource gives 0.
     */
    public final void previewCost(int resourceCost) {
        long resourceType = SupportUtils.game.getUser().getResource(waveType);
        PlayerData pData = SupportUtils.game.getUser();
        float lightRatio = DungeonStats.getTorchLight(
                DungeonHelper.getModeForResource(waveType), SupportUtils.game.getGuild());
        float currentFraction = Math.min(1.0f, pData.getResource(waveType) / lightRatio);
        float paddingFraction = MathUtils.clamp((resourceType - resourceCost) / lightRatio, 0.0f, 1.0f);
        flameBar.setPadding(paddingFraction, currentFraction);
    }
}
