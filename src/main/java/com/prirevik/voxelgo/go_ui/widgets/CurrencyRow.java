/*
 * Builds a horizontal table in one of two shapes: three read-only resource bars (gold, diamonds,
 * stamina) that split the full width equally, or a single forge slot image with two particle
 * effects optionally stacked on top of it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

public class CurrencyRow extends Table {
    public CurrencyRow(AtlasSkin skin) {
        ResourceBar gold = new ResourceBar(skin, com.prirevik.voxelgo.network.messages.ResourceType.GOLD, true);
        ResourceBar diamonds = new ResourceBar(skin, com.prirevik.voxelgo.network.messages.ResourceType.DIAMONDS, true);
        // Only the stamina bar passes showMax, so it alone shows its amount as value/max.
        ResourceBar energy = new ResourceBar(skin, com.prirevik.voxelgo.network.messages.ResourceType.STAMINA, true, true);

        // Each cell gets a third of the full-width measure; for example, if widthPercent(100)
        // returns 300, each bar is 100 wide.
        float spanCount = 3f;
        this.add(gold).width(UiIconPaths.widthPercent(100f) / spanCount);
        this.add(diamonds).width(UiIconPaths.widthPercent(100f) / spanCount);
        this.add(energy).width(UiIconPaths.widthPercent(100f) / spanCount);
    }

    public CurrencyRow(AtlasSkin skin, boolean showForgeAnim) {
        Stack stack = new Stack();
        Image anvil = new Image(skin.getDrawable("base/dungeon/forge_slot"));
        ParticleEffectContainer anim = new ParticleEffectContainer(com.prirevik.voxelgo.hud.EffectAtlas.forge_ui, true);
        anim.setEffectScale(2f);
        ParticleEffectContainer poof = new ParticleEffectContainer(com.prirevik.voxelgo.hud.EffectAtlas.forge_poof, false);
        poof.setEffectScale(2f);
        stack.add(anvil);
        // Without the flag the stack holds only the anvil image; with it, the forge effect and
        // then the poof effect are added above it, so the poof is drawn last.
        if (showForgeAnim) {
            stack.add(anim);
            stack.add(poof);
        }

        anim.padBottom(UiIconPaths.scaleDp(-8f));
        this.add(stack).size(UiIconPaths.scaleDp(20f));
    }
}
