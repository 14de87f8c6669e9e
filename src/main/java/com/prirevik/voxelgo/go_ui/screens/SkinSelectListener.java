package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AvatarMessage;
import app.SupportUtils;

/**
 * Handles a tap on a skin cell, which sets both hero and that skin.
 */
final class SkinSelectListener extends VisibleClickListener {
    private AvatarChooserScreen a;

    SkinSelectListener(AvatarChooserScreen chooserScreen) {
        this.a = chooserScreen;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        HeroChoiceButton skin = (HeroChoiceButton) inputEvent.getListenerActor();
        this.a.selectedHero = skin.hero;
        this.a.selectedSkin = skin.skin;

        // The stored avatar object is edited directly, not a copy, before the preview is redrawn.
        AvatarMessage avatarMessage = SupportUtils.game.getUser().getAvatar();
        avatarMessage.unit = this.a.selectedHero;
        avatarMessage.borderColor = this.a.selectedBorder;
        avatarMessage.borderType = this.a.selectedPortrait;
        avatarMessage.skin = this.a.selectedSkin;
        this.a.heroPreview.applyHeroInfo(avatarMessage);
    }
}
