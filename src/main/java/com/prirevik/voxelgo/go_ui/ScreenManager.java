package com.prirevik.voxelgo.go_ui;

import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import app.SupportUtils;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.ServerEnvironment;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.PairState;
import com.prirevik.voxelgo.game.effects.ResultState;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.tutorial.TutorialEventKey;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.ScreenState;
import com.prirevik.voxelgo.network.GameConnection;
import com.prirevik.voxelgo.network.messages.LoadTime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manages a stack of screens. Also manages popups on the current screen and
 * input handling for the current screen and popup windows.
 */
public class ScreenManager implements ApplicationListener, InputProcessor {
    /**
     * Screens leave the stack and enter it only through this manager; popups live in popupGroup,
     * which sits above every screen's root group.
     */
    private static Log log = LogFactory.getLog(ScreenManager.class);
    Stage stage;
    GameClient game;
    private TweenManager tweenManager;
    private GlobalInputHandler inputHandler;
    private BaseScreen loadingScreen;
    private Group popupGroup;
    private boolean locked;
    private Array<BaseScreen> screenStack = new Array<BaseScreen>();
    /**
     * -1 means no load is being timed; set by showScreen, reset after activateScreen reports the
     * load.
     */
    private long loadStartTime = -1;
    private boolean pendingStart = false;
    private LinkedList<BaseModalWindow> popups = new LinkedList<BaseModalWindow>();
    private ObjectIntMap<String> loadCounts = new ObjectIntMap<String>();
    private EventListener2<SlotState> screenRequestListener = new ScreenRequestListener(this);
    private EventListener2<ResultState> noOpListener = new NoOpEventListener(this);
    private EventListener2<PairState> viewListener = new ViewEventListener(this);
    /**
     * Written by GlobalInputHandler on every key press and touch, in milliseconds since the epoch.
     */
    long lastInputTime;
    private final ScreenNotifier notifier = new ScreenNotifier(this);

    /*---------------------------------------------------------------------
     |                           Initialization
     ---------------------------------------------------------------------*/

    public ScreenManager(Stage stage) {
        this.stage = stage;
        this.game = SupportUtils.game;
        tweenManager = new TweenManager();
        inputHandler = new GlobalInputHandler(this);
        registerListeners();
        this.popupGroup = new Group();
        // Child popups are laid out in stage coordinates, and only children take touches, so empty
        // areas pass input to the screen below.
        this.popupGroup.setTransform(false);
        this.popupGroup.setTouchable(Touchable.childrenOnly);
        this.popupGroup.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        stage.addActor(this.popupGroup);
    }
    
    @Override
    public void create() {
        // Nasty stuff required by ApplicationListener.
    }

    /**
     * Called from the constructor; calling it again registers the same listeners a second time.
     */
    public final void registerListeners() {
        EventBus.register(SlotState.class, screenRequestListener);
        EventBus.register(ResultState.class, noOpListener);
        EventBus.register(PairState.class, viewListener);
    }

    /*---------------------------------------------------------------------
     |                          Screen Handling
     ---------------------------------------------------------------------*/

    /**
     * Show a given screen. The screen becomes the pending screen; if it is
     * still loading, {@link #updateFrame()} activates it once it is ready,
     * otherwise it is activated immediately through
     * {@link #activateScreen(BaseScreen)}.
     * <P>
     * Does nothing while the manager is locked outside of the NONE environment.
     */
    public final void showScreen(BaseScreen screen) {
        // A locked manager ignores screen requests, except in the NONE environment.
        if (locked && GameConfig.environment != ServerEnvironment.NONE) {
            return;
        }
        // The start time is taken before prepare() so the reported load time includes preparation.
        loadStartTime = System.currentTimeMillis();
        loadingScreen = screen;
        if (screen.getState() != ScreenState.READY) {
            screen.prepare();
        }
        game.setCurrentScreen(loadingScreen);
        // A screen still loading is activated later by updateFrame once its state reaches READY.
        if (screen.getState() == ScreenState.LOADING) {
            System.out.println("Creating screen: " + screen.getClass().getSimpleName());
        } else {
            activateScreen(screen);
        }
    }

