package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.prirevik.net.client.Message;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.distancefield.DistanceFieldShader;
import com.prirevik.common.parse.UiCommand;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.assets.FrameSequences;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EventListener2;
import com.prirevik.voxelgo.game.effects.LoadingGate;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.tutorial.ButtonStyle;
import com.prirevik.voxelgo.game.tutorial.HintAlignment;
import com.prirevik.voxelgo.game.tutorial.HintPosition;
import com.prirevik.voxelgo.game.tutorial.TutorialContextEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialHint;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.game.tutorial.TutorialTargetMessage;
import com.prirevik.voxelgo.game.tutorial.TutorialTrigger;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.BlockingErrorWindow;
import com.prirevik.voxelgo.go_ui.ErrorPopupWindow;
import com.prirevik.voxelgo.go_ui.NarratorView;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.ToggleModes;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.dialogs.ChatPanel;
import com.prirevik.voxelgo.go_ui.dialogs.ChoiceDialog;
import com.prirevik.voxelgo.go_ui.dialogs.EventsPanel;
import com.prirevik.voxelgo.go_ui.dialogs.ExpiringItemsPanel;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.InfoAnchor;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.TutorialArrow;
import com.prirevik.voxelgo.hud.FrameRateThrottle;
import com.prirevik.voxelgo.network.messages.GuildWarInfo;
import com.prirevik.voxelgo.network.messages.InGameNotification;
import com.prirevik.voxelgo.util.SoundManager;
import app.SupportUtils;
import aurelienribon.tweenengine.TweenManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for every screen: owns a root group with three full-parent stacks (main, popup, top, in
 * that draw order), the screen's asset requests, its modal window stack, the tutorial narrator
 * panels and arrows, and event listeners that are live only while it is shown.
 */
public abstract class BaseScreen implements Screen
{
    private static Log log = LogFactory.getLog(BaseScreen.class);

    private static final float LONG_ERROR_WINDOW_DURATION = 5.0f;
    private static final float MEDIUM_ERROR_WINDOW_DURATION = 3.0f;
    private static final float SHORT_ERROR_WINDOW_DURATION = 2.0f;
    private static final float LONG_ERROR_LENGTH_CUTOFF = 100.0f;
    private static final float MEDIUM_ERROR_LENGTH_CUTOFF = 50.0f;

    static {
        // Called for its side effect; the result is not kept
        UiIconPaths.scaleDp(45f);
    }

    private final static long errorRepeatMillis = TimeUnit.SECONDS.toMillis(3);
    private final static float arrowScale = 0.65f;

    private final static AtomicLong idCounter = new AtomicLong(1);
    private static final Color blackColor = new Color(0f, 0f, 0f, 1f);

    public AtlasSkin skin;

    protected InfoWidget tutorialLayer;

    private Image overlayImage;
    InfoAnchor overlay;

    /**
     * The screen's listener for input events.  It is added in {@link #show show()} and removed in {@link #hide hide()}
     */
    protected InputListener inputListener;

    /**
     * Every asset this screen requires. After assetsLoaded it also takes later requests, so
     * dispose() unloads those too.
     */
    private Array<Pair<String, Class<?>>> loadedAssets = new Array<Pair<String, Class<?>>>(false, 16, Pair.class);
    /**
     * Requests made after loadRequiredAssets(); they reach the asset manager only through
     * unloadDynamicAssets().
     */
    protected Array<Pair<String, Class<?>>> dynamicAssets = new Array<Pair<String, Class<?>>>(false, 16, Pair.class);
    /**
     * Paths released after the initial load, unloaded by unloadDynamicAssets() or dispose().
     */
    private Array<String> assetsToUnload = new Array<String>(false, 16, String.class);
    /**
     * Sound paths held back because sound effects were off; loadPendingSounds() loads them later.
     */
    private Array<String> pendingSounds = new Array<String>(false, 16, String.class);

    /**
     * A stack of windows assigned to this screen.  Use {@link #pushWindow pushWindow()} to add a window properly.
     * {@link #getWindows getWindows()} returns this stack
     */
    private LinkedList<BaseModalWindow> windowStack = new LinkedList<BaseModalWindow>();

    // Basic state stuff
    protected int screenState = ScreenState.INITIAL;
    private boolean active;

    /**
     * How this screen loads its assets, one of the {@link ModeConstants} values. Battle screens load
     * in the background (SECOND) while preparing and switch to THIRD once everything is in.
     */
    private int loadMode = ModeConstants.DEFAULT;

    /**
     * Narrator panels shown around the HUD, one per hint position
     */
    private Map<HintPosition, NarratorView> hudPanels = new EnumMap<HintPosition, NarratorView>(HintPosition.class);

    /**
     * Standard tutorial arrows around the screen
     */
    private Array<TutorialArrow> activeTutorialHints = new Array<TutorialArrow>();
    private Array<TutorialArrow> staleTutorialHints = new Array<TutorialArrow>();

    /**
     * Event listeners that are registered while the screen is shown
     */
    private final List<ListenerEntry> managedListeners = new ArrayList<>();
    private boolean listenersRegistered = false;

    // Loaded asset manager
    protected boolean assetsLoaded = false;

    protected Array<BaseScreen> childScreens = new Array<>();

    /**
     * The root group for all UI elements in this screen
     */
    private Group rootGroup;

    public Stack mainStack;
    private Stack popupStack;
    Stack topStack;

    protected boolean dirty = false;

    public BaseScreen(String screenName) {
        this(screenName, SupportUtils.game, true);
    }

