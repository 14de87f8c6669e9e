/*
 * Handles a tap on a border color tile. The color becomes the screen's selected border. Then all
 * four current selections are written into the avatar object returned by the user and passed to
 * the preview portrait. Nothing is sent to the server here; AvatarChooserScreen.consumeBackKey
 * does that.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AvatarMessage;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

final class BorderSelectListener extends VisibleClickListener {
    private AvatarChooserScreen screen;
    private LootItemKind borderKind;

    BorderSelectListener(AvatarChooserScreen chooserScreen, LootItemKind borderKind) {
        this.screen = chooserScreen;
        this.borderKind = borderKind;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        this.screen.selectedBorder = this.borderKind;

        AvatarMessage avatarMessage = SupportUtils.game.getUser().getAvatar();
        avatarMessage.unit = this.screen.selectedHero;
        avatarMessage.borderColor = this.screen.selectedBorder;
        avatarMessage.borderType = this.screen.selectedPortrait;
        avatarMessage.skin = this.screen.selectedSkin;
        this.screen.heroPreview.applyHeroInfo(avatarMessage);
    }
}
