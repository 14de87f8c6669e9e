/*
 * Shows a modal popup for a trapped dungeon chest, with three trap reels, a disarm button, a
 * reward panel and continue/rest buttons. If an auto-open account flag is set, the constructor
 * rolls the chest at once through DungeonHelper.rollTrapChest, picks the faces each reel lands on,
 * and builds the result view; otherwise it only starts the reels and leaves the roll to the disarm
 * button's listener. The roll's outcome is kept in shared fields (rewardType, rewards, jackpot),
 * which showRewardResult reads, and which continueDungeon and claimRewards send on when the window
 * closes. applyRestMultiplier rewrites the shown reward amounts and sets restClaimed, and then
 * rebuilds the rest button and rest info from that flag.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.i18n.LocalizedText;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dungeon.DungeonEventListener;
import com.prirevik.voxelgo.go_ui.resources.DungeonMiscStrings;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.go_ui.widgets.TrapReel;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ItemRarity;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.RewardResult;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Builds on PopupWindow's inherited widgets (bodyStack, topContent, headerImage, titleTable,
 * titleLabel, framedStack), its skin and its tweenManager, and fills them in rather than declaring
 * its own frame.
 */
public class DungeonChestWindow extends PopupWindow {
    
    /**
     * Side length of the trap icon that showRewardResult puts in the chest overlay.
     */
    private static float chestSize = UiIconPaths.scaleDp(50.0f);
    private boolean finished;
    private boolean animated;
    Image chestImage;
    Stack rewardStack;
    ParticleEffectContainer burstEffect;
    /**
     * Last chest-shake timeline. playRarityEffect advances it before starting a new one, so shakes
     * that follow each other do not start from a half-moved chest.
     */
    private Timeline tweenSequence;
    ItemRarity rarity;
    /**
     * Size of each reward icon, 15% of the screen width. Plus a 5dp gap, it is also the step
     * between icons in layoutRewardItems.
     */
    private final float itemSize;
    /**
     * Set only by applyRestMultiplier. Once true, buildRestButton drops the rest button,
     * buildEndlessInfo leaves the rest info empty and claimRewards multiplies the influence toast.
     */
    boolean restClaimed;
    DungeonEventListener resultListener;
    DungeonEntity dungeonState;
    DungeonInstance dungeonLevel;
    Container<Actor> buttonContainer;
    Table actionTable;
    /**
     * Kind of the last reward that matched one of the four kinds checked in the reward layouts.
     * When it is non-null, continueDungeon and claimRewards show a guild-influence toast worked
     * out from it.
     */
    LootItemKind highlightType;
    Table multiplierTable;
    private Table restInfoTable;
    Table rewardTable;
    private Stack chestOverlayStack;
    private Container<Table> iconContainer;
    private Table infoTable;
    ParticleEffectContainer dustEffect;
    ParticleEffectContainer victoryBurst;
    /**
     * Rewards from the roll. showRewardResult and the button label test them for emptiness, so
     * they must be set before either runs.
     */
    List<RewardDrop> rewards;
    Object rewardData;
    CombatEffectType rewardType;
    /**
     * The roll's claimed flag. With a NONE effect it turns the outcome into a jackpot: all reels
     * show the jackpot face, the title is the jackpot title and the victory burst is shown.
     */
    boolean jackpot;