    public BaseScreen(String screenName, GameClient gameContext, boolean requiresBaseAtlas) {
        this.gameContext = gameContext;
        this.player = gameContext.getUser();
        this.assetManager = gameContext.getAssetManager();
        this.uiManager = gameContext.getScreenManager();
        this.audioSettings = gameContext.getSoundManager();
        this.primaryShader = gameContext.getDefaultShader();
        this.secondaryShader = gameContext.getSecondaryShader();

        this.updater = new TweenManager();

        this.screenName = screenName;

        rootGroup = new Group();
        rootGroup.setTransform(false);
        rootGroup.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        mainStack = new Stack();
        mainStack.setFillParent(true);
        rootGroup.addActor(mainStack);

        popupStack = new Stack();
        popupStack.setFillParent(true);
        rootGroup.addActor(popupStack);

        topStack = new Stack();
        topStack.setFillParent(true);
        rootGroup.addActor(topStack);

        if (requiresBaseAtlas) {
            // The common UI atlases
            requireAsset("ui/common.atlas", TextureAtlas.class);
            requireAsset("ui/base.atlas", TextureAtlas.class);
        }

        this.addManagedListener(TutorialContextEvent.class, new ScreenRefreshCallback(this));
    }

    /**
     * Requires the sounds of the given sound group, or the sound itself if there is no group.
     */
    public final void requireSounds(String soundGroup) {
        List<String> subgroups = FrameSequences.getGroup(soundGroup);
        if (subgroups != null) {
            // If there is a group of sounds, require their sounds
            for (String subgroup : subgroups) {
                requireAsset(FrameSequences.getPath(subgroup), Sound.class);
            }
        } else {
            // There is no group, just try to load the sound itself
            requireAsset(FrameSequences.getPath(soundGroup), Sound.class);
        }

        List<String> variants = FrameSequences.getVariants(soundGroup);
        if (variants != null) {
            // 0 or more variations of sound to play
            for (String variant : variants) {
                requireAsset(FrameSequences.getPath(variant), Sound.class);
            }
        } else {
            requireAsset(FrameSequences.getPath(soundGroup), Sound.class);
        }
    }

    /**
     * Queue up this asset to be loaded. It will not actually be loaded until {@link BaseScreen#prepare prepare} is called.
     */
    public final void requireAsset(String path, Class<?> assetClass) {
        // With sound effects off, sounds are parked rather than dropped so they can be loaded once
        // they are turned back on. Music is dropped outright.
        if (assetClass == Sound.class && !audioSettings.isSfxEnabled()) {
            pendingSounds.add(path);
            return;
        } else if (assetClass == Music.class && !audioSettings.isMusicEnabled()) {
            return;
        }

        // Checked after the audio branches, so an empty sound path is parked in pendingSounds
        // without this error being logged.
        if (path == null || path.isEmpty()) {
            log.error("Trying to require an empty file name!", new Throwable());
            return;
        }

        Pair<String, Class<?>> request = new Pair<>(path, assetClass);
        loadedAssets.add(request);
        // Once the initial load has run, new requests also go to dynamicAssets, since
        // loadRequiredAssets() returns early from then on.
        if (assetsLoaded) {
            dynamicAssets.add(request);
        }
    }

    /**
     * Stop preparing to load this asset, cancels out a previous call to {@link #requireAsset requireAsset}.  If
     * the asset is already loaded, it will be queued up to be unloaded again
     */
    public final void releaseAsset(String path, Class<?> assetClass) {
        // A sound parked in pendingSounds was never handed to the asset manager, so taking it off
        // that list is the whole release.
        if (assetClass == Sound.class) {
            // Need to check pendingSounds
            boolean found = false;
            int i = 0;
            for (String rel : pendingSounds) {
                // The null checks stop the scan at the first null entry, so the index i only stays
                // valid up to that point.
                if (rel == null) {
                    break;
                }
                if (path.equals(rel)) {
                    found = true;
                    pendingSounds.removeIndex(i);
                    break;
                }
                ++i;
            }
            assert (found || i == pendingSounds.size);
            if (found) {
                return;
            }
        }

        // First undo a request made after the initial load; it has not been loaded yet, so nothing
        // needs to be unloaded.
        boolean found = false;
        int i = 0;
        for (Pair<String, Class<?>> rel : dynamicAssets) {
            if (rel == null) {
                break;
            }
            if (rel.getSecond() == assetClass && path.equals(rel.getFirst())) {
                found = true;
                dynamicAssets.removeIndex(i);
                loadedAssets.removeValue(rel, true);
                break;
            }
            ++i;
        }
        assert (found || i == dynamicAssets.size);
        if (found) {
            return;
        }

        // Otherwise drop it from the main list. Only if the initial load has already run does it
        // also need to be queued for unloading.
        i = 0;
        for (Pair<String, Class<?>> rel : loadedAssets) {
            if (rel == null) {
                break;
            }
            if (rel.getSecond() == assetClass && path.equals(rel.getFirst())) {
                found = true;
                loadedAssets.removeIndex(i);
                if (assetsLoaded) {
                    assetsToUnload.add(path);
                }
                break;
            }
            ++i;
        }
        assert (found || i == loadedAssets.size);
    }

