package com.prirevik.voxelgo.go_ui.components;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon;
import com.prirevik.voxelgo.network.messages.GuildEmblemType;

/**
 * A guild's emblem: the item icon of its emblem type, as the codex badges draw it before a season
 * tier is known.
 */
public final class GuildEmblem extends Stack {
    private final ItemIcon icon;

    public GuildEmblem(AtlasSkin skin, GuildEmblemType emblem) {
        this.icon = new ItemIcon(skin, emblem.getItemType(), 0);
        this.add(this.icon);
    }
}