    /**
     * LoadingScreen entries are not counted, so a stack holding only loading screens counts as
     * empty.
     */
    public final boolean isStackEmpty() {
        int size = 0;
        for (Screen s : screenStack) {
            if (!(s instanceof LoadingScreen)) {
                size++;
            }
        }
        return size == 0;
    }

    public final boolean hasMultipleScreens() {
        int size = 0;
        for (Screen s : screenStack) {
            if (!(s instanceof LoadingScreen)) {
                size++;
            }
        }
        return size > 1;
    }

    /** Keep a reference to the given screen class on the stack while closing all other screens down to it */
    public final boolean popToScreen(Class<? extends BaseScreen> screenClass) {
        return popToScreen(screenClass, null);
    }

    /**
     * totalToClose counts the screens above the topmost instance of screenClass; only the last of
     * these closes with popScreen true, so only the screen that ends on top is shown.
     */
    private boolean popToScreen(Class<? extends BaseScreen> screenClass, Array<BaseScreen> clearedList) {
        // Find how many total items we have to the desired screen
        int totalToClose = 0;
        int numClosed = 0;
        boolean foundScreen = false;
        for (int i = screenStack.size - 1; i >= 0; i--) {
            if (screenClass.isInstance(screenStack.get(i))) {
                foundScreen = true;
            }
            if (!foundScreen) {
                totalToClose++;
            }
        }
        // Only close up to, but not including, the found screen
        if (foundScreen) {
            // hasMultipleScreens keeps the bottom non-loading screen open even if no match is
            // reached.
            while (hasMultipleScreens() && !screenClass.isInstance(getTopScreen())) {
                closeTopScreen(numClosed >= totalToClose - 1, false);
                BaseScreen newTop = getTopScreen();
                if (newTop != null) {
                    newTop.refreshHud();
                }
                numClosed++;
            }
        }
        // False when no instance was on the stack, or when the loop stopped at the last screen
        // first.
        return screenClass.isInstance(getTopScreen());
    }

    /**
     * Close the current screen.
     */
    @Deprecated
    public final void popScreen() {
        closeTopScreen(true, true);
        BaseScreen otherScreen = getTopScreen();
        if (otherScreen != null) {
            otherScreen.refreshHud();
        }
    }