    /**
     * Load all of the assets from the queue into the asset manager
     */
    public final void loadRequiredAssets() {
        // Runs only once per load cycle; dispose() resets assetsLoaded so the screen can be
        // prepared again.
        if (assetsLoaded) {
            return;
        }
        for (Pair<String, Class<?>> request : loadedAssets) {
            // Textures are loaded with linear filtering for both minification and magnification;
            // other types use the loader defaults.
            if (request.getSecond() == Texture.class) {
                TextureLoader.TextureParameter parameter = new TextureLoader.TextureParameter();
                parameter.magFilter = TextureFilter.Linear;
                parameter.minFilter = TextureFilter.Linear;
                assetManager.load(request.getFirst(), Texture.class, parameter);
            } else {
                assetManager.load(request.getFirst(), request.getSecond());
            }
        }
        // From here on, requireAsset() also routes new requests to dynamicAssets.
        assetsLoaded = true;
    }

    /**
     * Loads the assets that were required after the initial load, and unloads the ones that were released
     * after it.
     */
    public final void unloadDynamicAssets() {
        // Load assets that were required after the initial load
        for (Pair<String, Class<?>> request : dynamicAssets) {
            if (request == null) {
                break;
            }
            assetManager.load(request.getFirst(), request.getSecond());
        }

        // Unload assets that were released after the initial load
        for (String job : assetsToUnload) {
            if (job == null) {
                break;
            }
            assetManager.unload(job);
        }

        // Both lists are cleared, so a second call will neither load nor unload anything twice.
        dynamicAssets.clear();
        assetsToUnload.clear();
    }

    /**
     * Loads the sounds that were held back while sound effects were disabled.
     */
    public final void loadPendingSounds() {
        // The entries are the paths requireAsset was given (already resolved through
        // FrameSequences). Each is added to loadedAssets so dispose() unloads it later.
        for(String sound : pendingSounds) {
            assetManager.load(sound, Sound.class);
            loadedAssets.add(new Pair<>(sound, Sound.class));
        }
        pendingSounds.clear();

        // Blocks until everything queued, not just these sounds, has finished loading.
        assetManager.finishLoading();
    }

    /**
     * Creates the skin, loads the required assets and builds the UI.
     */
    public void prepare() {
        // Each markPause/elapsedNanos pair times one step for PerfStats.report().
        PerfStats.markPause();
        skin = new AtlasSkin(assetManager);

        PerfStats.markPause();
        loadRequiredAssets();
        PerfStats.elapsedNanos();

        PerfStats.markPause();
        // Blocks, so every atlas is available to the skin loop below.
        assetManager.finishLoading();
        PerfStats.elapsedNanos();

        PerfStats.markPause();
        // Every required atlas is merged into the one skin, so buildUi() can resolve drawables by
        // name from any of them.
        for (Pair<String, Class<?>> request : loadedAssets) {
            if (request.getSecond() == TextureAtlas.class) {
                TextureAtlas atlas = assetManager.get(request.getFirst(), TextureAtlas.class);
                skin.addRegions(atlas);
            }
        }
        PerfStats.elapsedNanos();

        PerfStats.markPause();
        buildUi();
        // Subclasses that return true from isReady() keep their current state and are expected to
        // set READY themselves.
        if (!isReady()) {
            screenState = ScreenState.READY;
        }
        PerfStats.elapsedNanos();

        // Added after buildUi(), so the overlay is the last child of mainStack and covers the
        // built UI. It starts fully transparent and hidden, and takes no touches: the UI under
        // it stays tappable while it is shown (the tutorial battle shows it throughout).
        if (showOverlay) {
            overlayImage = new Image(skin.getDrawable("common/common/white_square"));
            overlayImage.setColor(1.0f, 1.0f, 1.0f, 0.0f);
            overlayImage.setFillParent(true);
            overlayImage.setVisible(false);
            overlayImage.setTouchable(Touchable.disabled);
            mainStack.add(overlayImage);
        }
        PerfStats.elapsedNanos();
        PerfStats.endFrame();
    }

    /**
     * @return the full-screen overlay image, or null if this screen has none
     */
    public final Image getOverlayImage() {
        return overlayImage;
    }

    public InputProcessor[] getInputProcessors() {
        return new InputProcessor[0];
    }

    /**
     * The internal name of the screen
     */
    public String getScreenName() {
        return screenName;
    }

    public final Group getRootGroup() {
        return rootGroup;
    }

    @Override
    public void show() {
        // The flag keeps show() from registering the listeners again when it runs twice without a
        // hide() in between.
        if (!listenersRegistered) {
            for (ListenerEntry entry : managedListeners) {
                EventBus.registerNamed(entry.name, entry.type, entry.listener);
            }
            listenersRegistered = true;
        }

        activate();
        // A new listener is made on every show(); any earlier one is removed first, so hide()
        // has only the one stored most recently to remove.
        if (inputListener != null) {
            gameContext.getStage().removeListener(inputListener);
        }
        inputListener = new ScreenTouchListener(this);

        gameContext.getStage().addListener(inputListener);

        FrameRateThrottle throttle = SupportUtils.game.getFrameRateThrottle();
        if (throttle != null) {
            throttle.onTouch();
        }
        // Refreshed because the game's player object may have been replaced since the constructor
        // ran.
        player = SupportUtils.game.getUser();

        onShow();

        refreshHud();
    }

    @Override
    public void resume() {
        activate();
    }

