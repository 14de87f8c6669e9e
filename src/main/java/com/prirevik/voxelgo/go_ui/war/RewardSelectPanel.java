/*
 * Lets the player pick one of three rewards for each war box in a list, one box at a time, and
 * sends the choices to the server when the dialog closes. The constructor lays out the card row, a
 * confirm button and a box-count row, then shows the first box. Clicking a card enables confirm
 * and records its tier. Confirm stores the pick under the box's id, removes that box from the
 * given list, and then shows the next box or hides the dialog. The caller's list is changed in
 * place and must hold at least one box at construction.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.BaseDialog;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.OpenWarBoxesMessage;
import com.prirevik.voxelgo.network.messages.RewardTier;
import com.prirevik.voxelgo.network.messages.WarBox;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RewardSelectPanel extends BaseDialog {
    /**
     * Cards of the box now on screen; only these react to clicks, and the set is emptied whenever
     * a new box is shown.
     */
    Set<ItemIcon2> selectedCards;
    /**
     * Tier of the last clicked card; it is not reset between boxes, but confirm stays disabled
     * until a card of the current box is clicked, so an earlier box's tier is not stored.
     */
    RewardTier selectedReward;
    /**
     * Collects the chosen tier and the matching reward for each box id; hide() sends it.
     */
    OpenWarBoxesMessage pendingResult;
    Container<Actor> reward1Slot;
    Container<Actor> reward2Slot;
    Container<Actor> reward3Slot;
    private Table cardRow;
    Label countLabel;
    Button confirmButton;

    public RewardSelectPanel(List<WarBox> list) {
        super(UiResources.spriteSlot236);
        selectedCards = new HashSet();
        selectedReward = RewardTier.UNKNOWN;
        pendingResult = new OpenWarBoxesMessage();
        reward1Slot = new Container();
        reward2Slot = new Container();
        reward3Slot = new Container();
        reward1Slot.fill();
        reward2Slot.fill();
        reward3Slot.fill();
        cardRow = new Table();
        cardRow.defaults().size(UiIconPaths.scaleDp(65.0F)).space(UiIconPaths.scaleDp(20.0F));
        cardRow.add(reward1Slot);
        cardRow.add(reward2Slot);
        cardRow.add(reward3Slot);
        countLabel = WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long)list.size()), 16);
        Table table = UiIconPaths.createIconLabelRow(skin, "external_war/external_war/war_box",
                countLabel, false);
        confirmButton = WidgetFactory.pillButton(skin, UiResources.confirmText);
        // Uses the gray drawable while disabled, which is the button's state until a card is
        // picked.
        confirmButton.getStyle().disabled = skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        confirmButton.addListener(new VisibleClickListener() {
            @Override
            public void onClick(InputEvent event) {
                // Store the chosen reward for the opened box, then move on to the next one
                WarBox box = (WarBox) list.remove(0);
                // The drop is read from the box's own rewards map with the chosen tier, so
                // selections and drops use the same keys.
                pendingResult.selections.put(box.boxId, selectedReward);
                pendingResult.drops.put(box.boxId, box.rewards.get(selectedReward));
                countLabel.setText(UiIconPaths.formatCompact((long)list.size()));
                // Example: starting with 3 boxes, the third confirm leaves the list empty and the
                // count at 0, so the dialog hides and submits all three picks.
                if(list.size() > 0) {
                    showRewards((WarBox)list.get(0), true);
                } else {
                    RewardSelectPanel.this.hide();
                }

            }
        });
        Table buttonRow = new Table();
        // An empty cell as wide as the icon row on the right balances the row, so the confirm
        // button sits in the middle.
        buttonRow.add().size(table.getPrefWidth());
        buttonRow.add(confirmButton).minWidth(UiIconPaths.scaleDp(80.0F)).space(UiIconPaths.scaleDp(10.0F));
        buttonRow.add(table);
        topTable.add(WidgetFactory.contentLabelSized(UiResources.spriteSlot237, 16)).space(UiIconPaths.scaleDp(10.0F));
        topTable.row();
        topTable.add(cardRow).space(UiIconPaths.scaleDp(10.0F));
        topTable.row();
        topTable.add(buttonRow).space(UiIconPaths.scaleDp(10.0F));
        // The first box appears without animation; an empty list fails here.
        this.showRewards((WarBox)list.get(0), false);
    }

    private void showRewards(final WarBox box, boolean animate) {
        // Confirm is disabled and the card set is cleared before any new card exists, so nothing
        // can be confirmed until a card of the new box is clicked.
        this.confirmButton.setDisabled(true);
        this.selectedCards.clear();
        if(animate) {
            // Fade the cards out, swap in the next box's rewards, then fade back in
            aurelienribon.tweenengine.Timeline sequence = aurelienribon.tweenengine.Timeline.createSequence();
            sequence.push(aurelienribon.tweenengine.Tween.to(this.cardRow, 3, 0.25F).target(0.0F));
            // The cards are replaced in this callback, between the fade-out and the fade-in; until
            // it runs, the old cards are no longer in selectedCards and ignore clicks.
            sequence.push(aurelienribon.tweenengine.Tween.call(new aurelienribon.tweenengine.TweenCallback() {
                @Override
                public void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
                    RewardSelectPanel.this.reward1Slot.setActor(RewardSelectPanel.this.createRewardCard(box, RewardTier.REWARD_1));
                    RewardSelectPanel.this.reward2Slot.setActor(RewardSelectPanel.this.createRewardCard(box, RewardTier.REWARD_2));
                    RewardSelectPanel.this.reward3Slot.setActor(RewardSelectPanel.this.createRewardCard(box, RewardTier.REWARD_3));
                }
            }));
            sequence.push(aurelienribon.tweenengine.Tween.to(this.cardRow, 3, 0.25F).target(1.0F));
            SupportUtils.game.getTweenManager().add(sequence);
        } else {
            this.reward1Slot.setActor(this.createRewardCard(box, RewardTier.REWARD_1));
            this.reward2Slot.setActor(this.createRewardCard(box, RewardTier.REWARD_2));
            this.reward3Slot.setActor(this.createRewardCard(box, RewardTier.REWARD_3));
        }

    }

    private Actor createRewardCard(WarBox box, RewardTier tier) {
        // Each card shows the box's reward for its tier, keeps the tier as its user object and
        // adds itself to selectedCards.
        final ItemIcon2 card = new ItemIcon2(this.skin, box.rewards.get(tier));
        card.enableTooltip(true);
        card.setUserObject(tier);
        this.selectedCards.add(card);
        card.addListener(new VisibleClickListener() {
            @Override
            public void onClick(InputEvent event) {
                // Cards from a box that has been replaced are no longer in the set, so their
                // clicks do nothing.
                if(!RewardSelectPanel.this.selectedCards.contains(card)) {
                    return;
                }
                RewardSelectPanel.this.confirmButton.setDisabled(false);
                Iterator iterator = RewardSelectPanel.this.selectedCards.iterator();

                while(iterator.hasNext()) {
                    ItemIcon2 other = (ItemIcon2)iterator.next();
                    // Only the clicked card is set locked and the others are unlocked, so exactly
                    // one card is marked.
                    other.setLocked(other == card);
                }

                RewardSelectPanel.this.selectedReward = (RewardTier)card.getUserObject();
            }
        });
        return card;
    }

    @Override
    public final void hide() {
        // Sends the claim only when at least one box was confirmed; closing before any confirm
        // sends nothing.
        if(this.pendingResult.selections.size() > 0) {
            ServerRequests.claimWarBox(this.pendingResult);
        }

        super.hide();
    }
}
