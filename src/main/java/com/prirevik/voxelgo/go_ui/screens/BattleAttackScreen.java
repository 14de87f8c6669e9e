/*
 * Runs the screen that animates the rounds of a battle. Both constructors subscribe one managed
 * listener for each of 22 effect and event classes. Those listeners feed the scene renderer, the
 * HUD and the static record methods, which add event amounts to per-unit summaries and to the
 * current round's BattleStats. buildUi must run before most other methods, because they use the
 * control panel it creates. Between won waves a continue row fades in through beginTransition and
 * fades out through onCombatEnding, and the row's alpha works as its visibility flag. Taps open
 * loot chests, open a debug window on the unit under the finger, or end combat from the middle
 * band of the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.input.GestureCallback;
import com.prirevik.input.TouchGestureDetector;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.PhaseConstants;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.effects.AimState;
import com.prirevik.voxelgo.game.effects.AnimOwnerState;
import com.prirevik.voxelgo.game.effects.BuffAttachment;
import com.prirevik.voxelgo.game.effects.BuffTimer;
import com.prirevik.voxelgo.game.effects.Descriptor;
import com.prirevik.voxelgo.game.effects.DurationEffectState;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.FrameAnimationConfig;
import com.prirevik.voxelgo.game.effects.ItemListState;
import com.prirevik.voxelgo.game.effects.LabelIndexState;
import com.prirevik.voxelgo.game.effects.NamedEntityEvent;
import com.prirevik.voxelgo.game.effects.OffsetConfig;
import com.prirevik.voxelgo.game.effects.ScaleState;
import com.prirevik.voxelgo.game.effects.ScaledEntityEvent;
import com.prirevik.voxelgo.game.effects.SkillEffectState;
import com.prirevik.voxelgo.game.effects.SkillEvent;
import com.prirevik.voxelgo.game.effects.StrikeEvent;
import com.prirevik.voxelgo.game.effects.SubtitledTrailState;
import com.prirevik.voxelgo.game.effects.TargetConfig;
import com.prirevik.voxelgo.game.effects.TimedEntityEvent;
import com.prirevik.voxelgo.game.effects.TimingState;
import com.prirevik.voxelgo.game.effects.UnitEvent;
import com.prirevik.voxelgo.game.effects.ValueState;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionType;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BattleRewardsDialog;
import com.prirevik.voxelgo.go_ui.dialogs.CombatDebugWindow;
import com.prirevik.voxelgo.go_ui.resources.ResultListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.BattleControlPanel;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.FastForwardToggle;
import com.prirevik.voxelgo.go_ui.widgets.MapHudGroup;
import com.prirevik.voxelgo.go_ui.widgets.PanelControl;
import com.prirevik.voxelgo.go_ui.widgets.SkillSelectListener;
import com.prirevik.voxelgo.go_ui.widgets.SkillSelectionHandler;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.AttackUnitSummary;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.render.LootChestRenderable;
import com.prirevik.voxelgo.render.TouchInputDetector;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.BattleStats;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.ArrayList;
import java.util.Random;

/** Super class for screens that handle animating rounds that are part of a battle */
public class BattleAttackScreen extends BattleScreen implements GestureCallback, ResultListener {

    /**
     * Created in buildUi. onTick, pause, startRound and buildUi itself use it without a null
     * check, so buildUi must run first; only onTimerTick and the fast-forward getters check for
     * null.
     */
    protected BattleControlPanel attackPanel;
    protected MapHudGroup teamPanel;
    /**
     * The bouncing double arrow in the continue row. Its bounce is cleared in fireCombatStart and
     * rebuilt in fireCombatEnd.
     */
    protected Stack arrowStack;
    /**
     * The continue row. tap and fireCombatEnd read its alpha: above 0 means the prompt is showing.
     */
    protected Table contentTable;
    /**
     * Non-null only when the NEXT_WAVE_LABEL tutorial step was active during buildUi.
     */
    private DistanceFieldLabel yellowButton;
    /**
     * Countdown in milliseconds, set by setTimer. A value of 0 means no timer is running.
     */
    private long remainingMillis;
    protected boolean paused = false;
    protected int selectedIndex;
    
    /**
     * Reset to false by startRound and set to true by markResultsShown.
     */
    protected boolean resultsShown;

    /**
     * Passed to the control panel when it is created.
     */
    private LineupType battleMessage;

    /**
     * Set only by the team-based constructor; otherwise it stays false.
     */
    protected boolean isReplay;

    /**
     * Set only by the first constructor, so the team-based constructor leaves it false. It is
     * passed to the control panel.
     */
    private boolean interactive;
    /**
     * Private and never reassigned in this class. It gates the countdown tween in onRoundSetup.
     */
    private boolean animateIntro = true;