    @Override
    public void hide()
    {
        // Touch focus is cancelled first, so no actor keeps receiving a drag after the screen goes
        // away.
        SupportUtils.game.getStage().cancelTouchFocus();
        deactivate();

        removeManagedListeners();

        List<BaseModalWindow> toRemove = new ArrayList<BaseModalWindow>();
        // No window is collected here, so none is dismissed below
        for (BaseModalWindow window : windowStack) {
        }

        for (BaseModalWindow window : toRemove) {
            window.hide(0, false);
        }

        for (HintPosition position : HintPosition.values()) {
            NarratorView narrator = hudPanels.get(position);
            if (narrator != null) {
                narrator.remove();
            }
        }

        // Arrows are removed from the stage but stay in activeTutorialHints. The next refreshHud()
        // moves them to the stale list and does not reuse them, because they have no parent.
        for (TutorialArrow arrow : activeTutorialHints) {
            arrow.remove();
        }

        if (inputListener != null) {
            gameContext.getStage().removeListener(inputListener);
        }

        // Remove the tutorial layer of the top screen too
        ScreenManager manager = SupportUtils.game.getScreenManager();
        if (manager != null) {
            BaseScreen screen = manager.getTopScreen();
            if (screen != null) {
                screen.removeTutorialLayer();
            }
        }
    }

    public boolean usesSharedMusic() {
        return true;
    }

    @Override
    public void pause() {
        deactivate();
    }

    @Override
    public void resize(int width, int height) {
        rootGroup.setSize(width, height);
    }

    @Override
    public void dispose() {
        deactivate();
        skin = null;

        // Unloads only if this screen actually loaded its assets. The scan stops at the first null
        // entry.
        if (assetsLoaded) {
            for (Pair<String, Class<?>> request : loadedAssets) {
                if (request == null) {
                    break;
                }
                assetManager.unload(request.getFirst());
            }

            for (String job : assetsToUnload) {
                if (job == null) {
                    break;
                }
                assetManager.unload(job);
            }

            assetsLoaded = false;
        }

        // The screen's own tweens in the shared tween manager stop; the others run on: a rewards
        // popup on the game's stage, a closed screen's removal (ScreenCloseRunnable) and the game's
        // timers (BootTimeHandler's clock sync, DailyResetScheduler, the special events' refreshes).
        killTweens(rootGroup);
        rootGroup.clear();
        removeManagedListeners();

        updater.killAll();
        SupportUtils.game.getAssetManager().trimDisplayCache();
        SupportUtils.game.getAssetManager().trimParticleCache();

        // The windows leave the stage but stay in windowStack.
        for (BaseModalWindow w : windowStack) {
            w.remove();
        }
        // Resetting to INITIAL lets the screen be prepared and shown again.
        screenState = ScreenState.INITIAL;
    }

    /**
     * The root group of this {@link BaseScreen}, for all elements to be sent into.
     */
    public final Group getRoot2() {
        return rootGroup;
    }

    /**
     * The skin this {@link BaseScreen} is using.
     */
    public final AtlasSkin getSkin() {
        return skin;
    }

    /**
     * Refresh layout on the screen size changing.
     */
    public void refreshLayout() {
        rootGroup.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        invalidateLayouts(rootGroup);
    }
    /**
     * Walks the tree and invalidates leaf Layout actors, and childless Layout groups. A Group that
     * has children is only recursed into and is not invalidated itself.
     */
    private void invalidateLayouts(Group group) {
        if ((group.hasChildren())) {
            SnapshotArray<Actor> childs = group.getChildren();
            // begin()/end() iterate over a snapshot, so changes to the children during the walk do
            // not break the loop.
            for (Actor actor : childs.begin()) {
                if (actor instanceof Group) {
                    invalidateLayouts((Group) actor);
                } else if (actor instanceof Layout) {
                    ((Layout) actor).invalidateHierarchy();
                }
            }
            childs.end();
        } else {
            if (group instanceof Layout) {
                ((Layout) group).invalidateHierarchy();
            }
        }
    }

    public boolean consumeBackKey() {
        // Takes the back key only when no widget has keyboard focus; otherwise the key is left to
        // the focused widget.
        if ((gameContext.getStage().getKeyboardFocus() == null) &&
                gameContext.getScreenManager().hasMultipleScreens()) {
            // Leave this screen for the one under it; the bottom screen is kept
            gameContext.getScreenManager().popScreen();
            return true;
        }
        return false;
    }

    /**
     * Each listener gets a process-wide unique name from idCounter, so it can be unregistered by
     * name without clashing with other screens.
     */
    protected final <E extends PooledEvent> void addManagedListener(Class<E> type, EventListener2<E> listener) {
        String name = "BaseScreenManagedListener#" + idCounter.getAndIncrement();

        ListenerEntry entry = new ListenerEntry();
        entry.listener = listener;
        entry.type = type;
        entry.name = name;
        managedListeners.add(entry);

        // Registers at once if the screen is already shown; otherwise show() will register it.
        if (listenersRegistered) {
            EventBus.registerNamed(name, type, listener);
        }
    }

    /**
     * Unregisters all managed listeners
     */
    private void removeManagedListeners() {
        // The entries stay in managedListeners, so the next show() registers them again.
        for (ListenerEntry entry : managedListeners) {
            EventBus.unregisterNamed(entry.name, entry.type);
        }
        listenersRegistered = false;
    }

    /**
     * Push a new window for this screen.  It will be cleared up automagically when the screen
     * is transitioned by the screen manager
     */
    public final boolean pushWindow(BaseModalWindow window) {
        // Refuses the push, returning false, if any open window returns true from clearLogs().
        for (BaseModalWindow w : windowStack) {
            if (w.isBackgroundBlocking()) {
                return false;
            }
        }

        removeTutorialLayer();

        // The newest window goes to the front, so iterating windowStack visits the most recent
        // window first.
        windowStack.addFirst(window);
        popupStack.add(window);

        // Set our scroll focus to the first Window in the Stack
        SupportUtils.game.getStage().setScrollFocus(window);

        return true;
    }

