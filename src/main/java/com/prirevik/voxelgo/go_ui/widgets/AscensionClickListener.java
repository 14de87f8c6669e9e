/*
 * Opens the how-to-play view for the ascension feature whenever a change event fires on the actor
 * this listener is attached to; each event builds and shows a new view.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.g.HowToPlayView;
import com.prirevik.voxelgo.network.messages.FeatureType;

final class AscensionClickListener extends ChangeListener {
    private HeroDetailTable owner;

    AscensionClickListener(HeroDetailTable owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        (new HowToPlayView(FeatureType.ASCENSION)).show();
    }
}
