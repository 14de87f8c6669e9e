/*
 * Previews one hero with a given portrait shape and border color in a tappable tile, and remembers
 * which hero and skin the tile stands for. The four-argument constructor is for the base hero and
 * records NONE as the skin. The five-argument one also passes the skin to the preview.
 * HeroSelectListener and SkinSelectListener read hero and skin from the tile that was tapped.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.AvatarMessage;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;

final class HeroChoiceButton extends BounceStack {
    /**
     * Read by the select listeners when this tile is tapped.
     */
    UnitType hero;
    LootItemKind skin;
    private HeroPortrait heroView;

    public HeroChoiceButton(AtlasSkin viewContext, UnitType heroKind, LootItemKind portraitKind, LootItemKind colorKind) {
        this.hero = heroKind;
        this.skin = LootItemKind.NONE;
        this.heroView = new HeroPortrait(viewContext, UnitDisplayMode.DISABLED);
        // The preview message is built fresh rather than taken from the user's avatar, so each
        // tile shows its own hero.
        AvatarMessage msg = new AvatarMessage();
        msg.unit = heroKind;
        msg.borderType = portraitKind;
        msg.borderColor = colorKind;
        this.heroView.applyHeroInfo(msg);
        this.add(this.heroView);
    }

    public HeroChoiceButton(AtlasSkin viewContext, UnitType heroKind, LootItemKind portraitKind, LootItemKind colorKind, LootItemKind itemKind) {
        this.hero = heroKind;
        this.skin = itemKind;
        this.heroView = new HeroPortrait(viewContext, UnitDisplayMode.DISABLED);
        AvatarMessage msg = new AvatarMessage();
        msg.unit = heroKind;
        msg.borderType = portraitKind;
        msg.borderColor = colorKind;
        msg.skin = itemKind;
        this.heroView.applyHeroInfo(msg);
        this.add(this.heroView);
    }
}