    /**
     * Removes a specific window tied to the {@link BaseScreen screen} that presents it.
     */
    public final void removeWindow(BaseModalWindow window) {
        ListIterator<BaseModalWindow> it = windowStack.listIterator();
        while (it.hasNext()) {
            BaseModalWindow cur = it.next();
            // The loop keeps going after a match, so duplicate entries of the same window are
            // removed as well.
            if (cur == window) {
                it.remove();
                window.remove();
            }
        }
    }

    /**
     * Hides the newest window of this screen, if one is open.
     */
    public final void hideTopWindow() {
        if (!windowStack.isEmpty()) {
            windowStack.getFirst().hide();
        }
    }

    /**
     * Returns the window stack associated with this screen
     */
    public final List<BaseModalWindow> getWindows() {
        return windowStack;
    }

    /**
     * Closes all windows associated with this screen immediately.
     */
    public final void closeAllWindows() {
        // The windows are copied first because windowStack is changed while they are removed.
        List<BaseModalWindow> toRemove = new ArrayList<BaseModalWindow>();
        for (BaseModalWindow window : windowStack) {
            toRemove.add(window);
        }
        for (BaseModalWindow window : toRemove) {
            window.remove();
            windowStack.remove(window);
        }
    }

    /**
     * Shows the text of a server notification as an error, once the skin exists.
     */
    public final void showServerError(InGameNotification msg) {
        // No skin means prepare() has not run yet, so the error is dropped silently.
        if (skin == null) {
            return;
        }
        showErrorOrTimed(msg.displayText, true);
    }

    public final void closeErrorWindows() {
        List<BaseModalWindow> errWins = new ArrayList<BaseModalWindow>();

        for (BaseModalWindow top : SupportUtils.game.getScreenManager().getPopups()) {
            if ((top != null) && (top.getName() != null) && top.getName().equals("ErrorWindow")) {
                errWins.add(top);
            }
        }

        for (BaseModalWindow elem : windowStack) {
            if ((elem != null) && (elem.getName() != null) && elem.getName().equals("ErrorWindow")) {
                errWins.add(elem);
            }
        }

        for (BaseModalWindow errWin : errWins) {
            errWin.hide(0, false);
        }
    }

    /**
     * Simple wrapper for {@link #showError(CharSequence)} that uses the error string of the given error
     */
    public final void showError(ActionError error) {
        showError(AdNetwork.getErrorString(gameContext.getUser().getLanguage(), error));
    }

    public void showError(ClientErrorException cee) {
        showError(AdNetwork.getErrorString(gameContext.getUser().getLanguage(), cee));
    }

    public final void showError(CharSequence clientError) {
        showTimedError(clientError, defaultErrorDuration(clientError));
    }

    /**
     * Briefly show an error on the screen
     */
    public final void showTimedError(CharSequence clientError, float duration) {
        // hide() is called on the blocking window, if one is showing.
        BlockingErrorWindow blocker = (BlockingErrorWindow) rootGroup.findActor("BlockingErrorWindow");
        if (blocker != null) {
            blocker.hide();
        }

        ErrorPopupWindow error = (ErrorPopupWindow) rootGroup.findActor("ErrorWindow");
        // Repeating the same text opens a new window only if no error window is showing or the
        // last one is more than 3 s old. New text always opens one.
        if (lastErrorText != null && lastErrorText.equals(clientError)) {
            // lastErrorTime is set whenever an error window opens, so this time check uses the
            // time of the last error shown.
            if (error == null || (System.currentTimeMillis() - lastErrorTime) > errorRepeatMillis) {
                openErrorWindow(clientError, duration);
            }
        } else {
            openErrorWindow(clientError, duration);
        }
    }

    private void openErrorWindow(CharSequence clientError, float duration) {
        FrameRateThrottle throttle = SupportUtils.game.getFrameRateThrottle();
        if (throttle != null) {
            throttle.onInput();
        }

        new ErrorPopupWindow(clientError, duration).show(true);
        lastErrorTime = System.currentTimeMillis();
        lastErrorText = clientError;
    }
    private CharSequence lastErrorText;
    private long lastErrorTime;

    public final void showErrorOrTimed(CharSequence clientError, boolean closable) {
        showErrorWindowChecked(clientError, defaultErrorDuration(clientError), closable);
    }

    /**
     * Shows a closable error on the screen
     */
    public final void showPersistentError(CharSequence clientError) {
        showErrorOrTimed(clientError, true);
    }

    /**
     * Longer messages stay up longer: more than 100 characters gives 5 s, 51–100 gives 3 s, and up
     * to 50, or null, gives 2 s.
     */
    private static float defaultErrorDuration(CharSequence clientError) {
        if (clientError == null) {
            return SHORT_ERROR_WINDOW_DURATION;
        }
        int length = clientError.length();
        if (length > LONG_ERROR_LENGTH_CUTOFF) {
            return LONG_ERROR_WINDOW_DURATION;
        } else if (length > MEDIUM_ERROR_LENGTH_CUTOFF) {
            return MEDIUM_ERROR_WINDOW_DURATION;
        } else {
            return SHORT_ERROR_WINDOW_DURATION;
        }
    }

