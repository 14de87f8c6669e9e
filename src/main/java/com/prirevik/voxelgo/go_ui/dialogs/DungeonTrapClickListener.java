/*
 * Plays the trap-chest slot sequence when its button is clicked. It hides the button and rolls the
 * outcome through DungeonHelper.rollTrapChest when an encounter is set, or picks a random effect
 * type when none is set. The outcome is written into shared fields of the owning
 * DungeonChestWindow. It then picks the index each of the three TrapReel instances should stop on,
 * schedules DelayedSlotRevealFour, Five and Six to stop them in order, and finally schedules
 * TrapSettleRunnable, which reads the same owner fields to show the result.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.combat.ItemRarity;
import com.prirevik.voxelgo.game.combat.RewardResult;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntity;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.widgets.TrapReel;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import app.SupportUtils;

import java.util.Collections;
import java.util.Random;

final class DungeonTrapClickListener extends VisibleClickListener {
    final DungeonChestWindow owner;
    /**
     * The reels are package-visible because DelayedSlotRevealFour, Five and Six read them when
     * they fire.
     */
    final TrapReel secondReveal;
    final TrapReel thirdReveal;
    final TrapReel firstReveal;
    private Button button;
    private Random random;
    /**
     * Read later by TrapResultClickListener, through TrapSettleRunnable, when it reports the used
     * object to the server.
     */
    final DungeonInstance dungeonRoom;
    final DungeonEntity encounter;
    private boolean showHint;

    /**
     * The defenders argument is stored as dungeonRoom, and the reels arrive in stop order: first,
     * second, third.
     */
    DungeonTrapClickListener(DungeonChestWindow owner, Button button, boolean hint, DungeonEntity encounter, DungeonInstance defenders, Random random, TrapReel first, TrapReel second, TrapReel third) {
        this.owner = owner;
        this.button = button;
        this.showHint = hint;
        this.encounter = encounter;
        this.dungeonRoom = defenders;
        this.random = random;
        this.firstReveal = first;
        this.secondReveal = second;
        this.thirdReveal = third;
    }

    @Override
    public final void onClick(InputEvent event) {
        // Hidden first so it cannot be clicked again while a roll is in progress; it is shown
        // again only when the roll fails.
        this.button.setVisible(false);
        if (this.showHint) {
            RewardDrop toShow = new RewardDrop();
            toShow.itemType = LootItemKind.TRAP_CHEST;
            UiIconPaths.showRewardPopup(this.owner.skin, toShow);
        }
        RewardResult rewardResult = null;
        // With an encounter, the roll's effect type, items, claimed flag and rarity are copied
        // into the owner so the settle step can read them.
        if (this.encounter != null) {
            try {
                rewardResult = DungeonHelper.rollTrapChest(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), this.dungeonRoom, this.encounter, true, false);
                this.owner.rewardType = rewardResult.result;
                this.owner.rewards = rewardResult.items;
                this.owner.jackpot = rewardResult.claimed;
                this.owner.rarity = rewardResult.rarity;
            } catch (ClientErrorException e) {
                SupportUtils.game.getScreenManager().getNotifier().showError(e);
                this.button.setVisible(true);
                return;
            }
        } else {
            // Without an encounter the type is random: nextInt(length - 1) draws from every value
            // except the last in getAllValues order, for example indices 0 to 4 when there are 6
            // values. There are no items and no jackpot.
            CombatEffectType[] rewards = CombatEffectType.getAllValues();
            this.owner.rewardType = rewards[this.random.nextInt(rewards.length - 1)];
            this.owner.rewards = Collections.emptyList();
            this.owner.jackpot = false;
        }
        // medWin is true exactly when the effect type is NONE; the jackpot flag is checked
        // separately below.
        boolean medWin = this.owner.rewardType == CombatEffectType.NONE;
        int firstIndex;
        // The first reel shows the rolled effect's symbol, or the jackpot symbol for a jackpot
        // with type NONE, or else a random index from 0 to 4.
        if (this.owner.rewardType != CombatEffectType.NONE) {
            firstIndex = TrapReel.trapTypeIndex(this.owner.rewardType);
        } else if (this.owner.jackpot) {
            firstIndex = TrapReel.trapTypeIndex(CombatEffectType.JACKPOT);
        } else {
            firstIndex = this.random.nextInt(5);
        }
        // A plain win stops the reels on a near miss; a trap or a jackpot shows three matching symbols.
        int secondIndex;
        int thirdIndex;
        if (medWin) {
            if (!this.owner.jackpot) {
                // This gives a uniform pick among the four indices other than firstIndex: it draws
                // 0 to 3 and shifts up past firstIndex. With firstIndex 2, a draw of 1 stays 1 and
                // a draw of 2 becomes 3.
                secondIndex = this.random.nextInt(4);
                if (secondIndex >= firstIndex) {
                    secondIndex++;
                }
                // Half the time two reels match the first one. Either reels one and two match,
                // with the old second index moving to reel three, or reels one and three match.
                if (this.random.nextFloat() < 0.5f) {
                    if (this.random.nextBoolean()) {
                        thirdIndex = secondIndex;
                        secondIndex = firstIndex;
                    } else {
                        thirdIndex = firstIndex;
                    }
                } else {
                    // Otherwise the third index is drawn from 0 to 3 and raised by one if it
                    // equals firstIndex, so it never matches the first reel; with firstIndex 1, a
                    // draw of 1 becomes 2. It may still equal secondIndex.
                    thirdIndex = this.random.nextInt(4);
                    if (thirdIndex == firstIndex) {
                        thirdIndex++;
                    }
                }
            } else {
                // For a jackpot with type NONE, all three reels land on the jackpot symbol.
                firstIndex = TrapReel.trapTypeIndex(CombatEffectType.JACKPOT);
                thirdIndex = firstIndex;
                secondIndex = thirdIndex;
            }
        } else {
            // A rolled trap effect lines up all three reels on its own symbol.
            thirdIndex = firstIndex;
            secondIndex = thirdIndex;
        }
        // The reels stop left to right at 0.1, 0.3 and 0.5, and the settle step is scheduled at
        // 1.5, after the last stop.
        UiIconPaths.runAfterDelay(new DelayedSlotRevealFour(this, firstIndex), 0.1f);
        UiIconPaths.runAfterDelay(new DelayedSlotRevealFive(this, secondIndex), 0.3f);
        UiIconPaths.runAfterDelay(new DelayedSlotRevealSix(this, thirdIndex), 0.5f);
        // Without a chest result, such as a random outcome, the rarity falls back
        // to NORMAL.
        ItemRarity result = rewardResult == null ? ItemRarity.NORMAL : rewardResult.rarity;
        UiIconPaths.runAfterDelay(new TrapSettleRunnable(this, medWin, result), 1.5f);
    }
}
