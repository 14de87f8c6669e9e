/*
 * Turns the rolled outcome, held in the chest window's fields, into the final screen once the
 * reels have had time to stop. That screen is made of the rarity effect, either a victory header
 * or a losing sound, the result display, and the action placed under it. A NONE effect type gets
 * the rest button table. Any other type gets a pill button whose TrapResultClickListener hides the
 * window and reports the use.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.game.combat.ItemRarity;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.tutorial.TutorialEventType;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.CombatEffectType;

import app.SupportUtils;

final class TrapSettleRunnable implements Runnable {
    final DungeonTrapClickListener owner;
    private boolean victory;
    private ItemRarity trapType;

    TrapSettleRunnable(DungeonTrapClickListener owner, boolean victory, ItemRarity trapType) {
        this.owner = owner;
        this.victory = victory;
        this.trapType = trapType;
    }

    @Override
    public final void run() {
        // The rarity effect plays on a win or whenever items were rolled, so a trap that still
        // dropped one item plays it too.
        if (this.victory || !this.owner.owner.rewards.isEmpty()) {
            this.owner.owner.playRarityEffect(this.trapType);
        }
        // victory mirrors medWin: it is true only for effect type NONE.
        if (this.victory) {
            this.owner.owner.headerImage.setDrawable(this.owner.owner.skin.getDrawable("base/retheme/main_header_victory"));
            if (this.owner.owner.jackpot) {
                this.owner.owner.victoryBurst.show();
            }
        } else {
            SupportUtils.game.getSoundManager().playRandomVariant("dungeon_trap_lose");
        }
        this.owner.owner.showRewardResult(this.owner.owner.rewardType, this.owner.dungeonRoom);
        // The label is the reward one when there are items or no trap effect, and the no-reward
        // one otherwise; the button is only placed for types other than NONE.
        Button button = WidgetFactory.pillButton(this.owner.owner.skin, (this.owner.owner.rewards.size() > 0 || this.owner.owner.rewardType == CombatEffectType.NONE) ? UiResources.TRAP_REWARD_BUTTON : UiResources.TRAP_NO_REWARD_BUTTON);
        button.addListener(new TrapResultClickListener(this));
        if (this.owner.owner.rewardType == CombatEffectType.NONE) {
            this.owner.owner.buildRestButton();
            this.owner.owner.buttonContainer.setActor(this.owner.owner.actionTable);
        } else {
            this.owner.owner.buttonContainer.setActor(button);
        }
        // Sent on every settle, after the action under the result is in place.
        EventBus.send(EffectFactory.createTutorialEvent(SupportUtils.game.getUser(), TutorialEventType.DUNGEON_TRAP_WINDOW_SETTLE));
    }
}
