/*
 * Handles a tap on a portrait shape tile. The shape bound at construction becomes the screen's
 * selected portrait. Then the hero, border, portrait and skin selections are written into the
 * user's avatar object, and the preview shows it. The choice is sent only when the screen consumes
 * the back key.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AvatarMessage;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

final class PortraitSelectListener extends VisibleClickListener {
    private AvatarChooserScreen screen;
    private LootItemKind portraitKind;

    PortraitSelectListener(AvatarChooserScreen chooserScreen, LootItemKind itemKind) {
        this.screen = chooserScreen;
        this.portraitKind = itemKind;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        // The kind is fixed per tile when the tab builds it, so each listener always selects the
        // same shape.
        this.screen.selectedPortrait = this.portraitKind;

        AvatarMessage avatarMessage = SupportUtils.game.getUser().getAvatar();
        avatarMessage.unit = this.screen.selectedHero;
        avatarMessage.borderColor = this.screen.selectedBorder;
        avatarMessage.borderType = this.screen.selectedPortrait;
        avatarMessage.skin = this.screen.selectedSkin;
        this.screen.heroPreview.applyHeroInfo(avatarMessage);
    }
}