    /**
     * Handed to the panel on every setUnits call, together with dismissHandler.
     */
    protected SkillSelectionHandler clickHandler = new ActiveSkillUsedCallback(this);

    protected SkillSelectListener dismissHandler = new SkillUseListener(this);

    /**
     * The battle's teams, stats and units as the rewards and post-battle views read them; it reads
     * this screen's fields each time, so it always shows the current battle.
     */
    protected final BattleStatsSource battleStatsSource = new BattleScreenStatsSource(this);

    /**
     * Passed to the debug window that a unit tap opens.
     */
    protected BattleMode attackType;

    /**
     * Placed first in the array returned by getInputProcessors.
     */
    private TouchInputDetector inputHandler;
    
    /**
     * @param mode - Attack type: what type of battle is it?
     * @param msg - just a message forwarded to the control panel for it's own purpose.
     */
    public BattleAttackScreen(BattleMode mode, LineupType msg, boolean interactive) {
        // The screen name is built from the mode name; for example, ROYAL_TOURNAMENT gives
        // "Attack-ROYAL_TOURNAMENT".
        super("Attack-" + mode.name(), mode);
        this.battleMessage = msg;
        this.interactive = interactive;
        this.attackType = mode;
        // Uses the camera that the superclass constructor has just set up.
        inputHandler = new TouchInputDetector(camera);
        
        // Event listeners are registered once per instance, at the end of construction.
        navigateToNextScreen();
    }

    /**
     * Create a new BattleAttackScreen for the given teams.
     * 
     * @param mode - Attack type: what type of battle is it?
     * @param defenders - the defending team.
     * @param attackTeams - the attacking teams.
     * @param replay - whether this battle is a replay.
     * @param msg - just a message forwarded to the control panel for it's own purpose.
     */
    public BattleAttackScreen(BattleMode mode, Formation defenders, Array<Formation> attackTeams, Random rand, boolean replay, LineupType msg) {
        super("Attack-" + mode.name(), mode, singleTeamArray(defenders), attackTeams, rand);
        this.isReplay = replay;
        this.battleMessage = msg;
        this.attackType = mode;
        inputHandler = new TouchInputDetector(camera);
        navigateToNextScreen();
    }

    /**
     * Static bridge that lets RoundEndDelayListener call the protected markResultsShown on a given
     * screen.
     */
    static void markResultsShownFor(BattleAttackScreen screen) {
        screen.markResultsShown();
    }

    /**
     * Registers one managed listener for each event class, each holding this screen. Both
     * constructors call it.
     */
    protected void navigateToNextScreen() {

        addManagedListener(ItemListState.class, new ScreenEventHandler(this));
        addManagedListener(TargetConfig.class, new EventForwarder(this));
        addManagedListener(TimingState.class, new TimedParticleForwarder(this));
        addManagedListener(AnimOwnerState.class, new TrailEventHandler(this));
        addManagedListener(FrameAnimationConfig.class, new FrameAnimationForwarder(this));
        addManagedListener(Descriptor.class, new DescriptorEffectForwarder(this));
        addManagedListener(OffsetConfig.class, new OffsetEffectForwarder(this));
        // GameEventForwarder, defined below, hands subtitled trail events to the scene renderer.
        addManagedListener(SubtitledTrailState.class, new GameEventForwarder(this));
        addManagedListener(AimState.class, new FloatingTextListener(this));
        addManagedListener(BuffTimer.class, new ScreenEventListener(this));
        addManagedListener(BuffAttachment.class, new BuffAddedListener(this));
        addManagedListener(DurationEffectState.class, new ExpeditionRewardListener(this));
        addManagedListener(SkillEvent.class, new HitEffectListener(this));
        addManagedListener(LabelIndexState.class, new PerkAnimationListener(this));
        addManagedListener(SkillEffectState.class, new SkillCanceledListener(this));
        addManagedListener(UnitEvent.class, new EntityDeathListener(this));
        addManagedListener(NamedEntityEvent.class, new HpChangeEventListener(this));
        addManagedListener(TimedEntityEvent.class, new EnergyChangeListener(this));
        addManagedListener(StrikeEvent.class, new ResultEventListener(this));
        addManagedListener(ScaleState.class, new StatChangeListener(this));
        addManagedListener(ScaledEntityEvent.class, new ActorHealthListener(this));
        addManagedListener(ValueState.class, new ConditionalActionListener(this));
    }

    /**
     * With a count of 0, scheduleHitDelayed schedules nothing, so a positive count must be passed
     * for the coin effect to run.
     */
    protected void applyUnitBuffs(BattleUnit unit) {
        scheduleHitDelayed(unit, 0);
    }

