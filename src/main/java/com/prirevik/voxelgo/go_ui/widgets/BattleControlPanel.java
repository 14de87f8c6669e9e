/*
 * Builds and runs the battle HUD as one scene2d group: gold and loot count badges at the top, a
 * timer and status line, a bottom row of pause, auto and fast-forward sections, a bar of hero
 * panels or skill buttons above that row, and a full-screen pause overlay. The constructor creates
 * every actor and reads the user's lineup flags and unlock rules to pick the starting auto and
 * fast-forward state, which it pushes to the PanelControl callbacks. layout places everything from
 * screen percentages and safe insets each pass. Screens then fill the bar with setUnits and update
 * single heroes by entity id through heroPanels. Pause state is simply the overlay's visibility,
 * which PauseClickListener reads and changes directly.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import aurelienribon.tweenengine.Tween;
import app.SupportUtils;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;
import com.prirevik.voxelgo.go_ui.dialogs.HeroListPanel;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleRecordScreen;
import com.prirevik.voxelgo.go_ui.screens.BattleScreen;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkills;
import com.prirevik.voxelgo.simulation.skills.generic.KaijuSkillHelper;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.HashMap;
import java.util.Map;

public class BattleControlPanel extends WidgetGroup {

    private static final float iconSize = UiIconPaths.scaleDp(30);
    private static final float margin = UiIconPaths.widthPercent(15f);
    private static final float smallPadding = UiIconPaths.scaleDp(15);
    /**
     * Full screen width minus two small paddings, two margins and a further 5dp; the hero bar in
     * layout is centered at exactly this width.
     */
    private static final float panelWidth = UiIconPaths.widthPercent(100) - smallPadding * 2 - margin * 2 - UiIconPaths.scaleDp(5);
    /**
     * Three cells of this size span the whole bar, and the same value sets the bar's height in
     * layout.
     */
    private static final float slotSize = panelWidth / 3;
    /**
     * Breaker skill buttons use this larger size, so two of them take about 91% of the bar width.
     */
    private static final float skillSlotSize = panelWidth / 2.2F;

    private AtlasSkin context;
    /**
     * True only on BattleRecordScreen; together with isReadOnly it makes fast-forward and auto
     * count as unlocked without any level check.
     */
    private boolean isSpecialScreen;
    private boolean isReadOnly;
    private BattleMode battleType;
    protected PanelControl callbacks;

    protected CountBadge goldIcon;
    protected CountBadge lootIcon;

    protected Label statusLabel;
    private Table debugButtons;
    protected Table controlsRow;
    Image pauseIcon;
    private final Image fastForwardIcon;
    /**
     * Mirrors the last value sent to callbacks.setSelected; the constructor sets it only when
     * fast-forward is unlocked, so otherwise it starts false.
     */
    boolean fastForwardOn;
    private BounceStack pauseSection;
    private BounceStack autoSection;
    // The auto section's tint and the listener that toggles it, kept for setAutoCombat
    private Image autoIcon;
    private ToggleIconListener autoListener;
    private BounceStack fastForwardSection;
    protected WrappedTextButton speedButton;

    protected Label timerLabel;

    /**
     * Keyed by BattleUnit entity id and rebuilt by setUnits; every per-hero method below looks up
     * the id and does nothing if it is absent.
     */
    private Map<Long, HeroSkillPanel> heroPanels = new HashMap<>();
    /**
     * Keyed by ability, so a second unit with the same ability replaces the first entry;
     * updateHeroes refreshes every button stored here.
     */
    private Map<AbilityType, HeroSkillButton> skillButtons = new HashMap<>();
    /**
     * Copy of the list last given to setUnits; openHeroList builds its panel from it.
     */
    private Array<BattleUnit> units = new Array<>();

    protected Table timerTable;
    
    /**
     * Set by lockInteraction and not cleared by any code here; while true, isInteractive is false
     * and refreshVisibility hides the badges and status label.
     */
    private boolean suppressed = false;
    
    protected Table unitTable;
    
    Table pauseOverlay;
    
    private WrappedTextButton heroListButton;

    /**
     * Nearly transparent black used to tint locked sections.
     */
    private static Color disabledColor = new Color(0f, 0f, 0f, 0.1f);
    protected static final Color darkColor = new Color(0f, 0f, 0f, 0.6f);
    /**
     * Packed RGBA8888 value, used to tint a control that is switched on.
     */
    protected static final Color highlightColor = new Color(0x071e52ff);
    protected static final Color borderColor = new Color(1f, 1f, 1f, 0.3f);

    public BattleControlPanel(final AtlasSkin context, BaseScreen screen, boolean readOnly, BattleMode battleType, LineupType lineup, PanelControl callbacks) {
        this.context = context;
        this.isSpecialScreen = screen instanceof BattleRecordScreen;
        this.isReadOnly = readOnly;
        this.battleType = battleType;
        this.callbacks = callbacks;

        this.goldIcon = new CountBadge(context, "common/common/icon_gold", iconSize);
        this.addActor(goldIcon);

        this.lootIcon = new CountBadge(context, "common/common/icon_loot_dropped", iconSize);
        this.addActor(lootIcon);

        this.statusLabel = WidgetFactory.headingLabelSized(" ", 16);
        this.addActor(statusLabel);

        this.debugButtons = new Table();
        this.addActor(debugButtons);

        controlsRow = new Table();
        addActor(controlsRow);

        pauseIcon = WidgetFactory.whiteSquare(context, darkColor);
        Image pauseBtn = new Image(context.getDrawable("common/common/icon_pause"), Scaling.fit);
        pauseBtn.setTouchable(Touchable.enabled);
        pauseBtn.addListener(new PauseClickListener(this, battleType, callbacks));
        
        // Passing false checks the unlock without showing the locked message. The tint is dim when
        // locked, highlighted when unlocked and the lineup flag is set, and dark otherwise.
        boolean fastForwardUnlocked = isFastForwardUnlocked(false);
        boolean lineupFastForward = SupportUtils.game.getUser().isPendingSetFlag2(lineup);
        fastForwardIcon = WidgetFactory.whiteSquare(context, fastForwardUnlocked ? (lineupFastForward ? highlightColor : darkColor) : disabledColor);
        Image fastForwardBtn = new Image(context.getDrawable(fastForwardUnlocked ? "common/common/icon_fast_forward" : "common/common/icon_fast_forward_disabled"), Scaling.fit);
        fastForwardBtn.setTouchable(Touchable.enabled);
        // The callbacks are told the starting fast-forward choice only when the feature is
        // unlocked; when locked they are left as they were.
        if (fastForwardUnlocked) {
            callbacks.setSelected(lineupFastForward);
            fastForwardOn = lineupFastForward;
        }
        fastForwardBtn.addListener(new FastForwardClickListener(this));

        boolean isAutoEnabled = canAutoBattle(false);
        boolean playerUnlockedAuto = SupportUtils.game.getUser().isPendingSetFlag1(lineup);
        // On the record screen and in developer, QA, staging and alpha builds, auto is treated as
        // if the player had already turned it on.
        if (isSpecialScreen || GameConfig.logLevel == BuildType.DEVELOPER || GameConfig.logLevel == BuildType.QA
            || GameConfig.logLevel == BuildType.STAGING || GameConfig.logLevel == BuildType.ALPHA) {
            playerUnlockedAuto = true;
        }
        // Tint choice: disabled when auto cannot be used; highlighted when the mode always allows
        // auto or the player flag is set; for example, usable in a non-arena mode with the flag
        // off gives darkColor.
        Image selectedBtn = WidgetFactory.whiteSquare(context, isAutoEnabled ? (isAutoAvailable(battleType) ? highlightColor : (playerUnlockedAuto ? highlightColor : darkColor)) : disabledColor);
        Label autoLabel = WidgetFactory.contentLabelSized(UiResources.autoBattleLabel, 16);
        autoLabel.setTouchable(Touchable.enabled);
        // A locked auto section also greys its label.
        if (!isAutoEnabled) autoLabel.setColor(new Color(0x515152ff));
        Image autoLock = new Image(context.getDrawable("common/common/icon_auto_lock"), Scaling.fit);
        Table autoTable = new Table();
        // The lock icon sits beside the label only in modes where isAutoAvailable is true;
        // otherwise the label fills the cell alone.
        if (!isAutoAvailable(battleType)) {
            autoTable.add(autoLabel).expand();
        } else {
            autoTable.add(autoLabel).expandX().right();
            autoTable.add(autoLock).size(autoLabel.getPrefHeight()).expandX().left().padLeft(UiIconPaths.scaleDp(3));
        }
        autoTable.setTouchable(Touchable.enabled);
        // Auto starts on when usable and either the mode forces it or the player flag is set. When
        // auto cannot be used, the callbacks always get false.
        if (isAutoEnabled) {
            callbacks.setExpanded(isAutoAvailable(battleType) || playerUnlockedAuto);
        } else {
            callbacks.setExpanded(false);
        }
        // Both references are kept so setAutoCombat can change the tint and the listener's state
        // later, without a tap.
        autoIcon = selectedBtn;
        autoListener = new ToggleIconListener(this, callbacks, battleType, selectedBtn);
        autoTable.addListener(autoListener);

        // The two kill buttons are added only when BattleScreen.skipIntro is set; otherwise
        // debugButtons stays empty.
        if (BattleScreen.skipIntro) {
            WrappedTextButton destroyLeft = WidgetFactory.pillButton(context, "Kill All Attackers");
            WrappedTextButton destroyRight = WidgetFactory.pillButton(context, "Kill All Defenders");
            destroyLeft.addListener(new StepOneListener(this, callbacks));
            destroyRight.addListener(new StepTwoListener(this, callbacks));
            debugButtons.add(destroyLeft).top();
            debugButtons.add(destroyRight).top();
        }

        pauseSection = new RightOriginScaler(this);
        pauseSection.add(pauseIcon);
        pauseSection.add(pauseBtn);

        autoSection = new BounceStack();
        autoSection.add(selectedBtn);
        autoSection.add(autoTable);
        // These two 1dp strips sit on the left and right edges with -1dp padding, so each reaches
        // 1dp past the section's border.
        autoSection.add(new Container<>(WidgetFactory.whiteSquare(context, borderColor)).width(UiIconPaths.scaleDp(1)).left().fillY().padLeft(UiIconPaths.scaleDp(-1)));
        autoSection.add(new Container<>(WidgetFactory.whiteSquare(context, borderColor)).width(UiIconPaths.scaleDp(1)).right().fillY().padRight(UiIconPaths.scaleDp(-1)));
        // A locked section does not bounce when tapped.
        autoSection.setBounceEnabled(isAutoEnabled);

        fastForwardSection = new LeftOriginScaler(this);
        fastForwardSection.add(fastForwardIcon);
        fastForwardSection.add(fastForwardBtn);
        fastForwardSection.setBounceEnabled(fastForwardUnlocked);

        controlsRow.setTutorialName(TutorialTarget.AUTO_FF_CONTROLS.name());
        controlsRow.addListener(new ControlsRowListener(this));
        // uniformX gives all three cells the same width; only the auto cell also expands
        // vertically.
        controlsRow.add(pauseSection).expandX().fill().uniformX();
        controlsRow.add(autoSection).expand().fill().uniformX();
        controlsRow.add(fastForwardSection).expandX().fill().uniformX();

        // The speed button exists only in LOW mode outside the live environment, so speedButton
        // stays null otherwise and layout checks for that. Its text is the callbacks' progress
        // value followed by "x".
        if (GameConfig.DEFAULT_MODE == PhaseConstants.LOW && !GameConfig.environment.isLive()) {
            speedButton = WidgetFactory.pillButtonStyled(context, callbacks.getProgress() + "x", StandardButtonStyle.BLUE);
            speedButton.addListener(new CounterIncrementListener(this, callbacks));
            addActor(speedButton);
        }

        // autoSection's parent is controlsRow, so this raises it above the pause and fast-forward
        // sections, and its edge strips are drawn over theirs.
        autoSection.toFront();

        this.timerLabel = WidgetFactory.headingLabelSized(" ", 14);

        timerTable = new Table();
        timerTable.add(timerLabel).expandX();
        addActor(timerTable);

        unitTable = new Table();
        addActor(unitTable);
        
        pauseOverlay = new Table();
        // pauseOverlay stays hidden until pause is tapped, and its
        // visibility is what isPauseOverlayShown and the pause listener read as "paused".
        pauseOverlay.setVisible(false);
        // Row one holds the hint title across two columns; row two holds the reset and close
        // buttons.
        pauseOverlay.add(WidgetFactory.titleLabel(UiResources.autoHintText)).colspan(2).expandX().padBottom(UiIconPaths.scaleDp(5));
        pauseOverlay.row();
        Button resetButton = WidgetFactory.pillButton(context, UiResources.resetButtonText);
        resetButton.addListener(new ResetListener(this));
        Button closeButton = WidgetFactory.pillButton(context, UiResources.closeButtonText);
        closeButton.addListener(new PanelVisibilityListener(this));
        pauseOverlay.add(resetButton).padRight(UiIconPaths.scaleDp(5)).expandX().right();
        pauseOverlay.add(closeButton).padLeft(UiIconPaths.scaleDp(5)).expandX().left();
        // Adding heroListButton to an overlay cell takes it out of this group, because a scene2d
        // actor has only one parent, so it shows only inside the overlay.
        if (GameConfig.DEFAULT_MODE == PhaseConstants.LOW && !GameConfig.environment.isLive()) {
            heroListButton = WidgetFactory.pillButtonStyled(context, "Hero List", StandardButtonStyle.BLUE);
            heroListButton.addListener(new HeroListListener(this));
            addActor(heroListButton);
            pauseOverlay.add(heroListButton).padLeft(UiIconPaths.scaleDp(5)).expandX().left();
        }
        
        // Added last so the overlay is drawn above and hit-tested before every other child.
        addActor(pauseOverlay);
        
    }

    /**
     * Opening the hero list also calls showPauseOverlay, which shows the pause overlay and
     * updates callbacks and the pause icon.
     */
    public final void openHeroList() {
        // The list is built from units, which holds whatever setUnits or clearUnits last left
        // there.
        HeroListPanel heroPanel = new HeroListPanel(units);
        heroPanel.setCloseCallback(new EmptyCallback(this));
        showPauseOverlay();
        heroPanel.show();
        heroPanel.toFront();
    }

    /**
     * Subclasses can override this to resize the bottom control row; layout reads it on every
     * pass.
     */
    protected float getControlsWidth() {
        return UiIconPaths.scaleDp(250);
    }
    
    @Override
    public void layout() {
        super.layout();
        // Bottom inset lifts the control row and speed button clear of the bottom screen edge; the
        // top inset is applied to each top element below.
        float safeAreaBottom = UiIconPaths.getBottomSafeInset();
        // Gold sits 10dp from the left, pushed down by the top safe inset or 5dp, whichever is
        // larger.
        goldIcon.setBounds(UiIconPaths.scaleDp(10), UiIconPaths.heightPercent(100) - Math.max(UiIconPaths.getTopSafeInset(), UiIconPaths.scaleDp(5)) - iconSize, goldIcon.getPrefWidth(), iconSize);
        goldIcon.layout();
        // Loot mirrors gold at the top-right, with its right edge 10dp from the screen edge.
        lootIcon.setBounds(UiIconPaths.widthPercent(100) - UiIconPaths.scaleDp(10) - lootIcon.getPrefWidth(), UiIconPaths.heightPercent(100) - iconSize - Math.max(UiIconPaths.getTopSafeInset(), UiIconPaths.scaleDp(5)), lootIcon.getPrefWidth(), lootIcon.getPrefHeight());
        lootIcon.layout();
        // A 250dp wide, 25dp tall row, centered, with its bottom 2.5 icon heights below the top of
        // the screen.
        debugButtons.setBounds((UiIconPaths.widthPercent(100) - UiIconPaths.scaleDp(250)) / 2, UiIconPaths.heightPercent(100) - (iconSize * 2.5f), UiIconPaths.scaleDp(250), UiIconPaths.scaleDp(25));
        debugButtons.layout();
        float width = getControlsWidth();
        // controlsRow sits at the bottom safe inset, centered, with the width from getControlsWidth
        // (250dp unless a subclass overrides it).
        controlsRow.setBounds((UiIconPaths.widthPercent(100) - width) / 2, safeAreaBottom, width, UiIconPaths.scaleDp(25));
        controlsRow.layout();
        if (speedButton != null) {
            // Its left edge is 117.5dp right of the screen center, which is 7.5dp inside the right
            // end of the default 250dp control row.
            speedButton.setBounds((UiIconPaths.widthPercent(100) + UiIconPaths.scaleDp(235)) / 2, safeAreaBottom, UiIconPaths.scaleDp(40), UiIconPaths.scaleDp(30));
            speedButton.layout();
        }
        // Horizontal centering uses the table's preferred width, but the bounds use the label's
        // size. The top gap is the safe inset plus 5dp, or at least 5dp.
        timerTable.setBounds((getWidth() - timerTable.getPrefWidth()) / 2, getHeight() - timerLabel.getPrefHeight() - Math.max(UiIconPaths.getTopSafeInset() + UiIconPaths.scaleDp(5), UiIconPaths.scaleDp(5)), timerLabel.getPrefWidth(), timerLabel.getPrefHeight());
        timerTable.layout();
        // Placed 2dp below the timer, so the timer's bounds must be set first.
        statusLabel.setBounds((getWidth() - statusLabel.getPrefWidth()) / 2, timerTable.getY() - statusLabel.getPrefHeight() - UiIconPaths.scaleDp(2), statusLabel.getPrefWidth(), statusLabel.getPrefHeight());
        statusLabel.layout();
        // Reads controlsRow.getTop(), so the control row must be laid out first. The bar starts
        // 5dp plus a fifth of a slot above the row; for example, a 300-unit wide bar gives
        // 100-unit slots and a 20-unit extra gap.
        unitTable.setBounds((getWidth() - panelWidth) / 2, controlsRow.getTop() + UiIconPaths.scaleDp(5) + slotSize * 0.2f, panelWidth, slotSize);
        unitTable.layout();
        // The overlay covers the whole panel, so while it is visible it receives touches anywhere.
        pauseOverlay.setBounds(0, 0, getWidth(), getHeight());
        pauseOverlay.layout();
    }

    public final void setStatusText(int cap, int workers) {
        // Both numbers are shortened by formatCompact; the third argument is the literal colour
        // name handed to the format.
        statusLabel.setText(UiResources.statusFormat.format(UiIconPaths.formatCompact(cap), UiIconPaths.formatCompact(workers), "soft_blue"));
    }

    public final void setTimerText(long value) {
        this.timerLabel.setText(DisplayStringUtil.durationTextWithFallback(value, 2, null));
    }
    
    public final void fadeOutTimer() {
        // Stopping earlier tweens first keeps a fade-in still running from fighting this fade.
        // Alpha snaps to 1, then a type-3 tween moves it toward 0 over 0.5s.
        SupportUtils.game.getTweenManager().killTarget(this.timerTable);
        this.timerTable.getColor().a = 1f;
        Tween fadeOut = Tween.to(this.timerTable, 3, 0.5F).target(0);
        SupportUtils.game.getTweenManager().add(fadeOut);
    }

    /**
     * Same as fadeOutTimer but starts from alpha 0 and fades in to 1.
     */
    public final void fadeInTimer() {
        SupportUtils.game.getTweenManager().killTarget(this.timerTable);
        this.timerTable.getColor().a = 0f;
        Tween fadeOut = Tween.to(this.timerTable, 3, 0.5F).target(1f);
        SupportUtils.game.getTweenManager().add(fadeOut);
    }
    
    protected void setFastForward(boolean selected) {
        // Passing true means a locked feature shows its level message and nothing changes. The
        // tutorial event, tint and callback run only when fast-forward is unlocked.
        if (!isFastForwardUnlocked(true)) return;
        TutorialEvent.fireButtonPressed(controlsRow);
        fastForwardOn = selected;
        fastForwardIcon.setColor(fastForwardOn ? highlightColor : darkColor);
        callbacks.setSelected(fastForwardOn);
    }

    /**
     * Switches auto combat on or off from the screen, as a tap on the auto section does, but
     * without the unlock check or the tutorial event.
     */
    public final void setAutoCombat(boolean on) {
        // The listener's state is updated so the next tap toggles from the new value.
        autoListener.setSelected(on);
        autoIcon.setColor(on ? highlightColor : darkColor);
        // Tells the callbacks about the new state.
        callbacks.setExpanded(on);
    }

    public final boolean isFastForwardOn() {
        return fastForwardOn;
    }
    
    public final void hidePauseOverlay() {
        pauseOverlay.setVisible(false);
        // Does the same three steps as the hide branch of PauseClickListener;
        // callbacks.setEnabled(false) marks the end of the pause.
        callbacks.setEnabled(false);
        pauseIcon.setColor(darkColor);
    }

    public final void showPauseOverlay() {
        pauseOverlay.setVisible(true);
        callbacks.setEnabled(true);
        pauseIcon.setColor(highlightColor);
    }
    
    public final void clearUnits() {
        // Empties only the list used by openHeroList; hero panels and the bar keep their contents.
        this.units.clear();
    }

    /**
     * Puts skill buttons in the bar for one unit. Basic abilities that pass isKaijuActive get
     * cells at 90% of a slot, and generic abilities that pass isKaijuBreaker get skillSlotSize
     * cells.
     */
    private void addUnitButtons(BattleUnit battleUnit, AtlasSkin context, SkillSelectListener selectListener) {
        java.util.Collection<AbilityType> basicSkills = UnitStats.getBasicSkills(battleUnit.getUnitType());
        for (AbilityType basicSkill : basicSkills) {
            if (KaijuSkillHelper.isKaijuActive(basicSkill)) {
                HeroSkillButton skillButton = new HeroSkillButton(context, basicSkill, battleUnit, selectListener);
                unitTable.add(skillButton).size(slotSize * 0.9f);
                skillButtons.put(basicSkill, skillButton);
            }
        }
        AbilityType[] genericSkills = GenericSkills.getGenericSkills(battleUnit.getUnitType());
        for (AbilityType genericSkill : genericSkills) {
            if (KaijuSkillHelper.isKaijuBreaker(genericSkill)) {
                HeroSkillButton skillButton = new HeroSkillButton(context, genericSkill, battleUnit, selectListener);
                unitTable.add(skillButton).size(skillSlotSize);
                skillButtons.put(genericSkill, skillButton);
            }
        }
        // Always runs the same fade-in as setUnits' animate branch: the bar, control row and timer
        // snap to alpha 0 and tween back to 1 over 0.5s.
        SupportUtils.game.getTweenManager().killTarget(this.unitTable);
        SupportUtils.game.getTweenManager().killTarget(controlsRow);
        SupportUtils.game.getTweenManager().killTarget(this.timerTable);
        this.unitTable.getColor().a = 0f;
        this.controlsRow.getColor().a = 0f;
        this.timerTable.getColor().a = 0f;
        Tween fadeInUnits = Tween.to(this.unitTable, 3, 0.5F).target(1);
        SupportUtils.game.getTweenManager().add(fadeInUnits);
        Tween fadeInControls = Tween.to(controlsRow, 3, 0.5F).target(1);
        SupportUtils.game.getTweenManager().add(fadeInControls);
        Tween fadeInTimer = Tween.to(this.timerTable, 3, 0.5F).target(1);
        SupportUtils.game.getTweenManager().add(fadeInTimer);
    }

    public final void setUnits(Array<BattleUnit> units, SkillSelectionHandler battleMap, SkillSelectListener selectListener, boolean animate, boolean reset) {
        unitTable.clearChildren();
        this.units.clear();
        this.units.addAll(units);

        // A snapshot of the previous panels, so a hero that stays can start its new bars at the
        // old values.
        Map<Long, HeroSkillPanel> oldPanels = new HashMap<>();
        oldPanels.putAll(heroPanels);
        heroPanels.clear();
        // If any unit uses generic skills, the bar gets skill buttons for the first such unit and
        // the method returns. heroPanels then stays empty, and the animate flag is not used,
        // because addUnitButtons always fades in.
        for (BattleUnit u : units) {
            if (UnitStats.usesGenericSkills(u.getUnitType())) {
                addUnitButtons(u, context, selectListener);
                return;
            }
        }

        for (int i = 0; i < units.size; i++) {
            BattleUnit unit = units.get(i);
            long heroId = unit.getEntityId();
            HeroSkillPanel oldPanel = oldPanels.get(heroId);
            HeroSkillPanel panel = new HeroSkillPanel(context, unit, battleMap);
            // The index is appended to the tutorial name, so the first panel is
            // ATTACK_SCREEN_HERO_BUTTON0, the second ...1, and so on.
            panel.setTutorialName(TutorialTarget.ATTACK_SCREEN_HERO_BUTTON.name() + i);
            panel.bindUnit(unit);
            panel.setInteractive(false);
            panel.lockTouch(1.5f);
            panel.refresh();
            // For a hero that already had a panel, the bars jump without animation to the old
            // values and then animate to the current ones. For example, an old health value of 0.5
            // with max HP 2000 starts the bar at 1000. The old energy value is multiplied by 100
            // for the same jump. With reset set, or for a new id, only refresh sets the panel.
            if (!reset && oldPanel != null) {
                panel.updateHealth(unit.getMaxHP() * oldPanel.getHealthValue(), unit.getUndebuffedMaxHP(), false);
                panel.setEnergyValue(oldPanel.getEnergyValue() * 100, false);
                panel.updateHealth(unit.getHealth(), unit.getUndebuffedMaxHP(), true);
                panel.setEnergyValue(unit.getEnergy(), true);
            }
            unitTable.add(panel).size(slotSize);

            heroPanels.put(heroId, panel);   
        }

        // Starts the bar, control row and timer at alpha 0 and fades them in together over 0.5s;
        // earlier tweens on them are stopped first.
        if (animate) {
            SupportUtils.game.getTweenManager().killTarget(this.unitTable);
            SupportUtils.game.getTweenManager().killTarget(controlsRow);
            SupportUtils.game.getTweenManager().killTarget(this.timerTable);
            this.unitTable.getColor().a = 0f;
            this.controlsRow.getColor().a = 0f;
            this.timerTable.getColor().a = 0f;
            Tween fadeInUnits = Tween.to(this.unitTable, 3, 0.5F).target(1);
            SupportUtils.game.getTweenManager().add(fadeInUnits);
            Tween fadeInControls = Tween.to(controlsRow, 3, 0.5F).target(1);
            SupportUtils.game.getTweenManager().add(fadeInControls);
            Tween fadeInTimer = Tween.to(this.timerTable, 3, 0.5F).target(1);
            SupportUtils.game.getTweenManager().add(fadeInTimer);
        }
    }
    
    /**
     * Takes the hero panel kept under the given unit id off the bar; its cell stays, empty.
     */
    public final void removeUnit(long ownerId) {
        HeroSkillPanel panel = heroPanels.remove(ownerId);
        if (panel != null) {
            unitTable.removeActor(panel);
        }
    }

    public final void addBuff(long target, LabeledBuff buff) {
        HeroSkillPanel panel = heroPanels.get(target);
        if (panel != null) {
            panel.addBuff(buff);
        }
    }
    
    public final void removeBuff(long target, LabeledBuff buff) {
        HeroSkillPanel panel = heroPanels.get(target);
        if (panel != null) {
            panel.removeBuff(buff);
        }
    }

    public final void resetHeroTurn(long ownerId) {
        HeroSkillPanel heroPanel = heroPanels.get(ownerId);
        if (heroPanel != null) {
            heroPanel.animateScale();
        }
    }

    /**
     * The value is passed on as energy, and the panel always animates, whatever animate is.
     */
    public final void setHeroEnergy(long ownerId, float maxHP, boolean animate) {
        HeroSkillPanel heroPanel = heroPanels.get(ownerId);
        if (heroPanel != null) {
            heroPanel.setEnergyValue(maxHP, true);
        }
    }

    public final void setHeroActive(long ownerId, boolean active) {
        HeroSkillPanel heroPanel = heroPanels.get(ownerId);
        if (heroPanel != null) {
            heroPanel.setRingsActive(active);
        }
    }
    
    public final void refreshHero(long ownerId) {
        HeroSkillPanel heroPanel = heroPanels.get(ownerId);
        if (heroPanel != null) {
            heroPanel.refresh();
        }
    }

    /**
     * x and y go to updateHealth as its first two arguments, with animation always on.
     */
    public final void setHeroLocation(long ownerId, float x, float y, boolean animate) {
        HeroSkillPanel heroPanel = heroPanels.get(ownerId);
        if (heroPanel != null) {
            heroPanel.updateHealth(x, y, true);
        }
        
    }

    public final void setHeroTarget(long ownerId, float x, float y, boolean animate) {
        HeroSkillPanel heroPanel = heroPanels.get(ownerId);
        if (heroPanel != null) {
            // Unlike setHeroLocation, this calls setHealthValues, again always animated.
            heroPanel.setHealthValues(x, y, true);
        }
    }

    public final Vector2 getLootTarget() {
        // The badge's local origin converted to stage space, which is the badge's bottom-left
        // corner.
        return lootIcon.localToStageCoordinates(new Vector2());
    }

    public final Vector2 getGoldTarget() {
        return goldIcon.localToStageCoordinates(new Vector2());
    }

    public final void flashLootIcon(int amount, float f) {
        lootIcon.addCount(amount, 0.25f);
    }

    public final void flashGoldIcon(int amount) {
        goldIcon.addCount(amount, 1f);
    }

    /**
     * delta goes to each panel's touch lock, which setUnits starts at 1.5f. Skill buttons only
     * refresh their state.
     */
    public final void updateHeroes(long delta) {
        for (HeroSkillPanel panel : heroPanels.values()) {
            panel.updateTouchLock(delta);
        }
        for (HeroSkillButton button : skillButtons.values()) {
            button.refreshState();
        }
    }
    
    /**
     * With isInGame true, a locked result also shows the required level to the player. For
     * example, with a requirement of 10 and a raw team level of 9, the result is false.
     */
    public final boolean isFastForwardUnlocked(boolean isInGame) {

        if (isSpecialScreen) return true;

        if (isReadOnly) return true;

        int level = UnlockableStats.getRequirement(UnlockFeature.FAST_FORWARD);
        PlayerData pd = SupportUtils.game.getUser();
        if (pd.getTeamLevelRaw() < level) {
            if (isInGame) SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.fastForwardLockedFormat.format(level));
            return false;
        }

        return true;
    }

    /**
     * Checks run in order: global always-auto, a mode that allows auto, the record screen,
     * read-only, then the player's AUTO unlock. The first one that passes returns true. Only when
     * all fail, and isInGame is true, is the required level shown.
     */
    boolean canAutoBattle(boolean isInGame) {
        if (SupportUtils.game.alwaysAuto) return true;
        if (isAutoAvailable(battleType)) return true;

        if (isSpecialScreen) return true;

        if (isReadOnly) return true;

        if (UnlockableStats.isUnlocked(UnlockFeature.AUTO, SupportUtils.game.getUser())) return true;

        if (isInGame) {
            int level = UnlockableStats.getRequirement(UnlockFeature.AUTO);
            SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.autoLockedFormat.format(level));
        }

        return false;
    }

    protected boolean isInteractive(PlayerData pd) {
        // Input counts as allowed only while the tutorial's INPUT_LOCK act is not showing and
        // lockInteraction has not been called.
        return !TutorialManager.shouldShowAct(pd, ActionType.INPUT_LOCK) && !suppressed;
    }

    /**
     * Auto is always allowed when the game's alwaysAuto flag is set, or in BATTLE_ARENA mode;
     * every other mode gives false.
     */
    static boolean isAutoAvailable(BattleMode battleType) {
        if (SupportUtils.game.alwaysAuto) return true;

        switch(battleType) {
            //fall through for battle modes that always allow auto battle
            case BATTLE_ARENA:
                return true;
            default:
        }
        return false;
    }

    /**
     * Badges and the status label follow isInteractive. The tutorial actions then run, and the
     * hero bar is hidden while the HIDE_UNITS act is showing.
     */
    public void refreshVisibility() {
        PlayerData pd = SupportUtils.game.getUser();
        boolean isInteractive = isInteractive(pd);

        goldIcon.setVisible(isInteractive);
        lootIcon.setVisible(isInteractive);
        statusLabel.setVisible(isInteractive);

        TutorialManager.runAction(ActionType.SHOW_PANELS);
        TutorialManager.runAction(ActionType.REFRESH);

        boolean showUnits = !TutorialManager.shouldShowAct(pd, ActionType.HIDE_UNITS);
        unitTable.setVisible(showUnits);

    }

    /**
     * Hides only the three control sections and the timer label; timerTable and the hero bar stay
     * visible.
     */
    public final void hideAllSections(boolean isDev) {
        autoSection.setVisible(false);
        pauseSection.setVisible(false);
        fastForwardSection.setVisible(false);
        timerLabel.setVisible(false);
    }

    public boolean isSuperFastForward() {
        return false;
    }

    /**
     * Only sets suppressed; nothing is hidden until the next refreshVisibility.
     */
    public final void lockInteraction(boolean isRestrictedArea) {
        suppressed = true;
    }

    public final float getUnitTableTop() {
        return unitTable.getTop() + UiIconPaths.scaleDp(5);
    }

    public final void resetHeroPanels() {
        for (Map.Entry<Long, HeroSkillPanel> entry : heroPanels.entrySet()) {
            entry.getValue().reset();
        }
    }

    /**
     * Counts only HeroSkillPanel children of the bar and returns the position of the last active
     * one, or -1 if none is active. For example, [inactive, active, active] gives 2; skill buttons
     * do not count.
     */
    public final int getActiveHeroPanelIndex() {
        int idx = 0;
        int activeIdx = -1;
        Array<Actor> children = unitTable.getChildren();
        for (Actor actor : children) {
            if (actor instanceof HeroSkillPanel) {
                if (((HeroSkillPanel) actor).isActive()) {
                    activeIdx = idx;
                }
                idx++;
            }
        }
        return activeIdx;
    }

    public final boolean isPauseOverlayShown() {
        return pauseOverlay.isVisible();
    }
    
}
