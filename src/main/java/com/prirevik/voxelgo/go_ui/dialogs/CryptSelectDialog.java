/*
 * Builds the modal crypt settings dialog as a vertically scrolling column. One panel holds the
 * attack-limit counter, and another lists a button for each difficulty the guild can use. A
 * difficulty button sends that difficulty together with the counter value and then closes the
 * dialog. Closing any other way sends only a changed attack limit. Both paths write the new values
 * into the cached guild info, and that is what stops hide from sending a second message after a
 * difficulty click.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.EditGuildCryptSettingsMessage;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import app.SupportUtils;

public final class CryptSelectDialog extends BaseDialog {

    /**
     * Read by DifficultyButtonListener and by hide to get the value that is sent.
     */
    CounterWidget counter;

    @Override
    public final boolean isBackgroundBlocking() {
        return true;
    }

    public CryptSelectDialog() {
        super(UiResources.CRYPT_SETTINGS);
        Table contentTable = new Table();
        ScrollPane scrollPane = new ScrollPane(contentTable);
        // Horizontal scrolling is off and vertical scrolling is kept, so the difficulty list
        // scrolls only up and down.
        scrollPane.setScrollingDisabled(true, false);

        Stack legionsStack = WidgetFactory.sunkenPanel(this.skin);
        Table counterTable = new Table();
        DistanceFieldLabel legionIntro = WidgetFactory.headingLabelSized(UiResources.CRYPT_MAX_ATTACKS_INFO, 14);
        this.counter = new CounterWidget(this, this.skin);

        counterTable.add(legionIntro).expandX().fillX().left().padLeft(UiIconPaths.scaleDp(8)).padBottom(UiIconPaths.scaleDp(5)).padTop(UiIconPaths.scaleDp(5));
        counterTable.row();
        counterTable.add(this.counter).expandX().padBottom(UiIconPaths.scaleDp(10));
        legionsStack.add(counterTable);

        Stack difficultyStack = WidgetFactory.sunkenPanel(this.skin);
        Table difficultyTable = new Table();
        DistanceFieldLabel difficultyInfo = WidgetFactory.headingLabelSized(UiResources.CRYPT_DIFFICULTY_INFO, 14);
        difficultyTable.add(difficultyInfo).expandX().left().padLeft(UiIconPaths.scaleDp(8)).padTop(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(5));
        difficultyTable.row();
        // Each unlocked difficulty becomes one row, with its button on the left and its legion
        // count and token reward on the right; both numbers depend on the guild's level as well as
        // on the difficulty.
        for (ModeDifficulty level : CryptStats.getUnlockedDifficulties()) {
            int legionCount = CryptStats.getLegionCount(level, SupportUtils.game.getGuildInfo().summary.level);
            int tokenReward = CryptStats.getScoreToTokens(level, SupportUtils.game.getGuildInfo().summary.level);

            if (legionCount <= 0 || tokenReward <= 0) {
                // player effectively doesn't have this unlocked
                continue;
            }

            StandardButtonStyle style = StandardButtonStyle.BLUE;
            // Difficulties are numbered from 1 (ordinal + 1) to compare with the perk value. For
            // example, with a perk value of 2, ordinal 2 is number 3, so its button is gray, but
            // it still gets a click listener like any other.
            if (level.ordinal() + 1 > SupportUtils.getPerkLevelValue(SupportUtils.game.getGuild(), GuildPerk.MAX_CRYPT_DIFFICULTY, false)) {
                style = StandardButtonStyle.GRAY;
            }

            Button difficultyButton = WidgetFactory.pillButtonSized(this.skin, DisplayStringUtil.difficultyName(level), 12, style);
            difficultyButton.addListener(new DifficultyButtonListener(this, level));

            Table difficultyLabels = new Table();
            difficultyLabels.add(WidgetFactory.contentLabelSized(UiResources.LEGION_COUNT.format(legionCount), 12)).expandX().left();
            difficultyLabels.row();
            difficultyLabels.add(WidgetFactory.contentLabelSized(UiResources.TOKEN_REWARD.format(tokenReward), 12)).expandX().left();

            Table fullDiffTable = new Table();
            fullDiffTable.add(difficultyButton).width(UiIconPaths.scaleDp(130)).expandX().left().padLeft(UiIconPaths.scaleDp(5));
            fullDiffTable.add(difficultyLabels).left().padLeft(UiIconPaths.scaleDp(10));

            difficultyTable.add(fullDiffTable).pad(UiIconPaths.scaleDp(5)).padBottom(UiIconPaths.scaleDp(10));
            difficultyTable.row();
        }
        difficultyStack.add(difficultyTable);


        contentTable.add(legionsStack).expandX().fillX().padBottom(UiIconPaths.scaleDp(5)).padTop(UiIconPaths.scaleDp(5));
        contentTable.row();
        contentTable.add(difficultyStack);

        // The scroll pane is fixed at heightPercent(73) and pulled up 8 dp by the negative top
        // pad.
        this.topTable.add(scrollPane).padTop(UiIconPaths.scaleDp(-8)).height(UiIconPaths.heightPercent(73));
    }

    /**
     * Hides first, then sends a message only when the counter differs from the cached
     * cryptMaxAttacks; the message keeps the cached difficulty. The cache is updated after
     * sending, so a later comparison sees the new value. Example: cached 10 with counter 5 sends 5
     * and stores 5, while cached 5 with counter 5 sends nothing.
     */
    @Override
    public final void hide() {
        super.hide();
        if (SupportUtils.game.getGuildInfo().cryptMaxAttacks != this.counter.value) {
            EditGuildCryptSettingsMessage message = new EditGuildCryptSettingsMessage();
            message.guildId = SupportUtils.game.getGuildInfo().summary.guildID;
            message.cryptDifficulty = SupportUtils.game.getGuildInfo().cryptDifficulty;
            message.cryptMaxAttacks = this.counter.value;
            SupportUtils.game.getNetwork().send(message);
            SupportUtils.game.getGuildInfo().cryptMaxAttacks = this.counter.value;
        }
    }
}