    /** Handle's the death of a unit. */
    final protected void scheduleHitDelayed(BattleUnit unit, int proj) {
        AnimationPlayer model = unit.getModel();
        float duration = model != null ? model.getAnimationDuration(AnimationState.deathClipForType(unit.getUnitType())) * .95f : 2;
        if (proj > 0) {
            aurelienribon.tweenengine.Tween t = (aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.call(new LootCoinsEffect(this, unit, proj)).delay(duration * .85f);
            sceneRenderer.getTweens().add(t);
        }
    }

    

    final protected PanelControl createPanelHandler() {
        return new BattleControlsCallback(this);
    }
    
    /** Create the panel for this screen. Can be overridden. */
    protected BattleControlPanel createPanel(){
        // The royal tournament mode gets the FastForwardToggle panel; every other mode gets the
        // base panel.
        if (getMode() == BattleMode.ROYAL_TOURNAMENT) {
            return new FastForwardToggle(skin, this, interactive, getMode(), battleMessage, createPanelHandler());
        }
        else {
            return new BattleControlPanel(skin, this, interactive, getMode(), battleMessage, createPanelHandler());
        }
    }
    
    @Override
    public void buildUi() {

        this.attackPanel = createPanel();
        this.teamPanel = new MapHudGroup(skin);
        // Must follow panel creation, because refreshHud can call attackPanel.refreshVisibility.
        refreshHud();
        // Panel sections stay hidden until the user has finished the tutorial.
        if (!TutorialManager.isComplete((Player) SupportUtils.game.getUser())) {
            this.attackPanel.hideAllSections(true);
        }
        if (defenderTeams != null) {
            // The wave status starts at wave 1 out of the number of defender teams.
            this.attackPanel.setStatusText(1, defenderTeams.size);
        }
        // The first unit group is shown with both setUnits flags false.
        this.attackPanel.setUnits(unitGroups.first(), clickHandler, dismissHandler, false, false);

        arrowStack = new BounceStack();
        arrowStack.add(new Image(skin.getDrawable("base/buttons/button_arrow_double"), Scaling.fit));
        // The arrow moves 10 dp right and then back, 0.5 s each way, forever.
        arrowStack.addAction(Actions.forever(Actions.sequence( //
                Actions.moveBy(UiIconPaths.scaleDp(10), 0, .5f), //
                Actions.moveBy(UiIconPaths.scaleDp(-10), 0, .5f))));
        // One listener instance serves both the arrow and the tutorial label, so tapping either
        // has the same effect.
        EndCombatListener arrowListener = new EndCombatListener(this);
        arrowStack.addListener(arrowListener);

        contentTable = new Table();
        // An empty expanding cell pushes the arrow and the label to the right edge.
        contentTable.add().expand();
        if (TutorialManager.isActive(ActionType.NEXT_WAVE_LABEL)) {
            yellowButton = WidgetFactory.contentLabelColored(UiResources.spriteSlot065, 22, "yellow");
            yellowButton.setTouchable(Touchable.enabled);
            yellowButton.addListener(arrowListener);
            contentTable.add(yellowButton).right().padRight(UiIconPaths.scaleDp(5));
            // The label starts transparent. beginTransition fades it in 5 s after a wave ends.
            yellowButton.getColor().a = 0;
        }
        contentTable.add(arrowStack).right().padRight(UiIconPaths.scaleDp(5))
                .size(UiIconPaths.widthPercent(15), UiIconPaths.heightPercent(20));
        // The whole row starts invisible, so tap's middle-band check is off until a transition or
        // showContinuePrompt raises the alpha.
        contentTable.getColor().a = 0;

        // Actors added later sit on top, so the continue row is drawn above both panels.
        mainStack.addActor(attackPanel);
        mainStack.addActor(teamPanel);
        mainStack.addActor(contentTable);

    }

    @Override
	public final InputProcessor[] getInputProcessors() {

        // Processor order: the touch detector first, then the gesture detector with this screen as
        // its callback, then the superclass processors.
        Array<InputProcessor> inputs = new Array<>();
        inputs.add(inputHandler);
        inputs.add(new TouchGestureDetector(UiIconPaths.scaleDp(10), .40f, .50f, .15f, this));
        inputs.addAll(super.getInputProcessors());
        return inputs.toArray(InputProcessor.class);

    }

    @Override
	public void dispose() {
        super.dispose();
        
    }

    @Override
	public void pause() {
        super.pause();
        // On non-desktop platforms, an app pause opens the pause overlay for interactive screens,
        // and only if the overlay is not already shown.
        if (Gdx.app.getType() != ApplicationType.Desktop) {
            if (isInteractive() && !attackPanel.isPauseOverlayShown()) {
                attackPanel.showPauseOverlay();
            }
        }
    }

    @Override
	public void startRound(int roundIndex) {
        super.startRound(roundIndex);
        // Results are marked as not shown again at the start of every round.
        resultsShown = false;
        // Later rounds switch the panel to their own unit group with the first flag true, and
        // round 0 keeps the setup from buildUi. Any round with no attacker team falls back to
        // group 0. For example, with 2 attacker teams, round 1 shows group 1 and round 2 shows
        // group 0.
        if (roundIndex > 0 && attackerTeams.size > roundIndex) {
            this.attackPanel.setUnits(unitGroups.get(roundIndex), clickHandler, dismissHandler, true, false);
        }
        // Do nothing for the first round.
        else if (roundIndex == 0) {
            // Do nothing
        }
        else {
            this.attackPanel.setUnits(unitGroups.get(0), clickHandler, dismissHandler, false, false);
        }

        if (defenderTeams != null) {
            // The status is 1-based, so roundIndex 2 shows wave 3.
            this.attackPanel.setStatusText(roundIndex + 1, defenderTeams.size);
        }
    }

    @Override
	final protected void onTimerTick(long remaining) {
        // The timer can tick before buildUi has created the panel.
        if (this.attackPanel != null) {
            this.attackPanel.setTimerText(remaining);
        }
    }

    @Override
	public final void onTick(long deltaMs) {
        // Hero panels update before the superclass tick runs.
        this.attackPanel.updateHeroes(deltaMs);

        super.onTick(deltaMs);

        // The tutorial event fires once, on the tick that takes the value to 0 or below. For
        // example, setTimer(1.5) gives 1500; ticks of 1000 and 600 ms take it to 500 and then to
        // -100, which is clamped to 0 so the event is not sent again.
        if (remainingMillis > 0) {
            remainingMillis -= deltaMs;
            if (remainingMillis <= 0) {
                remainingMillis = 0;
                // Send an event when the timer has expired.
                EventBus.send(EffectFactory.createTutorialEvent(gameContext.getUser(), TutorialEventType.GENERIC_TIMER_EVENT));
                // Refreshes whichever screen is on top, which need not be this one.
                gameContext.getScreenManager().getTopScreen().refreshHud();

            }
        }
    }

    final public void setTimer(float timerInSeconds) {
        // Seconds become milliseconds with truncation, so 2.75 gives 2750. A value under 0.001 s
        // gives 0, which starts no timer.
        remainingMillis = (long) (timerInSeconds * 1000);
    }

    @Override
    final protected void onRoundSetup() {
        if (animateIntro) {
            // The countdown callback runs after autoAdvanceDelay, driven by updater.
            aurelienribon.tweenengine.Tween t = (aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.call(new CountdownListener(this)).delay(autoAdvanceDelay);
            updater.add(t);
        }
    }

    /**
     * Creates a simple reward dialog with nothing in it.
     */
    @Override
    protected BaseModalWindow createWinDialog() {
        // The dialog gets the star count from computeStars, two empty reward lists, the first unit
        // group and the live stats source.
        int stars = computeStars();

        ArrayList<RewardDrop> allEligibleHeroes = new ArrayList<>();
        ArrayList<RewardDrop> randomRewards = new ArrayList<>();

        BattleRewardsDialog dialog = new BattleRewardsDialog(stars, allEligibleHeroes, randomRewards, this.unitGroups.first(), this.battleStatsSource);
        // FinishCallback runs when the dialog closes.
        dialog.setCloseCallback(new FinishCallback(this));

        return dialog;
    }
    
    final public BattleControlPanel getPanel(){
        return attackPanel;
    }
    
    final public MapHudGroup getTeamPanel(){
        return teamPanel;
    }
    
    final public LineupType getBattleMessage(){
        return battleMessage;
    }

    @Override
	public void onResult(boolean active) {
        teamPanel.setChatVisible(active);
    }

    @Override
    protected void beginTransition() {
        // Under auto combat the base behaviour is used. Otherwise the continue row grows and fades
        // in over 0.2 s, and only when more waves remain.
        if (autoCombat) {
            super.beginTransition();
        } else {
            // When no waves remain, a non-auto transition does nothing here.
            if (hasMoreWaves()) {
                // The row scales up from 0 around the screen's right edge at half height, in
                // pixels. Transform must be on for the scale to take effect.
                contentTable.setScale(0);
                contentTable.setTransform(true);
                contentTable.setOrigin(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 2);
                // These two tweens run for 0.2 s toward a target of 1 on updater.
                aurelienribon.tweenengine.Tween scaleTween = aurelienribon.tweenengine.Tween.to(contentTable, 3, .2f).target(1);
                updater.add(scaleTween);

                aurelienribon.tweenengine.Tween alphaTween = aurelienribon.tweenengine.Tween.to(contentTable, 2, .2f).target(1);
                updater.add(alphaTween);

                // Fires after 0.2 s, when both tweens have finished.
                aurelienribon.tweenengine.Tween buttonShowTween = (aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.call(new DelayedRefreshListener(this)).delay(0.2f);
                updater.add(buttonShowTween);

                if (yellowButton != null) {
                    // The tutorial label waits 5 s and then tweens over 0.2 s to a target of 1.
                    aurelienribon.tweenengine.Tween t = ((aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.to(yellowButton, 4, .2f).delay(5)).target(1);
                    updater.add(t);
                }

                refreshSleepTimer();
            }
        }
    }

    @Override
    final protected void onCombatEnding() {
        // Transform is turned on for the tweens below. Both tweens go to 0 over 0.2 s, and the
        // TransformResetListener call fires as they end.
        contentTable.setTransform(true);
        aurelienribon.tweenengine.Tween alphaOut = aurelienribon.tweenengine.Tween.to(contentTable, 2, .2f).target(0);
        updater.add(alphaOut);
        aurelienribon.tweenengine.Tween alphaOutTick = aurelienribon.tweenengine.Tween.to(contentTable, 3, .2f).target(0);
        updater.add(alphaOutTick);
        aurelienribon.tweenengine.Tween alphaOutTick2 = (aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.call(new TransformResetListener(this)).delay(.2f);
        updater.add(alphaOutTick2);
    };

    /** Called when combat starts */
    @Override
    final protected void fireCombatStart() {
        super.fireCombatStart();
        // arrowStack exists only after buildUi.
        if (this.arrowStack != null) {
            arrowStack.clearActions();
        }
    }

    /** Called when combat ends */
    @Override
    final protected void fireCombatEnd() {
        super.fireCombatEnd();
        contentTable.invalidate();
        // Clearing first keeps two forever-bounces from stacking, because the bounce set up in
        // buildUi may still be running.
        arrowStack.clearActions();
        arrowStack.addAction(Actions.forever(Actions.sequence( //
                Actions.moveBy(UiIconPaths.scaleDp(10), 0, .5f), //
                Actions.moveBy(UiIconPaths.scaleDp(-10), 0, .5f))));
        // When the fade-in has not raised the row, the prompt is shown at once. showContinuePrompt
        // still does nothing under auto combat or when combat cannot continue.
        if (contentTable.getColor().a <= 0) {
            showContinuePrompt(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // After the last wave, hero panels reset now and the chests open 1.5 s later through
        // RoundEndDelayListener.
        if (!hasMoreWaves()) {
            aurelienribon.tweenengine.Tween runRoundEnd = (aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.call(new RoundEndDelayListener(this)).delay(1.5f);
            updater.add(runRoundEnd);
            this.attackPanel.resetHeroPanels();
        }
    }

    @Override
    protected void endCombat() {
        super.endCombat();
        if (yellowButton != null) {
            // Hides the label and kills its pending tweens, so the 5 s delayed fade cannot bring
            // it back.
            yellowButton.getColor().a = 0;
            updater.killTarget(yellowButton);
        }
        markResultsShown();
    }

    protected void markResultsShown() {
        resultsShown = true;
        // The renderer fills this array, and every chest it collects is opened.
        Array<LootChestRenderable> allChests = new Array<>();
        this.sceneRenderer.collectChests(allChests);
        for (int i = 0; i < allChests.size; i++) {
            allChests.get(i).open();
        }
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {

        // The pick ray is built from the tap's screen coordinates.
        Ray ray = camera.getPickRay(x, y);

        // A chest under the tap wins over every other tap action.
        LootChestRenderable chest = this.sceneRenderer.pickChest(ray, camera);
        if (chest != null) {
            chest.open();
            return true;
        } else if ((GameConfig.DEFAULT_MODE == PhaseConstants.LOW && !SupportUtils.game.isDebugUiHidden())) {
            // Pooled temporaries, all freed after both search loops.
            Vector3 tmp = GdxPools.obtainVector3();
            BoundingBox tmpBox = GdxPools.obtainBoundingBox();
            Matrix4 tmpMtx = GdxPools.obtainMatrix4();
            tmpBox.inf();
            BattleUnit unit = null;
            float closest = Float.MAX_VALUE;
            for (BattleUnit u : this.worldObject.getAllUnits()) {
                if (u.getModel() == null) {
                    continue;
                }
                // Each unit's idle box is moved into the world. It is translated to the unit's
                // position, rotated about Y by 90 minus the unit's facing angle, and scaled per
                // axis. A unit facing 90 degrees therefore gets no rotation.
                tmpBox.set(DisplayDataUtil.getIdleBoundingBox(u.getUnitInfo().getUnitType()));
                tmpBox.mul(tmpMtx.setToTranslation(u.getPosition()) //
                        .rotate(Vector3.Y, -u.getRotation().getAngleAround(Vector3.Y) + 90) //
                        .scale(u.getScale().x, u.getScale().y, u.getScale().z));
                if (Intersector.intersectRayBounds(ray, tmpBox, tmp)) {
                    // The nearest hit so far is kept, so the closest unit whose box the ray hits
                    // is chosen.
                    float dist = tmp.sub(camera.position).len();
                    if (dist < closest) {
                        closest = dist;
                        unit = u;
                    }
                }
            }
            // Dead units are searched only when no living unit was hit. In that case closest is
            // still Float.MAX_VALUE.
            if (unit == null) {
                for (BattleUnit u : this.worldObject.getDeadUnits()) {
                    if (u.getModel() == null) {
                        continue;
                    }
                    tmpBox.set(DisplayDataUtil.getIdleBoundingBox(u.getUnitInfo().getUnitType()));
                    tmpBox.mul(tmpMtx.setToTranslation(u.getPosition()) //
                            .rotate(Vector3.Y, -u.getRotation().getAngleAround(Vector3.Y) + 90) //
                            .scale(u.getScale().x, u.getScale().y, u.getScale().z));
                    if (Intersector.intersectRayBounds(ray, tmpBox, tmp)) {
                        float dist = tmp.sub(camera.position).len();
                        if (dist < closest) {
                            closest = dist;
                            unit = u;
                        }
                    }
                }
            }
            GdxPools.freeVector3(tmp);
            GdxPools.freeBoundingBox(tmpBox);
            GdxPools.freeMatrix4(tmpMtx);
            if (unit != null) {
                CombatDebugWindow dialog = new CombatDebugWindow(unit, this.attackType);
                dialog.setCloseCallback(new ScaleRestoreCallback(this, dialog));
                // The game speed is set to 0 and the screen pushes a pause before the debug window
                // opens; ScaleRestoreCallback receives the window for its close.
                this.setGameSpeed(0);
                pushPause();
                dialog.show();
                dialog.toFront();
                return true;
            }

        }

        // A tap in the middle band of the screen skips to the end while the continue arrow is visible
        if (contentTable.getColor().a > 0) {
            // y is divided by the full screen height. On a 1000 px screen, a tap at y 400 gives
            // 0.4, which is inside the 0.3 to 0.7 band. The band is symmetric, so it does not
            // matter which end y counts from.
            float yPercent = y / UiIconPaths.heightPercent(100);
            if (yPercent >= .3f && yPercent <= .7f) {
                endCombat();
                return true;
            }
        }

        return false;
    }

    @Override
    public void refreshHud() {
        super.refreshHud();
        // Panel visibility refreshes only for log levels other than the four listed.
        switch (GameConfig.logLevel) {
            case REPLAY:
            case INFO:
            case WARNING:
            case ERROR:
                break;
            default:
                this.attackPanel.refreshVisibility();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        this.teamPanel.setChatVisible(true);
    }

    final public float getPanelHeight() {
        return attackPanel.getUnitTableTop();
    }

    /** Detect a back key. */
    @Override
    public boolean consumeBackKey() {
        // While the tutorial locks the back key, the quit prompt shows and false reports the key
        // as not consumed. Otherwise the pause overlay toggles and the key counts as consumed.
        if (TutorialManager.isActive(ActionType.BACK_KEY_LOCKED)) {
            showQuitPrompt();
            return false;
        } else if (!attackPanel.isPauseOverlayShown()) {
            attackPanel.showPauseOverlay();
        } else {
            attackPanel.hidePauseOverlay();
        }
        return true;
    }

    final public int getSelectionCost() {
        // Returns -1 while the tutorial locks skill selection; otherwise it returns the active
        // hero panel index.
        if (TutorialManager.shouldShowAct(SupportUtils.game.getUser(), ActionType.SKILL_SELECTION_LOCKED)) {
            return -1;
        } else {
            return this.attackPanel.getActiveHeroPanelIndex();
        }
    }

    /**
     * Shows (or hides) the continue row at once, without its fade, while a won wave waits for the
     * player to go on to the next; during a fight or under auto combat it is left as it is.
     */
    protected final void showContinuePrompt(boolean visible) {
        if (autoCombat || !canContinueCombat()) {
            return;
        }
        // Resets the scale, which beginTransition may have left at 0 or partway through its tween.
        contentTable.setScale(1);
        contentTable.getColor().a = visible ? 1 : 0;
    }

    final public int getIndex() {
        return selectedIndex;
    }
    
    protected BattleStats currentStats(){
        // The round index is clamped into roundStats, and 0 is used when it is negative or
        // when no world exists. For example, with 3 round stats, index 5 maps to 2 and index 1
        // maps to 1.
        if (this.worldObject != null && this.worldObject.level >= 0) {
            // battleStats must hold at least one entry, because every branch reads from it.
            if (this.worldObject.level >= battleStats.size){
                return battleStats.get(battleStats.size - 1);
            } else {
                return battleStats.get(this.worldObject.level);
            }
        } else {
            return battleStats.get(0);
        }
    }

    final public boolean isFastForwardOn() {
        if (this.attackPanel == null)
            return false;
        return attackPanel.isFastForwardOn();
    }

    final public boolean isFastForwardUnlocked() {
        if (this.attackPanel == null) {
            return false;
        } else {
            return attackPanel.isFastForwardUnlocked(false);
        }
    }

    /** Update the attack panel/units when a battle is over */
    @Override
    final protected void onBattleEnd() {
        // At battle end the panel shows the world's full unit list with the last flag true.
        this.attackPanel.setUnits(this.worldObject.unitsList, clickHandler, dismissHandler, false, true);
    }

    /** Adds a skill event's amount to the per-unit and per-round totals. */
    static void recordSkillEvent(BattleAttackScreen screen, SkillEvent event) {
        // Totals are only recorded while unitMessages is present.
        if (screen.unitMessages != null) {
            // Damage by an owned unit is credited to its owner, both in the summary and in the
            // round totals. The side is chosen by isAttacker on the credited unit. For example, an
            // owned unit whose owner is an attacker, with a delay of 40, adds 40 to the owner's
            // damageDone and to its attackerSkillDealt entry.
            if (event.getAttacker() instanceof BattleUnit) {
                BattleUnit unit = (BattleUnit) event.getAttacker();
                if (unit.getOwnerUnit() != null) {
                    unit = unit.getOwnerUnit();
                }
                AttackUnitSummary stats = screen.unitMessages.get(unit.getUnitInfo());
                if (stats != null) {
                    stats.damageDone += event.getDelay();
                }
                ObjectFloatMap<UnitData> totals;
                if (screen.worldObject.isAttacker(unit)) {
                    totals = screen.currentStats().attackerSkillDealt;
                } else {
                    totals = screen.currentStats().defenderSkillDealt;
                }
                // A unit with no entry yet starts from 0.
                totals.put(unit.getUnitInfo(), totals.get(unit.getUnitInfo(), 0.0F) + event.getDelay());
            }
            if (event.getTarget() instanceof BattleUnit) {
                // The target is not redirected to an owner, unlike the attacker.
                BattleUnit unit = (BattleUnit) event.getTarget();
                AttackUnitSummary stats = screen.unitMessages.get(unit.getUnitInfo());
                if (stats != null) {
                    stats.damageTaken += event.getDelay();
                }
                ObjectFloatMap<UnitData> totals;
                if (screen.worldObject.isAttacker(unit)) {
                    totals = screen.currentStats().attackerSkillTaken;
                } else {
                    totals = screen.currentStats().defenderSkillTaken;
                }
                totals.put(unit.getUnitInfo(), totals.get(unit.getUnitInfo(), 0.0F) + event.getDelay());
            }
        }
    }

    /** Adds a strike event's amount to the per-unit and per-round totals. */
    static void recordStrikeEvent(BattleAttackScreen screen, StrikeEvent event) {
        // Unlike recordSkillEvent, this has no null check on unitMessages. Taken strikes only
        // update per-hero stats and have no per-round total.
        if (event.getAttacker() instanceof BattleUnit) {
            BattleUnit unit = (BattleUnit) event.getAttacker();
            if (unit.getOwnerUnit() != null) {
                unit = unit.getOwnerUnit();
            }
            AttackUnitSummary stats = screen.unitMessages.get(unit.getUnitInfo());
            if (stats != null) {
                stats.healingDone += event.getDelay();
            }
            if (screen.worldObject.isAttacker(unit)) {
                ObjectFloatMap<UnitData> totals = screen.currentStats().attackerStrikeDealt;
                totals.put(unit.getUnitInfo(), totals.get(unit.getUnitInfo(), 0.0F) + event.getDelay());
            } else {
                ObjectFloatMap<UnitData> totals = screen.currentStats().defenderStrikeDealt;
                totals.put(unit.getUnitInfo(), totals.get(unit.getUnitInfo(), 0.0F) + event.getDelay());
            }
        }
        if (event.getTarget() instanceof BattleUnit) {
            // The target's amount goes only to healingTaken, with no owner redirection.
            AttackUnitSummary stats = screen.unitMessages.get(((BattleUnit) event.getTarget()).getUnitInfo());
            if (stats != null) {
                stats.healingTaken += event.getDelay();
            }
        }
    }

    /** Adds a scale change to the per-round totals, split into gains and losses. */
    static void recordScaleEvent(BattleAttackScreen screen, ScaleState event) {
        if (event.getAttacker() instanceof BattleUnit) {
            // Here both attacker and target are redirected to their owners.
            BattleUnit unit = (BattleUnit) event.getAttacker();
            if (unit.getOwnerUnit() != null) {
                unit = unit.getOwnerUnit();
            }
            boolean attacker = screen.worldObject.isAttacker(unit);
            float amount;
            ObjectFloatMap<UnitData> totals;
            // Positive strength counts as a gain. Zero or negative strength counts as a loss,
            // recorded as a positive amount: -3 adds 3 to the loss map, and 0 adds a zero entry to
            // it.
            if (event.getStrength() > 0.0F) {
                amount = event.getStrength();
                if (attacker) {
                    totals = screen.currentStats().attackerScaleGainGiven;
                } else {
                    totals = screen.currentStats().defenderScaleGainGiven;
                }
            } else {
                amount = -event.getStrength();
                if (attacker) {
                    totals = screen.currentStats().attackerScaleLossGiven;
                } else {
                    totals = screen.currentStats().defenderScaleLossGiven;
                }
            }
            totals.put(unit.getUnitInfo(), totals.get(unit.getUnitInfo(), 0.0F) + amount);
        }
        if (event.getTarget() instanceof BattleUnit) {
            BattleUnit unit = (BattleUnit) event.getTarget();
            if (unit.getOwnerUnit() != null) {
                unit = unit.getOwnerUnit();
            }
            boolean attacker = screen.worldObject.isAttacker(unit);
            float amount;
            ObjectFloatMap<UnitData> totals;
            if (event.getStrength() > 0.0F) {
                amount = event.getStrength();
                if (attacker) {
                    totals = screen.currentStats().attackerScaleGainReceived;
                } else {
                    totals = screen.currentStats().defenderScaleGainReceived;
                }
            } else {
                amount = -event.getStrength();
                if (attacker) {
                    totals = screen.currentStats().attackerScaleLossReceived;
                } else {
                    totals = screen.currentStats().defenderScaleLossReceived;
                }
            }
            totals.put(unit.getUnitInfo(), totals.get(unit.getUnitInfo(), 0.0F) + amount);
        }
    }

    /**
     * Always true here. pause reads it to decide whether to show the overlay.
     */
    protected boolean isInteractive() {
        return true;
    }

    public boolean canSkip() {
        return false;
    }
    
	public void gestureCancelled() {
        // Do nothing
    }

    /**
     * Of the gesture callbacks, only tap acts; these do nothing and return false.
     */
    @Override
	public boolean zoom(float f, float g) {
        return false;
    }

    @Override
	public boolean fling(float velX, float velY, int button) {
        return false;
    }

    @Override
	public void pinchStop() {
        // Do nothing
    }

    @Override
	public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
	public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
	public boolean longPress(float x, float y) {
        return false;
    }

    /**
     * Passes subtitled trail events to the scene renderer, which attaches the trail to the bone the
     * subtitle names.
     */
    private static final class GameEventForwarder implements com.prirevik.voxelgo.game.effects.EventListener2 {
        private final BattleAttackScreen screen;

        GameEventForwarder(BattleAttackScreen screen) {
            this.screen = screen;
        }

        @Override
        public final void onEvent(com.prirevik.voxelgo.game.effects.PooledEvent event) {
            // Only SubtitledTrailState events may be registered here; other types fail the cast.
            final SubtitledTrailState trailState = (SubtitledTrailState) event;
            screen.sceneRenderer.addTrailEffect(trailState);
        }
    }

    /**
     * Runs the delayed end of the last round: shows the combat result, won when the last wave was
     * cleared with player units still alive.
     */
    private static final class RoundEndDelayListener implements aurelienribon.tweenengine.TweenCallback {
        private final BattleAttackScreen screen;

        RoundEndDelayListener(BattleAttackScreen screen) {
            this.screen = screen;
        }

        /**
         * Fired by the tween that onStop schedules 1.5 s after the last wave ends.
         */
        @Override
        public final void onEvent(int index, aurelienribon.tweenengine.BaseTween<?> source) {
            // Opens the chests left on the field; the combat result follows from onRoundSetup's
            // countdown.
            BattleAttackScreen.markResultsShownFor(screen);
        }
    }
}
