package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AvatarMessage;
import app.SupportUtils;

/**
 * Handles a tap on a plain hero cell; the button carries skin NONE.
 */
final class HeroSelectListener extends VisibleClickListener {
    private AvatarChooserScreen a;

    HeroSelectListener(AvatarChooserScreen chooserScreen) {
        this.a = chooserScreen;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        HeroChoiceButton hero = (HeroChoiceButton) inputEvent.getListenerActor();
        this.a.selectedHero = hero.hero;
        this.a.selectedSkin = hero.skin;

        // Writes the choices into the player's stored avatar object, then repaints the preview
        // from it.
        AvatarMessage avatarMessage = SupportUtils.game.getUser().getAvatar();
        avatarMessage.unit = this.a.selectedHero;
        avatarMessage.borderColor = this.a.selectedBorder;
        avatarMessage.borderType = this.a.selectedPortrait;
        avatarMessage.skin = this.a.selectedSkin;
        this.a.heroPreview.applyHeroInfo(avatarMessage);
    }
}