    /**
     * Closes the active screen and, if requested, activates the screen below it in the stack.
     * @param popScreen whether or not to attempt to display a screen under the one that is being closed.
     * @param playSound whether or not to play a sound when the window is closed.
     */
    private void closeTopScreen(final boolean popScreen, boolean playSound) {
        final BaseScreen screen = getTopScreen();
        if (screen != null) {
            // The screen leaves the stack at once, even when its removal from the stage is delayed
            // by the tween below.
            screenStack.pop();
            screen.hide();
            // Touch stays disabled during the close animation so the closing screen takes no
            // input.
            screen.getMainStack().setTouchable(Touchable.disabled);
            Stack screenStackComponent = screen.getMainStack();
            screenStackComponent.setOrigin(UiIconPaths.widthPercent(50), 0);
            screenStackComponent.setTransform(true);
            if (screen.usesSharedMusic()) {
                // Shrink and fade out, then remove the screen
                SupportUtils.game.getTweenManager().add(Tween.to(screenStackComponent, 2, 0.15f).ease(TweenEquations.easeInOutQuad).target(0.85f));
                SupportUtils.game.getTweenManager().add(Tween.to(screenStackComponent, 3, 0.15f).ease(TweenEquations.easeInOutQuad).target(0));
                // The delay equals the 0.15 s tween length, so removal and disposal happen after
                // the fade ends.
                UiIconPaths.runAfterDelay(new ScreenCloseRunnable(this, screen), 0.15f);
            } else {
                stage.getRoot().removeActor(screen.getRootGroup());
                // PERSISTENT screens are removed from the stage but not disposed, so they can be
                // shown again.
                if (screen.getState() != ScreenState.PERSISTENT) {
                    screen.dispose();
                }
                screen.getMainStack().setTouchable(Touchable.enabled);
            }
            EventBus.send(EffectFactory.createTutorialEvent(game.getUser(), TutorialEventType.LEAVE_SCREEN)
                                       .putData(TutorialEventKey.SCREEN, screen));
        }
        if (screenStack.size == 0) {
            // All screens have been closed
            return;
        }
        if (!popScreen) {
            // We should avoid popping the next screen
            return;
        }
        final BaseScreen newTop = screenStack.peek();
        if (newTop != null) {
            if (playSound) {
                if (newTop instanceof MainMenuScreen) {
                    SupportUtils.game.getSoundManager().playRandomVariant("ui_trans_to_main_screen_wind_1");
                } else {
                    SupportUtils.game.getSoundManager().playRandomVariant("ui_screen_close");
                }
            }
            game.getPlatform().enableResizeForKeyboard(false);
            if (newTop.getState() != ScreenState.READY) {
                newTop.prepare();
            }
            // A screen below that is still loading is picked up by updateFrame, not shown here.
            if (newTop.getState() == ScreenState.LOADING) {
                loadingScreen = newTop;
                loadStartTime = System.currentTimeMillis();
            } else {
                stage.getRoot().addActorAt(0, newTop.getRootGroup());
                newTop.show();
                // Passes the raw sizes, as activateScreen does.
                newTop.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                newTop.markDirty(true);
                // Input order: global handler, the game stage, the screen's own processors, then
                // this manager for back-key handling last.
                InputMultiplexer multiplexer = new InputMultiplexer(inputHandler, game.getStage());
                for (InputProcessor ip : newTop.getInputProcessors()) {
                    multiplexer.addProcessor(ip);
                }
                multiplexer.addProcessor(this);
                Gdx.input.setInputProcessor(multiplexer);
                EventBus.send(EffectFactory.createTutorialEvent(game.getUser(), TutorialEventType.VIEW_SCREEN)
                                           .putData(TutorialEventKey.SCREEN, newTop));
                game.setCurrentScreen(newTop);
            }
        }
    }

