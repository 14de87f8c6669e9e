/*
 * Handles a tap on a hero skin tile. The tile carries both a hero and a skin, so choosing a skin
 * also selects its hero. Both are stored on the screen, all four selections are copied into the
 * user's avatar object, and the preview portrait is redrawn.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AvatarMessage;
import app.SupportUtils;

final class SkinSelectListener extends VisibleClickListener {
    private AvatarChooserScreen screen;

    SkinSelectListener(AvatarChooserScreen chooserScreen) {
        this.screen = chooserScreen;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        // buildHeroList attaches this listener only to skin tiles, which are HeroChoiceButton
        // instances, so the cast holds.
        HeroChoiceButton skin = (HeroChoiceButton) inputEvent.getListenerActor();
        this.screen.selectedHero = skin.hero;
        this.screen.selectedSkin = skin.skin;

        AvatarMessage avatarMessage = SupportUtils.game.getUser().getAvatar();
        avatarMessage.unit = this.screen.selectedHero;
        avatarMessage.borderColor = this.screen.selectedBorder;
        avatarMessage.borderType = this.screen.selectedPortrait;
        avatarMessage.skin = this.screen.selectedSkin;
        this.screen.heroPreview.applyHeroInfo(avatarMessage);
    }
}