    /**
     * Builds the full layout in both modes. Only the auto-open branch at the end goes on to roll
     * the chest and show the outcome before the constructor returns.
     */
    public DungeonChestWindow(final DungeonEventListener resultListener, final DungeonInstance dungeonInstance, final DungeonEntity dungeonEntity) {
        super(UiResources.spriteSlot137);
        this.finished = false;
        this.actionTable = new Table();
        this.animated = false;
        this.rarity = ItemRarity.NORMAL;
        this.itemSize = UiIconPaths.widthPercent(15.0f);
        this.restClaimed = false;
        this.resultListener = resultListener;
        this.dungeonState = dungeonEntity;
        this.dungeonLevel = dungeonInstance;
        // True only for users with the extra torch bonus on a level with zero rounds so far; it is
        // handed to the disarm listener.
        final boolean checkFirstRound = DungeonHelper.hasExtraTorchBonus(SupportUtils.game.getUser()) && dungeonInstance.getRoundCount() == 0;
        final boolean autoOpen = isAutoOpenEnabled();
        this.buttonContainer = new Container<Actor>();
        (this.victoryBurst = new ParticleEffectContainer(EffectAtlas.Victory_StarBurst)).playScaled(0.75f);
        this.victoryBurst.hide();
        final Table table = new Table();
        table.setFillParent(true);
        table.add(this.victoryBurst).expand().top();
        // Index 0 places the burst table beneath the rest of the body content.
        this.bodyStack.addActorAt(0, table);
        this.bodyStack.toBack();
        final TrapReel trapReel = new TrapReel(this.skin, 1);
        final TrapReel trapReel2 = new TrapReel(this.skin, 2);
        final TrapReel trapReel3 = new TrapReel(this.skin, 3);
        final Table table2 = new Table();
        // Every reel cell gets 10dp spacing and a fixed 75dp square.
        table2.defaults().space(UiIconPaths.scaleDp(10.0f)).size(UiIconPaths.scaleDp(75.0f));
        table2.add(trapReel);
        table2.add(trapReel2);
        table2.add(trapReel3);
        final Random sharedRandom = RandomUtil.getSharedRandom();
        // In manual mode each reel gets its own delayed callback, 0.05 s apart, so the three reels
        // start one after another.
        if (!autoOpen) {
            UiIconPaths.runAfterDelay(new DelayedCallbackNoArg(this, trapReel), 0.05f);
            UiIconPaths.runAfterDelay(new DelayedCallbackNoArgB(this, trapReel2), 0.1f);
            UiIconPaths.runAfterDelay(new DelayedCallbackNoArgC(this, trapReel3), 0.15f);
        }
        final Button pillButton = WidgetFactory.pillButton(this.skin, UiResources.spriteSlot139);
        // The disarm button starts fully transparent. The tween below, with target 1.0, runs on it
        // for 0.5 s after a 0.5 s delay.
        pillButton.getColor().a = 0.0f;
        SupportUtils.game.getScreenManager().getTweenManager().add(Tween.to(pillButton, 3, 0.5f).target(1.0f).delay(0.5f));
        pillButton.getStyle().disabled = this.skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        // The listener gets the reels, the shared Random and the dungeon objects, so it can roll
        // and show the chest in manual mode.
        pillButton.addListener(new DungeonTrapClickListener(this, pillButton, checkFirstRound, dungeonEntity, dungeonInstance, sharedRandom, trapReel, trapReel2, trapReel3));
        pillButton.setTutorialName(TutorialTarget.DUNGEON_DISARM_BUTTON.name());
        this.multiplierTable = new Table();
        this.restInfoTable = new Table();
        final Label contentLabelAligned = WidgetFactory.contentLabelAligned(DungeonMiscStrings.trappedChestUnopened, 14, 14);
        contentLabelAligned.setAlignment(1);
        final Stack sunkenPanel = WidgetFactory.sunkenPanel(this.skin);
        (this.rewardTable = new Table()).pad(UiIconPaths.scaleDp(5.0f));
        this.rewardTable.add(contentLabelAligned).width(UiIconPaths.widthPercent(70.0f));
        sunkenPanel.add(this.rewardTable);
        // The trap icon goes into iconContainer, with the dust effect stacked on top of it. The
        // dust stays invisible until the callback that the icon tween runs.
        this.chestOverlayStack = new Stack();
        (this.iconContainer = new Container<Table>()).fill();
        this.chestOverlayStack.add(this.iconContainer);
        (this.dustEffect = new ParticleEffectContainer(EffectAtlas.royaltournament_dust_poof)).setVisible(false);
        this.chestOverlayStack.add(this.dustEffect);
        this.buttonContainer.fillX();
        this.buttonContainer.setActor(pillButton);
        final Table table3 = new Table();
        final LocalizedText autoOpenText = UiResources.autoOpenChestsText;
        final boolean hasFlag = SupportUtils.game.getUser().hasAccountFlag(AccountFlag.AUTO_OPEN_DUNGEON_CHEST);
        // The checkbox itself cannot be touched, so taps go to the row table's
        // AutoOpenToggleListener. It starts checked when the user already has the auto-open flag.
        final Button button = new Button(null, this.skin.getDrawable("external_dungeon/external_dungeon/white_check"), this.skin.getDrawable("external_dungeon/external_dungeon/white_check"));
        button.setTouchable(Touchable.disabled);
        button.setChecked(hasFlag);
        final Table table4 = new Table();
        final float scaleDp = UiIconPaths.scaleDp(0.0f);
        table4.add(new Image(this.skin.getDrawable(StandardButtonStyle.BLUE.upTexturePath))).pad(scaleDp, -scaleDp, -scaleDp, scaleDp);
        final Stack stack = new Stack();
        stack.add(table4);
        stack.add(button);
        final DistanceFieldLabel contentLabelSized = WidgetFactory.contentLabelSized(autoOpenText, 12);
        final Table table5 = new Table();
        table5.add(stack).size(UiIconPaths.scaleDp(20.0f)).padLeft(UiIconPaths.scaleDp(5.0f));
        table5.add(contentLabelSized).expandY().padTop(scaleDp).padLeft(UiIconPaths.scaleDp(5.0f));
        table5.setTouchable(Touchable.enabled);
        table5.addListener(new AutoOpenToggleListener(this, button));
        table3.add(table5).left().expandX();
        this.topContent.add(table2).padTop(UiIconPaths.scaleDp(3.0f));
        this.topContent.row();
        this.topContent.add(this.multiplierTable);
        this.topContent.row();
        // The reward panel's width is tied to the reel row's preferred width, so both line up.
        this.topContent.add(sunkenPanel).width(table2.getPrefWidth()).padTop(UiIconPaths.scaleDp(10.0f)).minHeight(UiIconPaths.heightPercent(14.0f));
        this.topContent.row();
        this.topContent.add(this.restInfoTable).width(UiIconPaths.widthPercent(70.0f)).center();
        this.topContent.row();
        this.topContent.add(this.buttonContainer).padTop(UiIconPaths.scaleDp(10.0f)).minWidth(UiIconPaths.scaleDp(100.0f));
        this.topContent.row();
        this.topContent.add(this.actionTable);
        this.infoTable = new Table();
        this.topContent.row();
        this.topContent.add(this.infoTable);
        // The auto-open toggle row is only added once the user's endless depth is at least 3.
        if (DungeonHelper.getEndlessDepth(SupportUtils.game.getUser()) >= 3) {
            this.topContent.row();
            this.topContent.add(table3).expandX().fillX();
        }
        // Auto-open: the chest is rolled and its result shown here, with no disarm tap.
        if (autoOpen) {
            final Random sharedRandom2 = RandomUtil.getSharedRandom();
            RewardResult rewardResult = null;
            if (dungeonEntity != null) {
                try {
                    rewardResult = DungeonHelper.rollTrapChest(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), dungeonInstance, dungeonEntity, true, false);
                    // If rollTrapChest throws, the error is reported and these fields keep their
                    // earlier values.
                    this.rewardType = rewardResult.result;
                    this.rewards = rewardResult.items;
                    this.jackpot = rewardResult.claimed;
                }
                catch (ClientErrorException ex2) {
                    SupportUtils.game.getScreenManager().getNotifier().showError(ex2);
                    // After a failed roll, the same staggered reel callbacks as manual mode are
                    // run, and the constructor returns before building any result UI.
                    UiIconPaths.runAfterDelay(new DelayedCallbackNoArg(this, trapReel), 0.05f);
                    UiIconPaths.runAfterDelay(new DelayedCallbackNoArgB(this, trapReel2), 0.1f);
                    UiIconPaths.runAfterDelay(new DelayedCallbackNoArgC(this, trapReel3), 0.15f);
                    return;
                }
            }
            else {
                // With no entity there is nothing to roll, so a random effect type is taken.
                // nextInt(length - 1) never returns the last index: with 6 values it draws from 0
                // to 4. There are no rewards in this case.
                final CombatEffectType[] allValues = CombatEffectType.getAllValues();
                this.rewardType = allValues[sharedRandom2.nextInt(allValues.length - 1)];
                this.rewards = Collections.emptyList();
            }
            // The first reel shows the trap's own face, the jackpot face when nothing fired but
            // jackpot is set, or otherwise a random face from 0 to 4.
            final boolean noTrap = this.rewardType == CombatEffectType.NONE;
            int trapTypeIndex;
            if (this.rewardType != CombatEffectType.NONE) {
                trapTypeIndex = TrapReel.trapTypeIndex(this.rewardType);
            }
            else if (this.jackpot) {
                trapTypeIndex = TrapReel.trapTypeIndex(CombatEffectType.JACKPOT);
            }
            else {
                trapTypeIndex = sharedRandom2.nextInt(5);
            }
            int trapTypeIndex2;
            int trapTypeIndex3;
            if (noTrap) {
                if (!this.jackpot) {
                    // No trap fired: the reels must not all show the same face
                    trapTypeIndex2 = sharedRandom2.nextInt(4);
                    // Shifting draws at or above the first face makes the second reel differ from
                    // it across 0 to 4. With a first face of 2, draws 0 and 1 stay as they are,
                    // while 2 and 3 become 3 and 4.
                    if (trapTypeIndex2 >= trapTypeIndex) {
                        trapTypeIndex2++;
                    }
                    // Half the time two reels match. The second takes the first's face and the
                    // third gets the old second face, or else the third copies the first. Either
                    // way the odd reel differs, so the three never all agree.
                    if (sharedRandom2.nextFloat() < 0.5) {
                        if (sharedRandom2.nextBoolean()) {
                            trapTypeIndex3 = trapTypeIndex2;
                            trapTypeIndex2 = trapTypeIndex;
                        }
                        else {
                            trapTypeIndex3 = trapTypeIndex;
                        }
                    }
                    else {
                        // The third reel is drawn on its own. If it equals the first face it is
                        // moved up by one; with a first face of 1, a draw of 1 becomes 2. It may
                        // still equal the second reel.
                        trapTypeIndex3 = sharedRandom2.nextInt(4);
                        if (trapTypeIndex3 == trapTypeIndex) {
                            trapTypeIndex3++;
                        }
                    }
                }
                else {
                    // Jackpot: all three reels land on the jackpot face.
                    trapTypeIndex = TrapReel.trapTypeIndex(CombatEffectType.JACKPOT);
                    trapTypeIndex3 = trapTypeIndex;
                    trapTypeIndex2 = trapTypeIndex3;
                }
            }
            else {
                // A trap fired: all three reels show that trap's face.
                trapTypeIndex3 = trapTypeIndex;
                trapTypeIndex2 = trapTypeIndex3;
            }
            // The reveal callbacks land the reels on their chosen faces 0.01 s apart.
            UiIconPaths.runAfterDelay(new DelayedSlotRevealSeven(this, trapReel, trapTypeIndex), 0.01f);
            UiIconPaths.runAfterDelay(new DelayedSlotRevealEight(this, trapReel2, trapTypeIndex2), 0.02f);
            UiIconPaths.runAfterDelay(new DelayedSlotRevealNine(this, trapReel3, trapTypeIndex3), 0.03f);
            // The rarity burst plays for a no-trap result or when rewards came back. When
            // rollTrapChest was never reached, NORMAL rarity is used.
            if (noTrap || !this.rewards.isEmpty()) {
                ItemRarity normal;
                if (rewardResult == null) {
                    normal = ItemRarity.NORMAL;
                }
                else {
                    normal = rewardResult.rarity;
                }
                this.playRarityEffect(normal);
            }
            if (noTrap) {
                // A no-trap result swaps the header for the victory artwork.
                this.headerImage.setDrawable(this.skin.getDrawable("base/retheme/main_header_victory"));
                if (this.jackpot) {
                    this.victoryBurst.show();
                }
            }
            this.showRewardResult(this.rewardType, dungeonInstance);
            // The button reads Collect when there are rewards or nothing fired, and OK for a trap
            // with no rewards.
            final Button pillButton2 = WidgetFactory.pillButton(this.skin, (this.rewards.size() > 0 || this.rewardType == CombatEffectType.NONE) ? UiResources.collectButtonText : UiResources.okButtonText);
            pillButton2.addListener(new OpenDungeonListener(this));
            // A no-trap result shows the continue/rest row instead of the single button.
            // Auto-complete hides the button and closes through OpenDungeonCallback after 1.5 s.
            if (this.rewardType == CombatEffectType.NONE) {
                this.buildRestButton();
                this.buttonContainer.setActor(this.actionTable);
            }
            else if (isAutoCompleteEnabled()) {
                this.buttonContainer.setActor(null);
                this.tweenManager.add(Tween.call(new OpenDungeonCallback(this)).delay(1.5f));
            }
            else {
                this.buttonContainer.setActor(pillButton2);
            }
            // Tutorial event sent once the auto-opened result is fully laid out.
            EventBus.send(EffectFactory.createTutorialEvent(SupportUtils.game.getUser(), TutorialEventType.DUNGEON_TRAP_WINDOW_SETTLE));
        }
    }
    
    /**
     * Either flag enables auto-open, so auto-complete always implies auto-open.
     */
    private static boolean isAutoOpenEnabled() {
        return SupportUtils.game.getUser().hasAccountFlag(AccountFlag.AUTO_OPEN_DUNGEON_CHEST) || SupportUtils.game.getUser().hasAccountFlag(AccountFlag.DUNGEON_AUTO_COMPLETE_CHESTS);
    }
    
    private static boolean isAutoCompleteEnabled() {
        return SupportUtils.game.getUser().hasAccountFlag(AccountFlag.DUNGEON_AUTO_COMPLETE_CHESTS);
    }

    @Override
    protected final boolean registerListeners() {
        // Records the tutorial action when the window sets up its listeners; it returns false.
        TutorialManager.markAction(ActionType.DUNGEON_TRAP_WINDOW);
        return false;
    }

    @Override
    protected final Table createHeaderOverlay() {
        // The closed chest sits in rewardStack, inside nested stacks and tables; playRarityEffect
        // later adds its particles to the same stack. The glow tween repeats forever (-1) over 2 s
        // with target 0.8.
        this.chestImage = new Image(this.skin.getDrawable("external_dungeon/external_dungeon/Chest_Closed"));
        this.rewardStack = new Stack();
        this.tweenManager.add(Tween.to(new ScaledImage(this, this.skin.getDrawable("common/common/glow_reward"), Scaling.fit), 2, 2.0f).target(0.8f).repeat(-1, 0.0f));
        this.rewardStack.add(this.chestImage);
        final Stack stack = new Stack();
        stack.add(this.rewardStack);
        final Table table = new Table();
        table.add(stack);
        final Stack stack2 = new Stack();
        stack2.add(table);
        final Table table2 = new Table();
        table2.add(stack2);
        table.setTouchable(Touchable.enabled);
        // The returned header overlay is a BoundsResizeTable that holds table2 as a direct actor,
        // not as a cell.
        final BoundsResizeTable boundsResizeTable = new BoundsResizeTable(this, table2);
        boundsResizeTable.addActor(table2);
        return boundsResizeTable;
    }

    /**
     * Marks the window animated and queues a ChestTapListener call on the tween manager. It shows
     * the rarity text at 25% width and 70% height, adds the rarity particle effect over the chest
     * and starts a parallel shake on chestImage. A tween relative by 20dp repeats once, next to a
     * zero-length tween targeting 0.
     */
    void playRarityEffect(ItemRarity rarity) {
        this.animated = true;
        if (this.tweenSequence != null) {
            this.tweenSequence.update(0.1f);
        }
        final Timeline sequence = Timeline.createSequence();
        sequence.push(Tween.call(new ChestTapListener(this)));
        this.tweenManager.add(sequence);
        UiIconPaths.showFloatingText(UiIconPaths.chestRarityText(rarity), new Vector2(UiIconPaths.widthPercent(25.0f), UiIconPaths.heightPercent(70.0f)), 24, "yellow", 0.0f);
        final ParticleEffectContainer particleEffectContainer = new ParticleEffectContainer(UiIconPaths.chestTapEffect(rarity), false);
        this.rewardStack.add(particleEffectContainer);
        final Timeline build = Timeline.createSequence().beginParallel().push(Tween.to(this.chestImage, 5, 0.1f).repeat(1, 0.0f).targetRelative(UiIconPaths.scaleDp(20.0f))).push(Tween.to(this.chestImage, 1, 0.0f).target(0.0f).ease(Quad.INOUT)).end();
        this.tweenManager.add(build);
        // Kept so the next call can advance this shake first.
        this.tweenSequence = build;
    }

    @Override
    public final BaseModalWindow setTitle(final CharSequence charSequence) {
        CharSequence charSequence2;
        if ((charSequence2 = charSequence) == null) {
            charSequence2 = "";
        }
        this.titleTable.clearChildren();
        if (charSequence2.length() == 0) {
            this.headerImage.setVisible(false);
            return this;
        }
        this.headerImage.setVisible(true);
        int n;
        if (charSequence2.length() > 14) {
            n = 22;
        }
        else {
            n = 26;
        }
        int n2;
        if (charSequence2.length() > 20) {
            n2 = 18;
        }
        else {
            n2 = n;
        }
        int n3;
        if (charSequence2.length() > 24) {
            n3 = 16;
        }
        else {
            n3 = n2;
        }
        int n4;
        if (charSequence2.length() > 30) {
            n4 = 14;
        }
        else {
            n4 = n3;
        }
        (this.titleLabel = WidgetFactory.titleLabelSized(charSequence2, n4)).setAlignment(1);
        // Replaces the inherited titleLabel, so later setText calls, such as the one in
        // showRewardResult, act on this label. The bottom pad is 30% of its preferred height.
        this.titleTable.add(this.titleLabel).padLeft(UiIconPaths.scaleDp(75.0f)).padRight(UiIconPaths.scaleDp(9.0f)).padTop(UiIconPaths.scaleDp(5.0f)).padBottom(this.titleLabel.getPrefHeight() * 0.3f).expandX().right();
        return this;
    }

    /**
     * Rebuilds the action row from scratch each call, which lets applyRestMultiplier call it again
     * after restClaimed changes.
     */
    final void buildRestButton() {
        this.actionTable.clearChildren();
        // Auto-complete adds no buttons and claims the rewards by itself after 1.25 s.
        if (isAutoCompleteEnabled()) {
            this.tweenManager.add(Tween.call(new ClaimRewardsTweenCallback(this)).delay(1.25f));
            return;
        }
        final Button buttonStyled = WidgetFactory.pillButtonStyled(this.skin, UiResources.continueButtonText, StandardButtonStyle.GREEN);
        buttonStyled.addListener(new ClaimRewardsClickListener(this));
        this.actionTable.add(buttonStyled).width(UiIconPaths.widthPercent(27.0f));
        // The rest button needs at least one DUNGEON_REST and no rest claimed yet. Even then it is
        // only added to the row once the endless-dungeon tutorial is complete.
        if (SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_REST) > 0L && !this.restClaimed) {
            final Button buttonStyled2 = WidgetFactory.pillButtonStyled(this.skin, (CharSequence) UiResources.restButtonText.format(1), StandardButtonStyle.BLUE);
            buttonStyled2.addListener(new PurchaseClickListener2(this, true));
            final Stack buttonWithOverlay = WidgetFactory.buttonWithOverlay(buttonStyled2, UiResources.restCostText.toString(), 12);
            if (TutorialManager.isTypeComplete(SupportUtils.game.getUser(), TutorialType.DUNGEON_ENDLESS)) {
                this.actionTable.add(buttonWithOverlay).width(UiIconPaths.widthPercent(27.0f)).padRight(UiIconPaths.scaleDp(5.0f));
            }
        }
    }

    /**
     * Fills the reward panel with either reward icons or the trap-effect text. It sets the title
     * text, and when a real trap fired it animates that trap's icon into the chest overlay.
     */
    void showRewardResult(final CombatEffectType combatEffectType, final DungeonInstance dungeonInstance) {
        final boolean none = combatEffectType == CombatEffectType.NONE;
        this.rewardTable.clearChildren();
        // Brings the reward content in front and sends the framed background behind it.
        this.rewardTable.toFront();
        this.topContent.toFront();
        this.framedStack.toBack();
        String s;
        // The heading colour is white when nothing fired, green for a jackpot with a trap effect,
        // and bold red for a trap.
        if (none) {
            s = "white";
        }
        else if (this.jackpot) {
            s = "green";
        }
        else {
            s = "bold_red";
        }
        final Table table = new Table();
        final Pair<String, String> trapEffect = DisplayStringUtil.trapEffect(combatEffectType, dungeonInstance);
        final DistanceFieldLabel contentLabelColored = WidgetFactory.contentLabelColored(trapEffect.getFirst(), 16, s);
        final Label contentLabelAligned = WidgetFactory.contentLabelAligned(trapEffect.getSecond(), 14, 12);
        contentLabelAligned.setAlignment(1);
        table.add(contentLabelColored);
        table.row();
        table.add(contentLabelAligned).expandX().fillX();
        CharSequence charSequence;
        if (this.jackpot) {
            charSequence = UiResources.jackpotTitle;
        }
        else {
            charSequence = DisplayStringUtil.trapIcon(combatEffectType);
        }
        this.titleLabel.setText(charSequence);
        if (!this.rewards.isEmpty()) {
            // Auto-opened rewards are placed as plain table cells with no fly-out; manual opens
            // use the animated layout that starts at the chest.
            if (isAutoOpenEnabled()) {
                this.addRewardItems(this.rewards);
                this.rewardTable.setWidth(UiIconPaths.widthPercent(70.0f));
            }
            else {
                this.layoutRewardItems(this.rewards);
            }
        }
        else {
            // With no rewards, the panel shows the chest overlay (trap icon and dust) next to the
            // effect name and description.
            this.rewardTable.add(this.chestOverlayStack);
            this.rewardTable.add(table).expandX().fillX();
        }
        final Table iconTable = new Table();
        // The trap icon starts invisible at five times its size, centred on its own origin, and
        // grows and fades in over 0.3 s after a 0.2 s delay. The dust effect is called 0.3 s into
        // the timeline. It runs on the screen manager's tween manager, not the window's.
        if (combatEffectType != null && combatEffectType != CombatEffectType.NONE) {
            iconTable.add(new Image(this.skin.getDrawable(UiIconPaths.getTrapIconPath(combatEffectType)))).size(DungeonChestWindow.chestSize);
            this.iconContainer.setActor(iconTable);
            iconTable.setTransform(true);
            iconTable.getColor().a = 0.0f;
            iconTable.setOrigin(iconTable.getWidth() / 2.0f, iconTable.getHeight() / 2.0f);
            iconTable.setScale(5.0f);
            this.validate();
            final Timeline pause = Timeline.createParallel().push(Tween.to(iconTable, 2, 0.3f).target(1.0f)).push(Tween.to(iconTable, 3, 0.3f).target(1.0f)).push(Tween.call(new DustEffectShowCallback(this)).delay(0.3f)).delay(0.2f);
            SupportUtils.game.getScreenManager().getTweenManager().add(pause);
        }
    }

    /**
     * Places each icon by hand with addActor, not with table cells. Each one starts at the chest's
     * position and flies to its slot in a centred row, half a second after the one before.
     */
    private void layoutRewardItems(final Collection<RewardDrop> collection) {
        this.buildEndlessInfo();
        this.rewardTable.clearChildren();
        float n;
        // n is the distance from the row's centre to the centre of the first icon, with step =
        // itemSize + 5dp. With itemSize 60, a 5dp gap of 5, and a 400-wide table: 3 icons give n =
        // 65 and slots start at 105, 170, 235, so the middle icon is centred at 200. 2 icons give
        // n = 32.5, with slots at 137.5 and 202.5.
        if (collection.size() % 2 == 0) {
            n = this.itemSize / 2.0f + (this.itemSize + UiIconPaths.scaleDp(5.0f)) * ((collection.size() - 1) / 2) + UiIconPaths.scaleDp(2.5f);
        }
        else {
            n = (this.itemSize + UiIconPaths.scaleDp(5.0f)) * (collection.size() / 2);
        }
        // The leftmost slot's x is the table centre minus half an icon minus n; each later slot is
        // one step to the right.
        float n2 = this.rewardTable.getWidth() / 2.0f - this.itemSize / 2.0f - n;
        this.highlightType = null;
        float n3 = 0.0f;
        for (final RewardDrop rewardDrop : collection) {
            // highlightType is reset first and then overwritten, so the last matching reward
            // decides the influence toast.
            if (rewardDrop.itemType == LootItemKind.messageType6 || rewardDrop.itemType == LootItemKind.messageType7 || rewardDrop.itemType == LootItemKind.messageType8 || rewardDrop.itemType == LootItemKind.NONE) {
                this.highlightType = rewardDrop.itemType;
            }
            final ItemIcon2 rewardIcon = new ItemIcon2(this.skin, rewardDrop);
            // The chest's origin is converted into rewardTable's coordinates and raised by half
            // the chest height, so the icons appear to rise out of the chest.
            final Vector2 stageCoordinates = this.chestImage.localToStageCoordinates(new Vector2());
            final Vector2 stageToLocalCoordinates = this.rewardTable.stageToLocalCoordinates(stageCoordinates);
            stageToLocalCoordinates.y += this.chestImage.getHeight() / 2.0f;
            stageToLocalCoordinates.x += this.itemSize / 2.0f;
            final Vector2 vector2 = new Vector2(n2, 0.0f);
            n2 += this.itemSize + UiIconPaths.scaleDp(5.0f);
            rewardIcon.setPosition(stageToLocalCoordinates.x, stageToLocalCoordinates.y);
            rewardIcon.setSize(this.itemSize, this.itemSize);
            rewardIcon.setOrigin(1);
            rewardIcon.setTransform(true);
            rewardIcon.setScale(0.0f);
            rewardIcon.enableTooltip(true);
            this.rewardTable.addActor(rewardIcon);
            this.animateRewardItem(rewardIcon, vector2, n3);
            // Each further icon starts its animation 0.5 s after the one before.
            n3 += 0.5f;
        }
    }

    /**
     * The static form of layoutRewardItems: the same highlight scan, but the icons are plain cells
     * with no position or scale animation.
     */
    private void addRewardItems(final Collection<RewardDrop> collection) {
        this.buildEndlessInfo();
        this.rewardTable.clearChildren();
        this.highlightType = null;
        for (RewardDrop rewardDrop : collection) {
            if (rewardDrop.itemType == LootItemKind.messageType6 || rewardDrop.itemType == LootItemKind.messageType7 || rewardDrop.itemType == LootItemKind.messageType8 || rewardDrop.itemType == LootItemKind.NONE) {
                this.highlightType = rewardDrop.itemType;
            }
            ItemIcon2 rewardIcon = new ItemIcon2(this.skin, rewardDrop);
            rewardIcon.setSize(this.itemSize, this.itemSize);
            rewardIcon.setOrigin(1);
            rewardIcon.setTransform(true);
            rewardIcon.enableTooltip(true);
            this.rewardTable.add(rewardIcon);
        }
    }

    /**
     * Does nothing until the endless-dungeon tutorial is complete. It clears the rest info and
     * leaves it empty once a rest has been claimed.
     */
    final void buildEndlessInfo() {
        if (!TutorialManager.isTypeComplete(SupportUtils.game.getUser(), TutorialType.DUNGEON_ENDLESS)) {
            return;
        }
        this.restInfoTable.clearChildren();
        if (this.restClaimed) {
            return;
        }
        DistanceFieldLabel contentLabelSized = WidgetFactory.contentLabelSized(UiResources.restAvailableText, 11);
        DistanceFieldLabel contentLabelSized2 = WidgetFactory.contentLabelSized(UiResources.restCountText.format(SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_REST)), 12);
        // The rest-available label only appears when the user holds at least one DUNGEON_REST; the
        // count label is always added.
        boolean hasDungeonRest = SupportUtils.game.getUser().getResource(ResourceType.DUNGEON_REST) > 0L;
        if (hasDungeonRest) {
            this.restInfoTable.add(contentLabelSized).padTop(UiIconPaths.scaleDp(5.0f));
            this.restInfoTable.row();
        }
        this.restInfoTable.add(contentLabelSized2);
        boolean hasEndlessDrop = false;
        EventBonusManager secondaryConfig = EventSchedules.getSecondaryConfig();
        // The hint also shows when that item's remaining time ends later than the current server
        // time.
        if (ItemUsage.getRemainingItemTime(SupportUtils.game.getUser(), LootItemKind.messageType482, secondaryConfig) > TimeUtil.serverNow()) {
            hasEndlessDrop = true;
        }
        // The rest hint needs rests on hand and either a cleared level or that timed item.
        if (hasDungeonRest && (this.dungeonLevel.isCleared() || hasEndlessDrop)) {
            Label contentLabelAligned = WidgetFactory.contentLabelAligned(UiResources.restHintText, 10, 1);
            this.infoTable.add(contentLabelAligned).width(UiIconPaths.widthPercent(70.0f)).expand();
        }
    }

    /**
     * Both sounds play at once, when the call is made, not when the delayed timeline reaches the
     * icon. The timeline first scales the icon up while it rises half a chest height, then moves
     * it to its slot, all after the given delay.
     */
    private void animateRewardItem(final ItemIcon2 rewardIcon, final Vector2 vector2, final float n) {
        SupportUtils.game.getSoundManager().playRandomVariant("dungeon_trap_win");
        final Timeline pause = Timeline.createSequence().beginParallel().push(Tween.to(rewardIcon, 2, 0.5f).target(1.0f).ease(Quad.INOUT)).push(Tween.to(rewardIcon, 8, 0.5f).target(rewardIcon.getX(), rewardIcon.getY() + this.chestImage.getHeight() / 2.0f).ease(Quad.INOUT)).end().beginSequence().push(Tween.to(rewardIcon, 2, 0.5f).target(1.0f).ease(Quad.INOUT)).push(Tween.to(rewardIcon, 8, 0.5f).target(vector2.x, vector2.y).ease(Quad.INOUT)).end().delay(n);
        this.tweenManager.add(pause);
        SupportUtils.game.getSoundManager().playRandomVariant("ui_chest_item_1");
        // The target's x and y were copied into the tween as floats, so the vector can go back to
        // the pool at once.
        GdxPools.freeVector2(vector2);
    }

    /**
     * Shows the influence toast if a highlighted reward exists, closes the window and, if the
     * entity is not yet activated, reports the use to the server through ResultCallbackAdapter. An
     * entity that is already activated is not reported from here.
     */
    void continueDungeon() {
        if (this.highlightType != null) {
            final List<RewardDrop> list = new ArrayList<RewardDrop>();
            final RewardDrop influence = new RewardDrop();
            influence.resourceType = ResourceType.GUILD_INFLUENCE;
            influence.quantity = GuildPerkStats.getTrophyInfluence(this.highlightType);
            list.add(influence);
            UiIconPaths.showRewardToast(SupportUtils.game.getStage(), list);
        }
        this.hide();
        if (!this.dungeonState.isActivated()) {
            ServerRequests.useDungeonObject(this.dungeonLevel, this.dungeonState, this.rewardType, false, new ResultCallbackAdapter(this));
        }
    }

    /**
     * Like continueDungeon, but after a claimed rest the influence is multiplied by the user's
     * rest reward amount. An activated entity is reported straight to resultListener with the
     * effect and rewardData, instead of through the server. The window is hidden last.
     */
    void claimRewards() {
        if (this.highlightType != null) {
            final List<RewardDrop> list = new ArrayList<RewardDrop>();
            final RewardDrop influence = new RewardDrop();
            influence.resourceType = ResourceType.GUILD_INFLUENCE;
            influence.quantity = GuildPerkStats.getTrophyInfluence(this.highlightType);
            if (this.restClaimed) {
                influence.quantity = GuildPerkStats.getTrophyInfluence(this.highlightType) * DungeonHelper.getRestRewardAmount(SupportUtils.game.getUser());
            }
            list.add(influence);
            UiIconPaths.showRewardToast(SupportUtils.game.getStage(), list);
        }
        if (!this.dungeonState.isActivated()) {
            ServerRequests.useDungeonObject(this.dungeonLevel, this.dungeonState, this.rewardType, false, new ResultCallbackAdapter(this));
        }
        else {
            this.resultListener.onBattleFinished(this.rewardType, true, this.rewardData);
        }
        this.hide();
    }

    @SuppressWarnings("unchecked")
    void applyRestMultiplier(final int multiplier, final Object result) {
        final ArrayList<RewardDrop> list = (ArrayList<RewardDrop>) result;
        this.multiplierTable.clearChildren();
        if (multiplier > 2) {
            final DistanceFieldLabel multiplierLabel = WidgetFactory.headingLabelColored(UiResources.multiplierText.format(Integer.valueOf(multiplier)), 18, "yellow");
            this.multiplierTable.add(multiplierLabel).padTop(UiIconPaths.scaleDp(10.0f)).padBottom(UiIconPaths.scaleDp(-6.0f));
        }
        // Only ItemIcon2 children are updated, so the confetti table added below is never treated
        // as a reward.
        for (Actor actor : this.rewardTable.getChildren()) {
            if (actor instanceof ItemIcon2) {
                final ItemIcon2 rewardIcon = (ItemIcon2) actor;
                final RewardDrop rewardDrop = rewardIcon.getReward();
                final LootItemKind itemType = rewardDrop.itemType;
                final ResourceType resourceType = rewardDrop.resourceType;
                // Find the updated amount for this icon's item or resource
                int amount = -1;
                // A drop matches by item type when its resource type is DEFAULT, or by resource
                // type when its item type is DEFAULT. The first match wins; with no match the
                // quantity becomes -1.
                for (RewardDrop updated : list) {
                    if (updated.itemType == itemType && updated.resourceType == ResourceType.DEFAULT) {
                        amount = updated.quantity;
                        break;
                    }
                    if (updated.resourceType == resourceType && updated.itemType == LootItemKind.DEFAULT) {
                        amount = updated.quantity;
                        break;
                    }
                }
                // The icon's own RewardDrop is changed in place and then handed back, so later
                // readers of getReward see the new amount.
                rewardDrop.quantity = amount;
                rewardIcon.setRewardData(rewardDrop);
                this.tweenManager.add(Tween.to(actor, 9, 0.1f).target(-1.0f).repeat(1, 0.0f));
                UiIconPaths.showFloatingText("x" + multiplier, new Vector2(actor.localToStageCoordinates(new Vector2(0.0f, 0.0f)).x, actor.localToStageCoordinates(new Vector2(0.0f, 0.0f)).y), 24, "yellow", actor.getWidth());
            }
        }
        final ParticleEffectContainer confetti = new ParticleEffectContainer(EffectAtlas.royaltournament_confetti);
        confetti.setScale(1.5f);
        final Table table = new Table();
        table.setFillParent(true);
        table.add(confetti).expand().top();
        this.rewardTable.addActor(table);
        table.toFront();
        // restClaimed must be set before the rebuild calls, so that they drop the rest button and
        // the rest info.
        this.restClaimed = true;
        this.buildRestButton();
        this.buildEndlessInfo();
    }

    String getSemiOpenedChestPath() {
        return "external_dungeon/external_dungeon/Chest_SemiOpened";
    }

    String getOpenChestPath() {
        return "external_dungeon/external_dungeon/Chest_Open";
    }

    @Override
    protected final boolean attachNamedActors() {
        return false;
    }

    @Override
    public final void close() {
    }
}
