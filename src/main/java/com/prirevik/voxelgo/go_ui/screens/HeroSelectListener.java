/*
 * Handles a tap on a base hero tile. It reads hero and skin from the tapped HeroChoiceButton,
 * where skin is NONE for these tiles, and stores them as the screen's selection. It then copies
 * all four selections into the user's avatar object and shows that object in the preview.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AvatarMessage;
import app.SupportUtils;

final class HeroSelectListener extends VisibleClickListener {
    private AvatarChooserScreen screen;

    HeroSelectListener(AvatarChooserScreen chooserScreen) {
        this.screen = chooserScreen;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        // The listener actor is the tile this listener was added to, and buildHeroList adds it
        // only to HeroChoiceButton tiles.
        HeroChoiceButton hero = (HeroChoiceButton) inputEvent.getListenerActor();
        this.screen.selectedHero = hero.hero;
        this.screen.selectedSkin = hero.skin;

        AvatarMessage avatarMessage = SupportUtils.game.getUser().getAvatar();
        avatarMessage.unit = this.screen.selectedHero;
        avatarMessage.borderColor = this.screen.selectedBorder;
        avatarMessage.borderType = this.screen.selectedPortrait;
        avatarMessage.skin = this.screen.selectedSkin;
        this.screen.heroPreview.applyHeroInfo(avatarMessage);
    }
}
