package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.util.FeatureFlags;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.assets.Sounds;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.effects.LoadingGate;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.tutorial.TutorialEventKey;
import com.prirevik.voxelgo.game.tutorial.TutorialTrigger;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.g2d.ScreenEffect;
import com.prirevik.voxelgo.go_ui.widgets.TutorialArrow;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import app.SupportUtils;

/**
 * Window base class
 */
public class BaseModalWindow extends Table {

    static {
        // Runs once when the class is first loaded, before any window is built.
        FeatureFlags.warmUp();
    }

    /**
     * Shared across all windows so every managed listener gets its own tag. It starts at 1, so the
     * first tag ends in "#1".
     */
    private static final AtomicLong nextListenerId = new AtomicLong(1);

    public interface HideCallback {
        void onHidden();
    }

    public enum WindowState {
        HIDDEN,
        SHOWN
    }

    protected Image background;
    private boolean dismissable = true;

    /**
     * Set by hide(int, boolean) and read through getHideCode(). hide() with no arguments stores 0.
     */
    private int                                     hideCode;
    // Whether InputEventGate was acquired while this window is shown.
    private boolean                                 eventsRegistered;
    // The screen this window was shown on, if it was shown through a screen.
    private BaseScreen                              stackedScreen;

    public WindowState state = WindowState.HIDDEN;

    /**
     * Listeners are kept here even while the window is hidden. show() registers them again and
     * remove() unregisters them, so one window can be shown many times.
     */
    private final List<EventListener2>     eventListeners    = new ArrayList<>();
    private final Map<EventListener2, Class> listenerClasses   = new HashMap<>();
    private final Map<EventListener2, String> listenerTags     = new HashMap<>();
    private boolean                          listenersRegistered = false;
    private HideCallback                     hideCallback        = null;
    // Told when the window is hidden, after hideCallback.
    private DialogCallback                   closeCallback       = null;
    protected TweenManager tweenManager = new TweenManager();

    private List<TutorialArrow> tutorialHighlights = new ArrayList<>();
    private Map<Actor, Group> hiddenActors = new HashMap<>();
    protected boolean pending;
    public AtlasSkin skin;


    public BaseModalWindow() {
        // getDefaultSkin() returns null when there is no current screen. The other constructor
        // then fails when it calls skin.getDrawable.
        this(getDefaultSkin());
    }

    public BaseModalWindow(AtlasSkin skin) {
        this.skin = skin;

        setFillParent(true);

        // The background image is always created, even when hasBackground() is false. layout()
        // sizes it in either case.
        background = new Image(skin.getDrawable("common/common/popup_bg"));

        if (hasBackground()) {
            addActor(background);
        }
    }

