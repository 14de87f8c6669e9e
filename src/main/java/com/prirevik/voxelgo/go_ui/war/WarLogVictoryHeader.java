/*
 * Victory variant of the war result dialog. It swaps the header art for the victory image and adds
 * a star-burst particle effect, pinned to the top, behind the rest of the header stack.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.WarResult;

public final class WarLogVictoryHeader extends WarResultDialog {
    public WarLogVictoryHeader(WarResult result) {
        super(result);
        ParticleEffectContainer starBurst = new ParticleEffectContainer(EffectAtlas.Victory_StarBurst);
        Table effectTable = new Table();
        effectTable.setFillParent(true);
        // expand lets the effect's cell fill the table, while top pins the burst to the upper
        // edge.
        effectTable.add(starBurst).expand().top();
        // Index 0 puts the effect first in the stack, so it is drawn beneath the other header
        // layers.
        this.headerStack.addActorAt(0, effectTable);
    }

    @Override
    protected final Image createHeaderImage(AtlasSkin skin) {
        return new Image(skin.getDrawable("base/retheme/main_header_victory"));
    }
}
