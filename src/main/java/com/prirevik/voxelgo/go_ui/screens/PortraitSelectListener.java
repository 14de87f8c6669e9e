package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.AvatarMessage;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import app.SupportUtils;

/**
 * Stores the tapped portrait kind, keeping hero, skin and border as chosen.
 */
final class PortraitSelectListener extends VisibleClickListener {
    private AvatarChooserScreen a;
    private LootItemKind portraitKind;

    PortraitSelectListener(AvatarChooserScreen chooserScreen, LootItemKind itemKind) {
        this.a = chooserScreen;
        this.portraitKind = itemKind;
    }

    @Override
    public final void onClick(InputEvent inputEvent) {
        this.a.selectedPortrait = this.portraitKind;

        // All four fields are rewritten so the preview always matches the screen's current
        // selections.
        AvatarMessage avatarMessage = SupportUtils.game.getUser().getAvatar();
        avatarMessage.unit = this.a.selectedHero;
        avatarMessage.borderColor = this.a.selectedBorder;
        avatarMessage.borderType = this.a.selectedPortrait;
        avatarMessage.skin = this.a.selectedSkin;
        this.a.heroPreview.applyHeroInfo(avatarMessage);
    }
}
