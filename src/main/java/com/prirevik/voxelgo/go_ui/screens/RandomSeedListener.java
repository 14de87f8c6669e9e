/*
 * Fills the seed dialog's text field with a new random long when its button changes. The seed is
 * not applied until the Set button parses the field.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.common.random.RandomUtil;

final class RandomSeedListener extends ChangeListener {
    private SeedDialog dialog;
    private DistanceFieldTextField seedField;

    RandomSeedListener(SeedDialog dialog, DistanceFieldTextField seedField) {
        super();
        this.dialog = dialog;
        this.seedField = seedField;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // The output of Long.toString always parses back with Long.parseLong in the Set step.
        this.seedField.setText(Long.toString(RandomUtil.getSharedRandom().nextLong()));
    }
}
