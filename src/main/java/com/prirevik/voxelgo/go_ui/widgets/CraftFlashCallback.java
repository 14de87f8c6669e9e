/*
 * Tween callback that spawns the crafting flash particle effect centred on the hero slot. It
 * converts the slot's midpoint to stage coordinates, positions and lays out the effect, and adds
 * it to the stage.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.hud.EffectAtlas;
import app.SupportUtils;

final class CraftFlashCallback implements TweenCallback {
    private CraftPanel panel;

    CraftFlashCallback(CraftPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onEvent(int arg0, BaseTween<?> source) {
        ParticleEffectContainer flashEffect = new ParticleEffectContainer(EffectAtlas.Crafting_Flash);

        // Halving the size targets the centre rather than the corner; for example, a 90x90 slot
        // converts local (45,45).
        Vector2 coords = panel.heroButton.localToStageCoordinates(new Vector2(panel.heroButton.getWidth() / 2f, panel.heroButton.getHeight() / 2f));

        flashEffect.setX(coords.x);
        flashEffect.setY(coords.y);

        flashEffect.layout();

        SupportUtils.game.getStage().addActor(flashEffect);
    }
}