    /**
     * Same deal as above, with a separate duration
     */
    private void showErrorWindowChecked(CharSequence clientError, float duration, boolean allowClose) {
        ErrorPopupWindow error = (ErrorPopupWindow) rootGroup.findActor("ErrorWindow");
        // Same repeat rule as showTimedError, but it compares against lastBlockingErrorText, so
        // the two paths track repeats separately.
        if (lastBlockingErrorText != null && lastBlockingErrorText.equals(clientError)) {
            if (error == null || (System.currentTimeMillis() - lastErrorTime) > errorRepeatMillis) {
                openTimedErrorWindow(clientError, duration, allowClose);
            }
        } else {
            openTimedErrorWindow(clientError, duration, allowClose);
        }
    }
    private CharSequence lastBlockingErrorText;

    public final void showErrorForSeconds(CharSequence clientError, float duration) {
        showErrorWindowChecked(clientError, duration, true);
    }

    /**
     * Shows a blocking wait message; a negative duration keeps it up until {@link #hideLoading()}.
     */
    public final void showTimedMessage(CharSequence message, float duration) {
        new BlockingErrorWindow(message, duration).show();
    }

    /**
     * Closes the blocking wait message, if one is showing.
     */
    public final void hideLoading() {
        BlockingErrorWindow blocker = (BlockingErrorWindow) rootGroup.findActor("BlockingErrorWindow");
        if (blocker != null) {
            blocker.hide();
        }
    }

    private void openTimedErrorWindow(CharSequence clientError, float duration, boolean allowClose) {
        new ErrorPopupWindow(clientError, duration)
                .setCloseable(allowClose)
                .show(true);
        // Both the time and the text are recorded here, and the 3 s repeat window counts from this
        // moment.
        lastErrorTime = System.currentTimeMillis();
        lastBlockingErrorText = clientError;
    }

    /**
     * Advances this screen's updater.
     */
    public void update2(float delta) {
        PerfStats.markPause();
        updater.update(delta);
        PerfStats.elapsedNanos();
    }

    @Override
    public void render(float delta) {
        // Any arrow whose updatePosition() returns false triggers a refresh. With no arrows, no
        // refresh happens.
        boolean updateHud = true;
        for (TutorialArrow arrow : activeTutorialHints) {
            updateHud &= arrow.updatePosition();
        }

        if (!updateHud) {
            refreshHud();
        }
    }

    public final void markDirty(boolean instant)
    {
        dirty = true;
    }

    /**
     * @return the current state of this screen
     */
    public final int getState() {
        return screenState;
    }

    /**
     * @return the asset loading mode last set through {@link #setMode(int)}
     */
    public final int getLoadMode() {
        return loadMode;
    }

    protected final void setMode(int mode) {
        this.loadMode = mode;
    }

    /**
     * Called at the end of {@link #show()}, before the HUD is refreshed. Screens whose content
     * depends on data that may have changed while they were hidden override it; a screen without
     * such content has nothing to bring up to date.
     */
    public void onShow() {
    }

    /**
     * Build the UI of this {@link BaseScreen}. Called from {@link #prepare()} once the assets are loaded.
     */
    public abstract void buildUi();

    /**
     * When this returns <code>false</code>, {@link #prepare()} sets the screen state to ready.
     */
    protected boolean isReady() {
        return false;
    }

    /**
     * Returns false if any window of this screen is not dismissable
     */
    public boolean areWindowsReady() {
        for (BaseModalWindow w : windowStack) {
            if (!w.isDismissable()) {
                return false;
            }
        }

        return true;
    }

    public static void showQuitPrompt() {
        if (BaseModalWindow.getDefaultSkin() == null) {
            SupportUtils.game.getPlatform().handleSilentException(new Throwable("Current skin null while creating quit prompt"));
            if (Gdx.app.getType() != ApplicationType.iOS) {
                Gdx.app.exit();
            }
            return;
        }

        new ChoiceDialog(UiResources.QUIT_GAME + "?", false)
                .setMessage(UiResources.QUIT_PROMPT)
                .setSecondText(UiResources.CANCEL)
                .setFirstText(UiResources.QUIT_GAME)
                .setCallback(new ExitOptionListener())
                .confirm();
    }

    /**
     * @return whether the screen manager is between screens: one is pending activation or the
     * manager is locked.
     */
    public static boolean isTransitioning() {
        return SupportUtils.game.getScreenManager().isTransitioning();
    }

    public boolean allowsBackground() {
        return false;
    }

    protected void onEvent(TutorialTarget target) { }

    /**
     * Handles a message sent to this screen
     */
    public boolean handleInput(Message message) {
        return false;
    }

    /**
     * While this returns {@code true}, showing the screen enters the {@link LoadingGate}.
     */
    protected boolean shouldStayActive() {
        return false;
    }

    /**
     * Enters the LoadingGate at most once per show, and only for screens that ask to stay active.
     * deactivate() balances it with exactly one exit.
     */
    private void activate() {
        if (!active && shouldStayActive()) {
            active = true;
            LoadingGate.enter();
        }
    }

    private void deactivate() {
        if (active) {
            active = false;
            LoadingGate.exit();
        }
    }

    public boolean isCloseable() {
        // Most screens can be shut down
        return true;
    }

    /**
     * Called when a tutorial arrow for a target message is shown on this screen
     */
    protected void onHintShown(TutorialArrow arrow) { }

    /**
     * Called when a tutorial arrow with target data is removed from this screen
     */
    protected void onHintRemoved(TutorialArrow arrow) { }

