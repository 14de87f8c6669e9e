/*
 * Applies one difficulty when its button in CryptSelectDialog is clicked. It stores that
 * difficulty (as ordinal + 1) and the counter's value in the cached guild info, sends both in an
 * EditGuildCryptSettingsMessage, then hides the dialog.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.EditGuildCryptSettingsMessage;
import app.SupportUtils;

final class DifficultyButtonListener extends VisibleClickListener {

    private CryptSelectDialog owner;

    private ModeDifficulty difficulty;

    DifficultyButtonListener(CryptSelectDialog dialog, ModeDifficulty level) {
        this.owner = dialog;
        this.difficulty = level;
    }

    @Override
    public final void onClick(InputEvent event) {
        // The cache is written before hide is called so that hide finds the counter equal to
        // cryptMaxAttacks and sends no second message.
        SupportUtils.game.getGuildInfo().cryptDifficulty = this.difficulty.ordinal() + 1;
        SupportUtils.game.getGuildInfo().cryptMaxAttacks = this.owner.counter.value;
        EditGuildCryptSettingsMessage message = new EditGuildCryptSettingsMessage();
        message.guildId = SupportUtils.game.getGuildInfo().summary.guildID;
        message.cryptDifficulty = this.difficulty.ordinal() + 1;
        message.cryptMaxAttacks = this.owner.counter.value;
        SupportUtils.game.getNetwork().send(message);
        this.owner.hide();
    }
}