    @Override
    public void layout() {
        super.layout();
        // Stretches the background to the full window size after the table is laid out, so the
        // table layout cannot shrink it.
        background.setBounds(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public BaseModalWindow show() {
        show(false);
        return this;
    }

    /**
     * Shows this window. If ignoreQueue is set the window is added directly instead of through the current screen.
     */
    public final BaseModalWindow show(boolean ignoreQueue) {
        // Only do all of this if we aren't already showing.
        if (state != WindowState.SHOWN) {
            // With ignoreQueue the screen manager holds the window directly and stackedScreen
            // stays null. popWindow() relies on that null to know where to remove the window from.
            if (ignoreQueue) {
                // The window could not be added, so it is not shown.
                if (!SupportUtils.game.getScreenManager().addPopup(this)) {
                    return this;
                }
            } else {
                // We can actually be hidden by a screen so we need to keep track of who that is.
                stackedScreen = SupportUtils.game.getScreenManager().getTopScreen();
                // The screen refused the window, so just leave.
                if (!stackedScreen.pushWindow(this)) {
                    stackedScreen = null;
                    return this;
                }
            }
            // The state is set only after the window was accepted. A rejected show leaves the
            // window HIDDEN, so it can be shown again later.
            state = WindowState.SHOWN;

            // Pull the listed actors into this window, remembering their old parents.
            for (String path : Collections.<String>emptyList()) {
                Actor actor = SupportUtils.game.getStage().getRoot().findActor(path);
                if (actor != null) {
                    hiddenActors.put(actor, actor.getParent());
                    addActor(actor);
                }
            }
            // Register the managed listeners
            if (!listenersRegistered) {
                for (EventListener2 listener : eventListeners) {
                    EventBus.registerNamed(listenerTags.get(listener), listenerClasses.get(listener), listener);
                }
                listenersRegistered = true;
            }

            // Takes at most one InputEventGate hold per showing. hide() releases it only when the
            // flag is set.
            if (!eventsRegistered) {
                if (tracksEvents()) {
                    eventsRegistered = true;
                    LoadingGate.enter();
                }
            }

            ScreenEffect effect = SupportUtils.game.getScreenEffect();
            if (effect != null) {
                effect.stop();
            }

            // With animation, onShown() runs from playOpenAnimation about 0.3s later. Without it,
            // onShown() runs right away.
            if (animatesShow()) {
                layout();
                validate();
                if (playsSounds()) {
                    playOpenSound();
                }
                playOpenAnimation();
            }
            else {
                onShown();
            }

        }
        return this;
    }

    /**
     * Each WidgetGroup child starts at 90% scale and grows to full size over 0.075s. The origin is
     * the bottom-center, so the group grows upward.
     */
    protected void playOpenAnimation() {
        for (Actor actor : getChildren()) {
            if (!(actor instanceof WidgetGroup)) {
                continue;
            }

            WidgetGroup group = (WidgetGroup) actor;

            // Ensure positions and sizes are correct, in case they weren't
            // done when the stack is first shown
            group.validate();
            group.layout();

            // Set up so it can be scaled like a pop-up window
            group.setOrigin(group.getWidth() / 2.0f, 0.0f);
            group.setTransform(true);
            group.setScale(0.9f);

            group.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.075f),
                                             BounceActions.bounceAction(false)));
        }

