/*
 * Shows a modal dialog for a dungeon trap, styled as a three-reel slot machine that ends by
 * revealing which combat effect the trap rolled. Without the auto-open account flag, the reels
 * start spinning and the choose button's listener performs the roll, stops the reels and schedules
 * the result task. With the flag set, the constructor performs the roll and shows the result at
 * once. In both paths the roll goes into `trapType`, which `showResult` displays. When the dialog
 * hides, `trapType` is passed back to the map screen.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.TrapReel;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.Random;

import org.apache.commons.logging.Log;

public class DungeonTrapWindow extends BaseDialog {
    static final Log log = Logs.forCaller();

    /**
     * Set only in the auto-open branch of the constructor, and returned by `closesOnOutsideClick`.
     */
    private boolean resolved = false;

    private DungeonMapScreen mapScreen;
    private DungeonEntity trap;
    /**
     * Rolled effect, written either by the auto-open branch or by `TrapChooseClickListener`, then
     * read by `TrapResultTask` and `onBeforeHide`.
     */
    CombatEffectType trapType;
    /**
     * Holds the choose button first, then is given a proceed button once a result is shown.
     */
    Container<Actor> actionContainer;
    private static float trapIconSize = UiIconPaths.scaleDp(50);
    /**
     * Star burst effect that sits behind the dialog content and is shown only when the result is
     * `JACKPOT`.
     */
    ParticleEffectContainer starBurst;
    private Table messageTable;
    private Stack iconStack;
    private Container<Table> iconContainer;
    /**
     * Dust effect layered over the result icon, made visible by `TrapSettleListener` once the icon
     * has popped in.
     */
    ParticleEffectContainer dustPoof;

    public DungeonTrapWindow(final DungeonMapScreen mapScreen, DungeonInstance dungeon, DungeonEntity trap) {
        super(UiResources.spriteSlot140);
        this.mapScreen = mapScreen;
        this.trap = trap;

        actionContainer = new Container<>();

        starBurst = new ParticleEffectContainer(EffectAtlas.Victory_StarBurst);
        // Starts the effect, then hides it at once, so `show()` can reveal it later without
        // further setup.
        starBurst.playScaled(0.75f);
        starBurst.hide();
        Table starTable = new Table();
        starTable.setFillParent(true);
        starTable.add(starBurst).expand().top();
        // Index 0 puts the star table beneath the existing window children.
        windowStack.addActorAt(0, starTable);

        TrapReel slot1 = new TrapReel(skin);
        TrapReel slot2 = new TrapReel(skin);
        TrapReel slot3 = new TrapReel(skin);
        Table slotsTable = new Table();
        slotsTable.defaults().space(UiIconPaths.scaleDp(10)).size(UiIconPaths.scaleDp(75));
        slotsTable.add(slot1);
        slotsTable.add(slot2);
        slotsTable.add(slot3);

        // The same shared generator is given to the choose listener, which performs the roll in
        // manual mode.
        Random rand = RandomUtil.getSharedRandom();
        SupportUtils.game.getSoundManager().playRandomVariant("dungeon_trap_start");
        SupportUtils.game.getSoundManager().playRandomVariant("dungeon_trap_start_lever");
        // Read once here, and it picks which of the two flows below the constructor follows.
        boolean autoOpened = SupportUtils.game.getUser().hasAccountFlag(AccountFlag.AUTO_OPEN_DUNGEON_CHEST);
        // Only in manual mode do the reels start spinning, staggered 0.05, 0.1 and 0.15 seconds
        // apart, so they can later be stopped on the rolled indices.
        if(!autoOpened) {
            UiIconPaths.runAfterDelay(new RevealSlotOneTask(this, slot1), 0.05f);
            UiIconPaths.runAfterDelay(new RevealSlotTwoTask(this, slot2), 0.1f);
            UiIconPaths.runAfterDelay(new RevealSlotThreeTask(this, slot3), 0.15f);
        }

        Button chooseAProgressBar = WidgetFactory.pillButton(skin, UiResources.spriteSlot139);
        // The button starts transparent, and the tween below raises its tween-type-3 value to 1
        // over 0.5 seconds, after a 0.5 second delay.
        chooseAProgressBar.getColor().a = 0;
        Tween chooseFadeIn = Tween.to(chooseAProgressBar, 3, 0.5f)
                .target(1).delay(0.5f);
        SupportUtils.game.getTweenManager().add(chooseFadeIn);

        // While disabled, the button uses the gray style's up texture.
        chooseAProgressBar.getStyle().disabled = skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        Button chooseAButton = chooseAProgressBar;
        // The listener gets all three reels and the dungeon, so it can roll the effect and stop
        // each reel on its index.
        chooseAButton.addListener(new TrapChooseClickListener(this, chooseAProgressBar, trap, rand, dungeon, slot1, slot2, slot3));

        // Lets the tutorial system find this button as its disarm target.
        chooseAButton.setTutorialName(TutorialTarget.DUNGEON_DISARM_BUTTON.name());

        Label trapText = WidgetFactory.contentLabelAligned(DisplayStringUtil.trapText(), 14, 14);
        trapText.setAlignment(Align.center);
        Stack chooseStack = WidgetFactory.sunkenPanel(skin);
        messageTable = new Table();
        messageTable.pad(UiIconPaths.scaleDp(5));
        messageTable.add(trapText).width(UiIconPaths.widthPercent(70));
        chooseStack.add(messageTable);
        iconStack = new Stack();
        iconContainer = new Container<>();
        iconContainer.fill();
        iconStack.add(iconContainer);
        dustPoof = new ParticleEffectContainer(EffectAtlas.royaltournament_dust_poof);
        dustPoof.setVisible(false);
        iconStack.add(dustPoof);

        actionContainer.fillX();
        actionContainer.setActor(chooseAButton);

        Table autocollectTable = new Table();

        // toggle
        LocalizedText autoCollectDescription = UiResources.autoOpenChestsText;
        // Holds the same flag value as `autoOpened`, and here sets only the checkbox's initial
        // checked state.
        boolean padTopAdd = SupportUtils.game.getUser().hasAccountFlag(AccountFlag.AUTO_OPEN_DUNGEON_CHEST);
        Button autocollectToggle = new Button(null, skin.getDrawable("external_dungeon/external_dungeon/white_check"),
                skin.getDrawable("external_dungeon/external_dungeon/white_check"));
        // The checkbox itself ignores touches, so clicks land on the enclosing box and its toggle
        // listener, which flips the checkbox in code.
        autocollectToggle.setTouchable(Touchable.disabled);
        autocollectToggle.setChecked(padTopAdd);

        float drawableOffset = UiIconPaths.scaleDp(0);

        Table bg = new Table();
        bg.add(new Image(skin.getDrawable(StandardButtonStyle.BLUE.upTexturePath)))
                .pad(drawableOffset, -drawableOffset, -drawableOffset, drawableOffset);

        Stack autoCollectButtonStack = new Stack();
        autoCollectButtonStack.add(bg);
        autoCollectButtonStack.add(autocollectToggle);


        // text
        DistanceFieldLabel autoCollectText = WidgetFactory.contentLabelSized(autoCollectDescription, 12);
        {
            Table autoCollectBox = new Table();
            autoCollectBox.add(autoCollectButtonStack).size(UiIconPaths.scaleDp(20)).padLeft(UiIconPaths.scaleDp(5));
            autoCollectBox.add(autoCollectText).expandY().padTop(drawableOffset).padLeft(UiIconPaths.scaleDp(5));
            // Makes the whole box, checkbox and label together, one click target for
            // `AutoOpenToggleClickListener`.
            autoCollectBox.setTouchable(Touchable.enabled);
            autocollectTable.add(autoCollectBox).left().expandX();
            autoCollectBox.addListener(new AutoOpenToggleClickListener(this, autocollectToggle));
        }

        this.topTable.add(slotsTable).padTop(UiIconPaths.scaleDp(3));
        this.topTable.row();
        this.topTable.add(chooseStack).width(slotsTable.getPrefWidth()).padTop(UiIconPaths.scaleDp(10)).minHeight(UiIconPaths.heightPercent(14));
        this.topTable.row();
        this.topTable.add(actionContainer).padTop(UiIconPaths.scaleDp(10)).minWidth(UiIconPaths.scaleDp(100));

        // The auto-open row is shown only at endless depth 3 or more, but the flag read above
        // still decides the flow at any depth.
        if(DungeonHelper.getEndlessDepth(SupportUtils.game.getUser()) >= 3) {
            this.topTable.row();
            this.topTable.add(autocollectTable).expandX().fillX();
        }


        if(autoOpened) {
            Random rand1 = RandomUtil.getSharedRandom();
            chooseAButton.setVisible(false);
            // With no trap entity, the effect is picked uniformly from every `CombatEffectType`
            // value, and a warning is logged.
            if(trap == null) {
                CombatEffectType[] all = CombatEffectType.getAllValues();
                trapType = all[rand1.nextInt(all.length)];
                log.warn("No trap provided to DungeonTrapWindow!");
            } else {
                trapType = DungeonHelper.rollTrapEffect(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), dungeon, trap);
            }
            // The local `jackpot` is true exactly when the rolled type is `NONE`, and it selects
            // the mismatching reel pattern below.
            boolean jackpot = trapType == CombatEffectType.NONE;
            // For a real effect, the first reel shows that type's reel index; for `NONE` it shows
            // a random index from 0 to 7.
            int slotIndex = trapType != CombatEffectType.NONE ? TrapReel.trapTypeIndex(trapType) : rand1.nextInt(8);
            int thirdIndex;
            int altIndex2;
            // Any effect other than `NONE` shows the same index on all three reels. For `NONE`
            // with first index 3: if `nextInt(7)` gives 3, then 3 >= 3 bumps it to 4, so the
            // second reel never matches. Half the time the result is 3,3,4 (a swap) or 3,4,3.
            // Otherwise the third reel is a random 0..6, bumped by one when it equals 3.
            if(!jackpot) {
                thirdIndex = slotIndex;
                altIndex2 = thirdIndex;
            } else {
                // A miss keeps at least one reel different from the first
                altIndex2 = rand1.nextInt(7);
                if(altIndex2 >= slotIndex) {
                    altIndex2++;
                }
                if(rand1.nextFloat() < 0.5) {
                    if(rand1.nextBoolean()) {
                        thirdIndex = altIndex2;
                        altIndex2 = slotIndex;
                    } else {
                        thirdIndex = slotIndex;
                    }
                } else {
                    thirdIndex = rand1.nextInt(7);
                    if(thirdIndex == slotIndex) {
                        thirdIndex++;
                    }
                }
            }
            // Stops are scheduled 0.01, 0.03 and 0.05 seconds out, much shorter than the manual
            // path's 0.1, 0.3 and 0.5 seconds.
            UiIconPaths.runAfterDelay(new DelayedSlotReveal(this, slot1, slotIndex), 0.01f);
            UiIconPaths.runAfterDelay(new DelayedSlotRevealAlt(this, slot2, altIndex2), 0.03f);
            UiIconPaths.runAfterDelay(new DelayedSlotRevealThird(this, slot3, thirdIndex), 0.05f);

            // For `JACKPOT` this plays the win sound and shows the star burst. For `NONE` it swaps
            // in the victory header with the lose sound. Any other effect keeps the header and
            // plays no result sound here.
            if(jackpot || trapType == CombatEffectType.JACKPOT) {
                headerImage.setDrawable(skin.getDrawable("base/retheme/main_header_victory"));
                if(trapType == CombatEffectType.JACKPOT) {
                    SupportUtils.game.getSoundManager().playRandomVariant("dungeon_trap_win");
                    starBurst.show();
                } else {
                    SupportUtils.game.getSoundManager().playRandomVariant("dungeon_trap_lose");
                }
            }
            showResult(trapType, dungeon);
            // The plain continue label is used for `JACKPOT` and `NONE`, and the after-trap label
            // for every other effect.
            Button proceedButton = WidgetFactory.pillButton(skin, trapType == CombatEffectType.JACKPOT || trapType == CombatEffectType.NONE ? UiResources.continueText : UiResources.continueAfterTrapText);
            proceedButton.addListener(new ShowOwnerCloseListener(this));

            actionContainer.setActor(proceedButton);
            // Setting `resolved` lets an outside click close the dialog from now on.
            resolved = true;
            // Tells the tutorial system the trap dialog has settled, just as `TrapResultTask` does
            // in manual mode.
            EventBus.send(
                    EffectFactory
                            .createTutorialEvent(SupportUtils.game.getUser(), TutorialEventType.DUNGEON_TRAP_WINDOW_SETTLE));
        }
    }


    /**
     * Replaces the trap text with the result: a colored headline and description taken from
     * `DisplayStringUtil`, the effect icon in the window title, and, for any effect other than
     * `NONE`, an animated effect icon.
     */
    void showResult(CombatEffectType combatEffect, DungeonInstance dungeon) {
        boolean jackpot = combatEffect == CombatEffectType.NONE;
        // Clearing first lets this method replace the initial trap text each time it runs.
        messageTable.clearChildren();
        Table messageLayout = new Table();
        // Show the result message
        Pair<String, String> pair = DisplayStringUtil.trapEffect(combatEffect, dungeon);
        // White is used for `NONE`, green for `JACKPOT`, and bold red for any other value, null
        // included.
        String colorName = jackpot ? "white" : combatEffect == CombatEffectType.JACKPOT ? "green" : "bold_red";
        DistanceFieldLabel trapDisplayText = WidgetFactory.contentLabelColored(pair.getFirst(), 16, colorName);
        Label messageText = WidgetFactory.contentLabelAligned(pair.getSecond(), 14, 12);
        messageText.setAlignment(Align.center);
        messageLayout.add(trapDisplayText);
        messageLayout.row();
        messageLayout.add(messageText).expandX().fillX();
        titleLabel.setText(DisplayStringUtil.trapIcon(combatEffect));
        // `NONE` has no icon, so the text alone takes 70% of the screen width; otherwise the icon
        // stack goes to the left of the text.
        if(jackpot) {
            messageTable.add(messageLayout).width(UiIconPaths.widthPercent(70));
        } else {
            messageTable.add(iconStack);
            messageTable.add(messageLayout).expandX().fillX();
        }
        // Show the effect icon
        Table iconTable = new Table();
        // Both null and `NONE` skip the icon and its animation, so no dust effect follows either.
        if(combatEffect != null && combatEffect != CombatEffectType.NONE) {
            String iconPath = UiIconPaths.getTrapIconPath(combatEffect);
            Image reward = new Image(skin.getDrawable(iconPath));
            iconTable.add(reward).size(trapIconSize);
            iconContainer.setActor(iconTable);
            iconTable.setTransform(true);
            iconTable.getColor().a = 0f;
            // The icon starts at five times its size with a transform, so it can shrink into place
            // around its origin.
            iconTable.setOrigin(iconTable.getWidth()/2f, iconTable.getHeight()/2f);
            iconTable.setScale(5f);
            // Lays out the dialog before the tweens start.
            validate();
            Tween popIn = Tween.to(iconTable, 2, 0.3f).target(1);
            Tween fadeIn = Tween.to(iconTable, 3, 0.3f).target(1);
            // After a 0.2 second delay, both 0.3 second tweens run together, and the callback
            // fires at 0.3 seconds, so the dust appears about 0.5 seconds after this call.
            Timeline sequence = Timeline.createParallel().push(popIn).push(fadeIn).push(Tween.call(new TrapSettleListener(this)).delay(0.3f)).delay(0.2f);
            SupportUtils.game.getTweenManager().add(sequence);
        }
    }

    @Override
    protected final boolean closesOnOutsideClick() {
        // Stays false in manual mode, because only the auto-open branch sets `resolved`.
        return resolved;
    }

    @Override
    protected final void onBeforeHide() {
        super.onBeforeHide();
        // Expects the roll to have happened already, either in the constructor or through the
        // choose button's click.
        assert trapType != null;
        // Reports the trap and its rolled effect to the map screen whenever one was given.
        if(this.mapScreen != null) {
            this.mapScreen.onTrapResolved(trap, trapType);
        }
    }

    @Override
    public final void onShown() {
        // No-op
    }

    @Override
    public final boolean isDismissable() {
        // Always false, so the dialog cannot be dismissed in the usual way; closing depends on the
        // proceed button, or on an outside click once resolved.
        return false;
    }
}