    /**
     * Updates the {@link NarratorView} panels and the tutorial arrows of this {@link BaseScreen} from the pending
     * tutorial hints.
     */
    public void refreshHud() {
        // Before prepare() there is no skin to build panels with, and before the first resync no
        // player whose tutorial gives hints, so the HUD is left as it is.
        if (skin == null || gameContext.getUser() == null) {
            return;
        }

        TutorialManager.markDirty();
        List<TutorialHint> hints = TutorialManager.getPendingTasks(gameContext.getUser());
        // Keeps at most one narrator per hint position. A position with no pending hint loses its
        // panel.
        for (HintPosition position : HintPosition.values()) {
            NarratorView narrator = hudPanels.get(position);
            TutorialHint hint = TutorialManager.findTask(hints, position);

            boolean playVoice = true;
            if (hint == null) {
                if (narrator != null) {
                    narrator.remove();
                    hudPanels.remove(position);
                }
            } else {
                if (narrator != null) {
                    // A panel taken off the stage by hide() is reattached here and not rebuilt.
                    if (narrator.getParent() == null) {
                        gameContext.getStage().getRoot().addActor(narrator);
                    }

                    if (!narrator.isVisible()) {
                        narrator.setVisible(true);
                    }

                    // No voice for muted hints or when the narration did not change
                    if((hint.getSortOrder() == HintAlignment.MUTED) ||
                            ((narrator.getNarrator() == hint.getCharacter()) && narrator.getText().equals(hint.getText()))) {
                        playVoice = false;
                    }

                    narrator.updateNarration(hint.getSortOrder(), hint.getText(), hint.getCharacter());
                } else {
                    narrator = new NarratorView(skin, hint);
                    gameContext.getStage().getRoot().addActor(narrator);

                    playVoice = hint.getSortOrder() != HintAlignment.MUTED;

                    narrator.setVisible(true);
                    NarratorView oldNarrator = hudPanels.put(position, narrator);
                    if (oldNarrator != null) {
                        oldNarrator.remove();
                    }
                }

                // The voice is queued as a dynamic asset and its loading is started right away.
                // The playback runnable is scheduled after the hint's X offset, used here as the
                // delay.
                if (playVoice) {
                    String voiceGroup = hint.getLabel();
                    if (voiceGroup != null) {
                        // Queue up the sounds for this widget
                        requireAsset(FrameSequences.getPath(voiceGroup), Sound.class);
                        unloadDynamicAssets();

                        UiIconPaths.runAfterDelay(new FinishLoadRunnable(BaseScreen.this, hint), hint.getOffsetX());
                    }
                }
            }
        }

        // Reuse arrows that still point at a current target, create the missing ones
        staleTutorialHints.addAll(activeTutorialHints);
        activeTutorialHints.clear();
        for (UiCommand command : TutorialManager.getPendingMessages(gameContext.getUser())) {
            if (command instanceof TutorialTrigger) {
                TutorialTrigger trigger = (TutorialTrigger) command;

                String hintTag = trigger.getKey();
                // Looks in mainStack first, then in the tutorial layer if there is one. Targets
                // that are missing or invisible get no arrow.
                Actor target = ScreenManager.findTutorialActor(mainStack, hintTag);
                if (target == null) {
                    // Try checking this group too
                    if (tutorialLayer != null) {
                        target = ScreenManager.findTutorialActor(tutorialLayer, hintTag);
                    }
                }

                if ((target != null) && target.isVisible()) {
                    TutorialArrow existing = null;

                    for (TutorialArrow arrow : staleTutorialHints) {
                        if ((arrow.getParent() != null) && arrow.isVisible() && (arrow.getTarget() == target)) {
                            existing = arrow;
                            break;
                        }
                    }

                    if (existing != null) {
                        activeTutorialHints.add(existing);
                        staleTutorialHints.removeValue(existing, false);
                        continue;
                    }
                    
                    TutorialArrow arrow = new TutorialArrow(skin);
                    arrow.setDismissable(trigger.isActive());
                    arrow.setDirection(trigger.getPriority());
                    arrow.attachTo(target);
                    activeTutorialHints.add(arrow);

                    // onEvent fires only for newly created trigger arrows, not for reused ones.
                    onEvent(trigger.getType());
                }
            } else if (command instanceof TutorialTargetMessage) {
                TutorialTargetMessage targetMessage = (TutorialTargetMessage) command;
                if (targetMessage.getTarget() == null) {
                    continue;
                }

                TutorialArrow existing = null;
                for (TutorialArrow arrow : staleTutorialHints) {
                    if ((arrow.getParent() != null) && arrow.isVisible() &&
                            (arrow.getTargetData() != null) && (arrow.getTargetData() == targetMessage.getTarget())) {
                        existing = arrow;
                        break;
                    }
                }

                // Unlike trigger arrows, onHintShown runs again on every refresh for a reused
                // target-message arrow.
                if (existing != null) {
                    activeTutorialHints.add(existing);
                    staleTutorialHints.removeValue(existing, false);
                    onHintShown(existing);
                    continue;
                }

                // This arrow is tied to target data, not attached to an actor.
                TutorialArrow arrow = new TutorialArrow(skin);
                arrow.setScale(arrowScale);
                arrow.setDirection(ButtonStyle.COMPACT);
                arrow.setTargetData(targetMessage.getTarget());
                arrow.setDismissable(true);
                activeTutorialHints.add(arrow);

                onHintShown(arrow);
            }
        }

        // Dispose of any leftover arrows
        for (TutorialArrow arrow : staleTutorialHints) {
            arrow.remove();
            // Only arrows that carry target data report their removal, which mirrors onHintShown.
            if (arrow.getTargetData() != null) {
                onHintRemoved(arrow);
            }
        }
        staleTutorialHints.clear();

        // Also add/remove arrows from screen windows
        for (BaseModalWindow window : windowStack) {
            window.refreshTutorialHighlights();
        }
    }