    /** Activate a screen's settings. */
    private void activateScreen(BaseScreen loadedScreen) {
        // The previous top screen stays on the stack unless it is not closeable; in that case it
        // is popped and disposed.
        final BaseScreen screen = getTopScreen();
        if (screen != null) {
            screen.hide();
            stage.getRoot().removeActor(screen.getRootGroup());
            if (!screen.isCloseable()) {
                screenStack.pop();
                screen.dispose();
            }
            EventBus.send(EffectFactory.createTutorialEvent(game.getUser(), TutorialEventType.LEAVE_SCREEN)
                                       .putData(TutorialEventKey.SCREEN, screen));
        }
        game.setScreenName(loadedScreen.getScreenName());
        game.getPlatform().enableResizeForKeyboard(false);

        // We need to destroy all instances of this screen class before adding the new one
        List<BaseScreen> removals = new ArrayList<BaseScreen>();
        for (BaseScreen s : screenStack) {
            if (s.getClass().equals(loadedScreen.getClass())) {
                removals.add(s);
            }
        }
        for (BaseScreen s : removals) {
            screenStack.removeValue(s, true);
            if (s != loadedScreen) s.dispose();
        }

        // Avoids pushing the same screen twice when it is already on top.
        if (screenStack.size == 0 || screenStack.peek() != loadedScreen) {
            screenStack.add(loadedScreen);
        }
        InputMultiplexer multiplexer = new InputMultiplexer(inputHandler, game.getStage());
        for (InputProcessor ip : loadedScreen.getInputProcessors()) {
            multiplexer.addProcessor(ip);
        }
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);
        stage.getRoot().addActorAt(0, loadedScreen.getRootGroup());
        loadedScreen.show();
        loadedScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        loadedScreen.markDirty(true);
        // Transmit load statistics
        BaseScreen activeScreen = loadingScreen;
        long startTime = loadStartTime;
        long endTime = System.currentTimeMillis();
        if (activeScreen == null) {
            log.warn("Screen null when trying to track load time");
        } else if (activeScreen.getScreenName() == null) {
            log.warn("Screen name null when trying to track load time");
        } else {
            // loadCount is the number of earlier loads of this screen name in this session, so the
            // first load sends 0.
            int count = loadCounts.get(activeScreen.getScreenName(), 0);
            LoadTime loadTimeMsg = new LoadTime();
            loadTimeMsg.deviceId = game.getDeviceInfo().getDeviceID();
            loadTimeMsg.platform = game.getDeviceInfo().getPlatform();
            loadTimeMsg.screen = activeScreen.getScreenName();
            loadTimeMsg.duration = endTime - startTime;
            loadTimeMsg.startTime.setTime(startTime);
            loadTimeMsg.endTime.setTime(endTime);
            loadTimeMsg.loadCount = count;
            loadCounts.put(activeScreen.getScreenName(), count + 1);

            GameConnection gc = game.getNetwork();
            if (gc != null) {
                gc.send(loadTimeMsg);
            }
        }
        loadStartTime = -1L;
        loadingScreen = null;
        EventBus.send(EffectFactory.createTutorialEvent(game.getUser(), TutorialEventType.VIEW_SCREEN)
                                   .putData(TutorialEventKey.SCREEN, loadedScreen));
    }

    /**
     * Throws NullPointerException when the stack is empty.
     */
    public final void refreshInputProcessor() {
        InputMultiplexer multiplexer = new InputMultiplexer(inputHandler, game.getStage());
        for (InputProcessor ip : getTopScreen().getInputProcessors()) {
            multiplexer.addProcessor(ip);
        }
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);
    }

    /** @return the screen that will be active when currently pending tasks complete */
    public final BaseScreen getPendingScreen() {
        if (isTransitioning()) {
            return loadingScreen;
        }
        return null;
    }

    /** @return shows messages and errors on the top screen */
    public final ScreenNotifier getNotifier() {
        return notifier;
    }

    /** @return the screen actively controlling the display and input handling*/
    public final BaseScreen getTopScreen() {
        if (screenStack.size > 0) return screenStack.peek();
        return null;
    }

    /** The stage the screens and popups are drawn on, given to the constructor. */
    public final Stage getStage() {
        return this.stage;
    }

    /**
     * Finds the actor on the stage whose tutorial name is the given one, looking at a group's own
     * children before their descendants (as Group.findActor does by name); null when none has it.
     */
    public final Actor findTutorialActor(String tutorialName) {
        return findTutorialActor(this.stage.getRoot(), tutorialName);
    }

    public static Actor findTutorialActor(Group group, String tutorialName) {
        Array<Actor> children = group.getChildren();
        for (int i = 0, n = children.size; i < n; i++) {
            if (tutorialName.equals(children.get(i).getTutorialName())) {
                return children.get(i);
            }
        }
        for (int i = 0, n = children.size; i < n; i++) {
            Actor child = children.get(i);
            if (child instanceof Group) {
                Actor actor = findTutorialActor((Group) child, tutorialName);
                if (actor != null) {
                    return actor;
                }
            }
        }
        return null;
    }

    @Override
    public void resize(int width, int height) {
        this.game.getStage().getViewport().update(width, height, true);
        BaseScreen activeScreen = getTopScreen();
        if (activeScreen != null) {
            activeScreen.resize(width, height);
            activeScreen.refreshLayout();
        }
    }

    /**
     * Perform per-frame update for the pending screen and the top screen.
     */
    public final void updateFrame() {
        BaseScreen loading = loadingScreen;
        if (loading != null) {
            game.setCurrentScreen(loading);
            loadingScreen.getProgress(33);
            // getState() is used as a 1-based index, so state 1 reads element 0 of the table.
            switch (EnumOrdinalMaps.screenStateOrdinals[loadingScreen.getState() - 1]) {
                case 3: // ready
                    System.out.println("Screen created; switching to " + this.loadingScreen.getClass().getSimpleName());
                    pendingStart = false;
                    activateScreen(this.loadingScreen);
                    break;
                case 2: // error
                    System.out.println("ERROR State");
                    break;
                default:
                    break;
            }
        }

        BaseScreen activeScreen = getTopScreen();
        if (activeScreen != null) {
            // Frame time is capped at 0.075 s so a long stall does not advance tweens and screen
            // logic in one large step.
            float fixedDt = Math.min(Gdx.graphics.getDeltaTime(), .075f);
            // pendingStart is cleared when a loading screen activates, so start() runs only if
            // markPendingStart is called after that.
            if (pendingStart) {
                pendingStart = false;
                activeScreen.start();
            }
            tweenManager.update(fixedDt);
            activeScreen.update2(fixedDt);
        }
    }

    @Override
    public void render() {
        BaseScreen activeScreen = getTopScreen();
        if (activeScreen != null) {
            float fixedDt = Math.min(Gdx.graphics.getDeltaTime(), .075f);
            activeScreen.render(fixedDt);
        }
    }

    @Override
    public void pause() {
        BaseScreen activeScreen = getTopScreen();
        if (activeScreen != null) activeScreen.pause();
    }

    @Override
    public void resume() {
        BaseScreen activeScreen = getTopScreen();
        if (activeScreen != null) activeScreen.resume();
    }

    @Override
    public void dispose() {
        BaseScreen activeScreen = getTopScreen();
        if (activeScreen != null) activeScreen.hide();
        for (BaseScreen screen : screenStack) {
            int state = ScreenState.READY;
            screen.dispose();
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        switch (keycode) {
            // Android back button
            case Keys.BACK:
            // Backspace key
            case Keys.DEL:
                // Backspace acts as back only when no text field has keyboard focus; the Android
                // back key always does.
                if (Keys.DEL != keycode || game.getStage().getKeyboardFocus() == null) {
                    // Handle any popup windows first in last-in, first-out order
                    for (BaseModalWindow popup : popups) {
                        if (popup.isBackgroundBlocking()) {
                            popup.onBackPressed();
                            return true;
                        }
                    }
                    // Popups done. Now, how about the screen's sub-dialogs?
                    BaseScreen topScreen = getTopScreen();
                    if (topScreen != null) {
                        if (topScreen instanceof BaseScreen) {
                            BaseScreen baseTopScreen = (BaseScreen)topScreen;
                            for (BaseModalWindow popup : baseTopScreen.getWindows()) {
                                if (popup.isBackgroundBlocking()) {
                                    popup.onBackPressed();
                                    return true;
                                }
                            }
                        }
                        // Ok, no popup windows to close; screen gets the chance
                        // to handle the back button.
                        return topScreen.consumeBackKey();
                    } else {
                        // With no screen at all, back exits the application.
                        Gdx.app.exit();
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Mouse back button on desktop follows the same back handling as keyUp.
        if (button == Buttons.BACK && Gdx.app.getType() == ApplicationType.Desktop) {
            // Handle any popup windows first in last-in, first-out order
            for (BaseModalWindow popup : popups) {
                if (popup.isBackgroundBlocking()) {
                    popup.onBackPressed();
                    return true;
                }
            }
            // Popups done. Now, how about the screen's sub-dialogs?
            BaseScreen topScreen = getTopScreen();
            if (topScreen != null) {
                if (topScreen instanceof BaseScreen) {
                    BaseScreen baseTopScreen = (BaseScreen) topScreen;
                    for (BaseModalWindow popup : baseTopScreen.getWindows()) {
                        if (popup.isBackgroundBlocking()) {
                            popup.onBackPressed();
                            return true;
                        }
                    }
                }
                // Ok, no popup windows to close; screen gets the chance
                // to handle the back button.
                return topScreen.consumeBackKey();
            } else {
                Gdx.app.exit();
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * Locks out the screen manager from moving onto other screens.
     * @param lock if the screen manager should be locked and stay on its current screen.
     */
    public final void setLocked(boolean lock) {
        this.locked = lock;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final void clearScreens() {
        while (screenStack.size > 0) {
            // popScreen is false, so no screen below is shown while the stack empties.
            closeTopScreen(false, true);
        }
        popupGroup.clear();
    }

    /**
     * Return true when a screen is pending activation or when the screen manager is locked
     */
    public final boolean isTransitioning() {
        return loadingScreen != null || locked;
    }

    public final Array<BaseScreen> getScreenStack() {
        return this.screenStack;
    }

    /**
     * Add this popup to the stack and position it, unless a blocking popup is already shown.
     */
    public final boolean addPopup(BaseModalWindow popup) {
        // One blocking popup rejects every new popup until it is removed.
        for (BaseModalWindow p : popups) {
            if (p.isBackgroundBlocking()) {
                return false;
            }
        }
        // Newest first, matching the back-key order in keyUp and touchDown.
        popups.addFirst(popup);
        // We have to pack the popup to get its preferred size.
        popup.pack();
        popupGroup.addActor(popup);
        popup.setSize(popup.getWidth(), popup.getHeight());
        SupportUtils.game.getStage().setScrollFocus(popup);
        return true;
    }

    public final void removePopup(BaseModalWindow popup) {
        Iterator<BaseModalWindow> iterator = popups.listIterator();
        while (iterator.hasNext()) {
            BaseModalWindow p = iterator.next();
            if (p == popup) {
                // Remove using the iterator to avoid concurrent modification errors
                iterator.remove();
                // popup extends Actor, so we can remove it from its parent.
                popup.remove();
            }
        }
    }

    public final void attachPopupGroup() {
        stage.addActor(this.popupGroup);
    }

    public final List<BaseModalWindow> getPopups() {
        return popups;
    }

    public final void clearPopups() {
        // also clear any child popups on the current screen
        if (getTopScreen() != null) getTopScreen().closeAllWindows();

        // Copied first so removing items does not disturb iteration over popups.
        List<BaseModalWindow> removeList = new ArrayList<BaseModalWindow>();
        for (BaseModalWindow popup : popups) {
            removeList.add(popup);
        }
        for (BaseModalWindow p : removeList) {
            p.remove();
            popups.remove(p);
        }
    }

    /**
     * Called when the player picks another language, before the screens on the stack are rebuilt.
     * Only screens are rebuilt, so the popups built with the old language's strings are closed.
     */
    public final void onLanguageChanged(Language language) {
        log.info("Language changed to " + language);
        clearPopups();
    }

    public final void refreshScreen() {
        BaseScreen topScreen = getTopScreen();
        if (topScreen != null){
            topScreen.refreshHud();
        } else {
            // No screen to refresh, so refresh the tutorial state directly
            TutorialManager.markDirty();
        }
        for (BaseModalWindow popup : popups) {
            popup.refreshTutorialHighlights();
        }
    }

    public final void markPendingStart() {
        this.pendingStart = true;
    }

    public final void removeScreen(Class<? extends BaseScreen> screenClass) {
        BaseScreen topScreen = getTopScreen();
        if (topScreen != null && screenClass.isInstance(topScreen)) {
            closeTopScreen(true, true);
        } else {
            // Removes only the first match from the bottom; break also avoids iterating over a
            // changed array.
            for (BaseScreen screen : screenStack) {
                if (screenClass.isInstance(screen)) {
                    screenStack.removeValue(screen, true);
                    screen.dispose();
                    break;
                }
            }
        }
    }

    public final TweenManager getTweenManager() {
        return this.tweenManager;
    }

    /**
     * @return whether or not the specified screen exists on the stack.
     */
    public final boolean hasScreen(Class<? extends BaseScreen> screen) {
        for (BaseScreen activeScreen : screenStack) {
            // Subclasses match too, unlike the exact-class check in activateScreen.
            if (screen.isAssignableFrom(activeScreen.getClass())) {
                return true;
            }
        }
        return false;
    }
}
