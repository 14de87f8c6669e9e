/*
 * Restarts the carousel preview for the entry captured when the Play button was built.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;

final class PlayChangeListener extends ChangeListener {
    private CarouselDialog owner;
    private EffectAtlas entry;

    PlayChangeListener(CarouselDialog owner, EffectAtlas entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // preview is read at click time, so this targets the table of the current showItem;
        // clearing first and adding a new ParticleEffectContainer replays the effect instead of
        // stacking two.
        owner.preview.clearChildren();
        ParticleEffectContainer effect = new ParticleEffectContainer(entry);
        owner.preview.add(effect).expand().fill();
    }
}
