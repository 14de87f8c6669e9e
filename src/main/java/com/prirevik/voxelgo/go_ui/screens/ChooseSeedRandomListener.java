/*
 * Fills the seed field with a fresh random long from RandomUtil's shared random and leaves the
 * dialog open, so the value can still be edited or confirmed with Set.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.distancefield.DistanceFieldTextField;
import com.prirevik.common.random.RandomUtil;

import java.util.Random;

final class ChooseSeedRandomListener extends ChangeListener {
    private ChooseSeedDialog dialog;
    private CombatSimScreen screen;
    private DistanceFieldTextField seedField;

    ChooseSeedRandomListener(ChooseSeedDialog dialog, CombatSimScreen screen, DistanceFieldTextField seedField) {
        this.dialog = dialog;
        this.screen = screen;
        this.seedField = seedField;
    }

    public final void changed(ChangeEvent event, Actor actor) {
        Random random = RandomUtil.getSharedRandom();
        // Any long can come out, negative ones included, and Long.toString writes it in a form
        // Long.parseLong accepts back.
        this.seedField.setText(Long.toString(random.nextLong()));
    }
}
