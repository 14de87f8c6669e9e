/*
 * Base for game screens that draw a simulation world through a WorldRenderer. prepare switches the
 * screen into the GAME state, takes the render context from the game context and builds the
 * renderer. Each update2 then updates the subclass camera, stores it in that context and updates
 * the renderer with an alpha the subclass computes; render draws the renderer after the base
 * screen's render. prepare must therefore run before the first update2 or render. Tutorial arrows
 * are bound to and unbound from the renderer, and dispose releases the renderer and stops the
 * sound manager's owned sounds.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Camera;
import com.prirevik.voxelgo.PerfStats;
import app.SupportUtils;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.go_ui.widgets.TutorialArrow;
import com.prirevik.voxelgo.render.SceneRenderContext;
import com.prirevik.voxelgo.render.WorldRenderer;
import com.prirevik.voxelgo.util.SoundManager;

public abstract class BaseGameScreen extends BaseScreen {

    protected SimulationWorld worldObject;
    protected WorldRenderer sceneRenderer;

    protected SceneRenderContext renderContext;

    public BaseGameScreen(String name) {
        super(name);
    }

    @Override
    public void prepare() {
        super.prepare();
        this.screenState = ScreenState.GAME;

        // Must be assigned before createRenderer runs, because the default createRenderer passes
        // it to the new renderer.
        renderContext = gameContext.getRenderContext();
        sceneRenderer = createRenderer();
        sceneRenderer.createEmptyEntity();

    }

    protected WorldRenderer createRenderer() {
        return new WorldRenderer(renderContext, getRootGroup(), skin);
    }

    @Override
    public void update2(float delta) {
        PerfStats.markPause();
        super.update2(delta);

        float alpha = this.computeAlpha(delta);

        // The camera is updated before it is put in the context, so the renderer sees this frame's
        // view.
        this.getCamera().update();
        renderContext.camera = getCamera();
        sceneRenderer.update(delta, alpha);
        PerfStats.elapsedNanos();
    }

    @Override
    public void render(float delta) {
        PerfStats.markPause();
        super.render(delta);
        sceneRenderer.render();
        PerfStats.elapsedNanos();
    }

    @Override
    protected final void onHintShown(TutorialArrow arrow) {
        sceneRenderer.bindActor(arrow.getTargetData(), arrow);
    }

    @Override
    protected final void onHintRemoved(TutorialArrow arrow) {
        this.sceneRenderer.unbindActor(arrow);
    }

    public final SimulationWorld getWorldObject() {
        return this.worldObject;
    }
    
    public void focusObject(int objectId) {
        setMode(objectId);
        sceneRenderer.loadBattle(worldObject, objectId, true);
    }

    @Override
    public void dispose() {
        super.dispose();
        // The renderer stays null until prepare runs, so dispose can be reached without one.
        if (sceneRenderer != null) {
            sceneRenderer.dispose();
        }
        SoundManager soundManager = SupportUtils.game.getSoundManager();
        if (soundManager != null) {
            soundManager.stopOwnedSounds();
        }
    }

    @Override
    public void refreshHud() {
        super.refreshHud();
    }

    protected abstract Camera getCamera();

    protected abstract float computeAlpha(float delta);

    @Override
    public boolean areWindowsReady() {
        return false;
    }

    @Override
    protected final boolean isReady() {
        return true;
    }

    @Override
    public boolean allowsBackground() {
        return true;
    }

}