    /**
     * Returns 0 by default.
     */
    public float getProgress(int totalCompletedHints) {
        return 0f;
    }

    /**
     * Returns the main {@link Stack} of the {@link BaseScreen}.
     */
    public final Stack getMainStack() {
        return mainStack;
    }

    public final void removeTutorialLayer() {
        InfoWidget tutorialLayer = this.tutorialLayer;
        if (tutorialLayer != null) {
            tutorialLayer.remove();
            this.tutorialLayer = null;
        }
    }

    public final InfoWidget getTutorialLayer() {
        return tutorialLayer;
    }

    public final TweenManager getUpdater() {
        return updater;
    }

    /**
     * True while nothing on this screen moves: no actions on its actors, none of its own tweens
     * running, and every window it holds idle. The frame-rate throttle only slows rendering while
     * this holds.
     */
    public boolean isIdle() {
        if (updater.getRunningTweensCount() > 0 || updater.getRunningTimelinesCount() > 0) {
            return false;
        }
        for (BaseModalWindow w : windowStack) {
            if (!w.isIdle()) {
                return false;
            }
        }
        return !hasActions(rootGroup);
    }

    private static void killTweens(Actor actor) {
        SupportUtils.game.getScreenManager().getTweenManager().killTarget(actor);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                killTweens(child);
            }
        }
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
     * Whether the throttled renderer should draw this screen often (about every 70 ms) rather than
     * once a second: so while something on it still moves.
     */
    public boolean needsFastRefresh() {
        return !isIdle();
    }

    /**
     * Brings this screen up to date after its data changed. Screens with content of their own
     * override it to rebuild that content; here the HUD and tutorial hints are refreshed.
     */
    public void refresh() {
        refreshHud();
    }

    /**
     * Runs once on the top screen after the screen manager was asked to start it again; brings it
     * up to date as the end of {@link #show()} does.
     */
    public void start() {
        onShow();
        refreshHud();
    }

    /**
     * Called on the top screen when a window that pops on hide starts hiding, so the tutorial hints
     * that the window covered are placed again.
     */
    public void onModalHiding() {
        refreshHud();
    }

    /**
     * Called on the current screen after the player joined or changed guild; screens showing guild
     * data rebuild it through {@link #refresh()}.
     */
    public void onGuildChanged() {
        refresh();
    }

    /**
     * Called on the top screen after the player's avatar was set; the new portrait may have another
     * size, so the layouts are invalidated.
     */
    public void onAvatarChanged() {
        refreshLayout();
    }

    /**
     * Called on the top screen after player data it shows was changed and the screen refreshed;
     * the layouts are invalidated for the rebuilt content.
     */
    public void onDataChanged() {
        refreshLayout();
    }

    public final void refreshHudPanels() {
        for (NarratorView narrator : hudPanels.values()) {
            narrator.dismiss();
        }
    }

    public static Color getBlackColor() {
        return blackColor;
    }

    /**
     * Returns whether the top screen has a {@link ChatPanel}, {@link EventsPanel} or {@link ExpiringItemsPanel}
     * in the {@link ToggleModes#OPEN} state.
     */
    protected static boolean hasBlockingWindow() {
        // Throws if the manager has no top screen. Only ChatPanel, EventsPanel and
        // ExpiringItemsPanel count here, and only while they are OPEN.
        for (BaseModalWindow window : SupportUtils.game.getScreenManager().getTopScreen().windowStack) {
            if (window instanceof ChatPanel) {
                if (window.getState() == BaseModalWindow.WindowState.SHOWN) {
                    return true;
                }
            } else if (window instanceof EventsPanel) {
                if (window.getState() == BaseModalWindow.WindowState.SHOWN) {
                    return true;
                }
            } else if (window instanceof ExpiringItemsPanel) {
                if (window.getState() == BaseModalWindow.WindowState.SHOWN) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The internal name of the screen
     */
    private String screenName;

    protected GameClient gameContext;
    protected VoxelAssetManager assetManager;
    protected ScreenManager uiManager;
    protected SoundManager audioSettings;

    private DistanceFieldShader primaryShader;
    private DistanceFieldShader secondaryShader;

    protected boolean showOverlay = false;

    public PlayerData player;

    /**
     * An internal updater instance for this screen
     */
    public TweenManager updater;

    public static PlayerData getPlayer() {
        return SupportUtils.game.getUser();
    }

    public static MatchImpl getWorldState() {
        return SupportUtils.game.getCurrentMatch();
    }

    public static GuildWarInfo getServerState() {
        return SupportUtils.game.getGuildWarState();
    }

    /**
     * A size in dp, scaled to the screen.
     */
    protected static float scaleDp(float dp) {
        return UiIconPaths.scaleDp(dp);
    }

    /**
     * The given percentage of the screen width.
     */
    protected static float widthPercent(float percent) {
        return UiIconPaths.widthPercent(percent);
    }

    /**
     * The given percentage of the screen height.
     */
    protected static float heightPercent(float percent) {
        return UiIconPaths.heightPercent(percent);
    }
}