        final BaseModalWindow window = this;
        // The 0.3s delay is longer than the 0.075s scale, so the tutorial hears about the window
        // only after it has finished opening.
        addAction(Actions.sequence(Actions.delay(0.3f),
                                   Actions.run(new Runnable() {
                                       @Override
                                       public final void run() {
                                           window.onShown();
                                       }
                                   })));
    }

    //Keep running tweens.
    @Override
    public void act(float delta) {
        // Updates this window's own tweens each frame before the child actors act.
        tweenManager.update(delta);
        super.act(delta);
    }

    /**
     * Removes this window from the screen or screen manager that showed it
     */
    protected void popWindow() {
        if (stackedScreen == null) {
            SupportUtils.game.getScreenManager().removePopup(this);
        } else {
            stackedScreen.removeWindow(this);
            stackedScreen = null;
        }
        // This reads the current screen after the pop, so the refreshed tutorial is on the screen
        // now exposed.
        SupportUtils.game.getScreenManager().getTopScreen().refreshHud();
    }

    public boolean isBackgroundBlocking() {
        return false;
    }

    @Override
    public boolean remove() {
        // Notify the tutorial that this window is hidden.
        EventBus.send(EffectFactory.createTutorialEvent(((GameClient) Gdx.app.getApplicationListener()).getUser(),
                TutorialEventType.MODAL_WINDOW_HIDDEN).putData(TutorialEventKey.WINDOW, this));
        for (TutorialArrow highlight : tutorialHighlights) {
            highlight.remove();
        }
        tutorialHighlights.clear();
        for (EventListener2 listener : eventListeners) {
            EventBus.unregisterNamed(listenerTags.get(listener), listenerClasses.get(listener));
        }
        // Clears the flag so the next show() registers the listeners again.
        listenersRegistered = false;
        return super.remove();
    }

    /**
     * Return true if hiding this window should call onModalHiding() on the current screen
     */
    protected boolean shouldPopOnHide() {
        return true;
    }

    /**
     * Hides this window
     */
    public void hide() {
        hide(0, true);
    }

    /**
     * Does nothing if the window is already hidden, so extra hide calls are harmless. The state
     * changes to HIDDEN only at the end, which means callbacks run while the window still counts
     * as SHOWN.
     */
    public void hide(int code, boolean animate) {
        if (state != WindowState.HIDDEN) {

            if (shouldPopOnHide()) {
                SupportUtils.game.getScreenManager().getTopScreen().onModalHiding();
            }
            this.hideCode = code;

            // Without animation the window is popped at once. With animation, popWindow runs about
            // 0.17s later, after everything below has already run.
            if (animatesHide() && animate) {
                if (playsSounds()) {
                    playCloseSound();
                }
                playCloseAnimation();
            }else {
                popWindow();
            }

            if (eventsRegistered) {
                eventsRegistered = false;
                LoadingGate.exit();
            }

            // Puts pulled-in actors back under their old parents. The map is never cleared.
            for (Map.Entry<Actor, Group> entry : hiddenActors.entrySet()) {
                entry.getValue().addActor(entry.getKey());
            }

            onBeforeHide();

            if (shouldRefreshScreen()) {
                BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
                if (screen != null && shouldNotifyScreenHide()) {
                    screen.refresh();
                }
            }
            if (hideCallback != null) {
                hideCallback.onHidden();
            }
            if (closeCallback != null) {
                closeCallback.onComplete();
            }

            state = WindowState.HIDDEN;
        }

    }

    protected boolean shouldRefreshScreen() {
        return true;
    }

    /**
     * Returns whether the screen's refresh() should be called when this window is hidden
     */
    protected boolean shouldNotifyScreenHide() {
        return true;
    }

    /**
     * Each group scales up to 110% and then down to 30%, 0.075s each, so 0.15s in total. Input
     * stays blocked until the shrink ends. At the same time the background tweens to 0 over 0.2s.
     */
    protected void playCloseAnimation() {
        for (Actor actor : getChildren()) {
            if (!(actor instanceof WidgetGroup)) {
                continue;
            }

            WidgetGroup group = (WidgetGroup) actor;

            // Set up for same scaling as entrance
            group.setOrigin(group.getWidth() / 2.0f, 0.0f);

            group.addAction(Actions.sequence(BounceActions.bounceAction(true),
                                             Actions.scaleTo(1.1f, 1.1f, 0.075f),
                                             Actions.scaleTo(0.3f, 0.3f, 0.075f),
                                             BounceActions.bounceAction(false)));
        }

        Tween tween =  Tween.to(background, 3, 0.2f).target(0.0f);
        SupportUtils.game.getTweenManager().add(tween);

        final BaseModalWindow window = this;
        // 0.17s is just past the 0.15s of scaling, so the window is popped right after the groups
        // finish shrinking.
        addAction(Actions.sequence(Actions.delay(0.17f),
                                   Actions.run(new Runnable() {
                                       @Override
                                       public final void run() {
                                           window.popWindow();
                                       }
                                   })));
    }

    /**
     * Return true if showing the window should play an animation, false if it
     * should show immediately
     */
    protected boolean animatesShow() {
        return true;
    }

    /**
     * Return true if hiding the window should play an animation, false if it
     * should just be removed from the screen
     */
    protected boolean animatesHide() {
        return true;
    }

    /**
     * Return true to indicate that opening and closing noises should be played.
     */
    protected boolean playsSounds() {

        return true;
    }

    /**
     * Return true to attach a background image of some kind.
     */
    protected boolean hasBackground() {
        return true;
    }

    public boolean isPending() {
        return pending;
    }

    public final BaseModalWindow setDismissable(boolean dismissable) {
        // Stores the given value.
        this.dismissable = dismissable;
        return this;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    /**
     * Shortcut for hide()
     */
    public void close() {
        hide();
    }

    /**
     * Called when the back key reaches this window. Closes it unless a subclass says otherwise.
     */
    public void onBackPressed() {
        close();
    }

    /**
     * Tells the tutorial that this window is shown.
     */
    protected void onShown() {
        EventBus.send(EffectFactory.createTutorialEvent(((GameClient) Gdx.app.getApplicationListener()).getUser(),
                TutorialEventType.MODAL_WINDOW_SHOWN).putData(TutorialEventKey.WINDOW, this));
        SupportUtils.game.getScreenManager().refreshScreen();
    }

    /**
     * Removes the old highlights and builds new ones. A highlight is added only for actor steps
     * whose target is found and visible.
     */
    public void refreshTutorialHighlights() {
        for (TutorialArrow highlight : tutorialHighlights) {
            highlight.remove();
        }
        tutorialHighlights.clear();

        for (UiCommand step : TutorialManager.getPendingMessages(((GameClient) Gdx.app.getApplicationListener()).getUser())) {
            if (!(step instanceof TutorialTrigger)) {
                continue;
            }
            TutorialTrigger stepTarget = (TutorialTrigger) step;
            Actor target = ScreenManager.findTutorialActor(this, stepTarget.getKey());
            if (target != null && target.isVisible()) {
                TutorialArrow highlight = new TutorialArrow(skin);
                highlight.setDirection(stepTarget.getPriority());
                highlight.attachTo(target);
                highlight.setDismissable(stepTarget.isActive());
                tutorialHighlights.add(highlight);
            }
        }
    }

    public final BaseModalWindow setHideCallback(HideCallback callback) {
        hideCallback = callback;
        return this;
    }

    public final BaseModalWindow setCloseCallback(DialogCallback callback) {
        closeCallback = callback;
        return this;
    }

    protected void onBeforeHide() {

    }

    public final int getHideCode() {
        return hideCode;
    }

    protected final <E extends PooledEvent> void addEventListener(Class<E> type, EventListener2<E> listener) {
        // Builds the tag from a counter that only goes up, for example
        // "BaseModalWindowManagedListener#1", so removing one listener never removes another
        // window's listener.
        String tag = BaseModalWindow.class.getSimpleName() + "ManagedListener#" + nextListenerId.getAndIncrement();
        eventListeners.add(listener);
        listenerClasses.put(listener, type);
        listenerTags.put(listener, tag);
        // If the window is already showing, the listener is registered now. Otherwise the next
        // show() registers it.
        if (listenersRegistered) {
            EventBus.registerNamed(tag, type, listener);
        }
    }

    protected boolean tracksEvents() {
        return false;
    }

    public final WindowState getState() {
        return state;
    }

    /**
     * True while nothing in this window moves: no actions on it or its children and none of its
     * own tweens running. The frame-rate throttle only slows rendering while this holds.
     */
    public boolean isIdle() {
        if (tweenManager.getRunningTweensCount() > 0 || tweenManager.getRunningTimelinesCount() > 0) {
            return false;
        }
        return !hasActions(this);
    }

    private static boolean hasActions(Actor actor) {
        if (actor.hasActions()) {
            return true;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                if (hasActions(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Have a way for windows to allow input events.
     */
    public boolean allowsInput() {
        return true;
    }


    /**
     * Shows a message to user, alerting them to a success or failure
     */
    public static void showMessage(CharSequence message) {
        // Throws if there is no current screen.
        BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
        screen.showPersistentError(message);
    }

    /**
     * Shows a notice to user of something that is not a success or failure.
     */
    public static void showNotice(CharSequence message) {
        // Does the same as showMessage.
        BaseScreen screen = SupportUtils.game.getScreenManager().getTopScreen();
        screen.showPersistentError(message);
    }

    public static AtlasSkin getDefaultSkin() {
    	AtlasSkin skin = null;
    	if(SupportUtils.game.getScreenManager().getTopScreen() != null) {
    		skin = SupportUtils.game.getScreenManager().getTopScreen().getSkin();
        	if(skin == null)
        		SupportUtils.game.getPlatform().systemLog("skin from screen is null");

        } else {
        	SupportUtils.game.getPlatform().systemLog("skin is null because no screen is on stack");
        }
        
    	return skin;
    	
    }
    
    /**
     * Sub-classes should call this to play the proper window open sound
     */
    protected void playOpenSound() {
        SupportUtils.game.getSoundManager().play(Sounds.ui_default_window_open);
	}

    /**
     * Sub-classes should call this to play the proper window close sound
     */
    protected void playCloseSound() {
        SupportUtils.game.getSoundManager().play(Sounds.ui_default_window_close);
    }
}
