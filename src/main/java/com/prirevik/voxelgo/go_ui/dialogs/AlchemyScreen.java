/*
 * Presents three reward options and lets the player claim them one at a time. The constructor
 * builds three slots, a claim button and a count label, then refreshRewards fills the slots,
 * either directly or around a fade. claimSelectedReward sends the claim for the entry at
 * selectedIndex and sets claimable when the last counted reward is claimed. close does nothing
 * until then, and afterwards opens a new dialog if rewards are still counted.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardTier;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AlchemyScreen extends BaseDialog {

    /**
     * Stays false until claimSelectedReward runs with exactly one weekly reward counted.
     */
    boolean claimable = false;

    Container<Actor> slot1;
    Container<Actor> slot2;
    Container<Actor> slot3;

    private Table slotRow;

    Button claimButton;
    Label countLabel;
    List<RewardDrop> rewards;

    Set<ItemIcon2> rewardIcons = new HashSet<>();

    /**
     * Index into rewards of the chosen option; -1 means none, and List.get in claimSelectedReward
     * throws on it.
     */
    int selectedIndex = -1;

   public AlchemyScreen(List<RewardDrop> rewards) {
       super(UiResources.weeklyRewardTitle);

        this.rewards = rewards;

        slot1 = new Container<>();
        slot2 = new Container<>();
        slot3 = new Container<>();

        slot1.fill();
        slot2.fill();
        slot3.fill();

        slotRow = new Table();
        slotRow.defaults().size(UiIconPaths.scaleDp(65)).space(UiIconPaths.scaleDp(20));

        slotRow.add(slot1);
        slotRow.add(slot2);
        slotRow.add(slot3);

        countLabel = WidgetFactory.contentLabelSized(UiIconPaths.formatCompact(QuestManager.getWeeklyRewardCount(SupportUtils.game.getUser())), 16);
        Table countLabelTable = UiIconPaths.createIconLabelRow(skin, "external_war/external_war/war_box", countLabel, false);

        claimButton = WidgetFactory.pillButton(skin, UiResources.claimButtonText);
        // Gray drawable for the disabled state, which refreshRewards puts the button in.
        claimButton.getStyle().disabled = skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        claimButton.addListener(new AutoFillListener(this));

        Table bottomRow = new Table();
        // An empty cell as wide as the count row balances the row so the claim button sits
        // centred.
        bottomRow.add().size(countLabelTable.getPrefWidth());
        bottomRow.add(claimButton).minWidth(UiIconPaths.scaleDp(80)).space(UiIconPaths.scaleDp(10));
        bottomRow.add(countLabelTable);

        topTable.add(WidgetFactory.contentLabelSized(UiResources.weeklyRewardHeader, 16)).space(UiIconPaths.scaleDp(10));
        topTable.row();
        topTable.add(slotRow).space(UiIconPaths.scaleDp(10));
        topTable.row();
        topTable.add(bottomRow).space(UiIconPaths.scaleDp(10));

        refreshRewards(rewards, false);
    }

    void refreshRewards(List<RewardDrop> rewards, boolean animate) {
        this.rewards = rewards;
        claimButton.setDisabled(true);
        // The icon set is emptied so it only holds icons built for the new list.
        rewardIcons.clear();

        if(animate) {
            // Fade the slots out (tween type 3 is alpha), swap the rewards, then fade back in.
            aurelienribon.tweenengine.Timeline builder = aurelienribon.tweenengine.Timeline.createSequence();
            // The swap happens mid-fade: 0.25 s to alpha 0, the update call, then 0.25 s back to
            // 1.
            builder.push(aurelienribon.tweenengine.Tween.to(slotRow, 3, 0.25f).target(0f));
            builder.push(aurelienribon.tweenengine.Tween.call(new RewardSlotsUpdater(this, rewards)));
            builder.push(aurelienribon.tweenengine.Tween.to(slotRow, 3, 0.25f).target(1f));
            SupportUtils.game.getTweenManager().add(builder);
        } else {
            slot1.setActor(createRewardActor(rewards, RewardTier.REWARD_1));
            slot2.setActor(createRewardActor(rewards, RewardTier.REWARD_2));
            slot3.setActor(createRewardActor(rewards, RewardTier.REWARD_3));
        }
    }

    Actor createRewardActor(List<RewardDrop> rewards, RewardTier tier) {
        // Tiers map to list positions by ordinal minus one, so a tier with ordinal 1 reads index
        // 0; the list needs an entry at each of the three tiers' positions.
        ItemIcon2 drop = new ItemIcon2(skin, rewards.get(tier.ordinal()-1));
        drop.enableTooltip(true);
        drop.setUserObject(tier);
        rewardIcons.add(drop);
        drop.addListener(new SelectOptionListener(this, drop, rewards));
        return drop;
    }

    @Override
    public final void close() {
        if(!claimable) {
            return;
        }
        SupportUtils.game.getUser().clearLootSource(LootSource.WEEKLY_QUEST_REWARD);
        // Rewards still counted after the claim open a new dialog with a freshly fetched list
        // before this one closes.
        if(QuestManager.getWeeklyRewardCount(SupportUtils.game.getUser()) > 0) {
           new AlchemyScreen(QuestStats.getWeeklyRewards(SupportUtils.game.getUser())).show();
        }
        super.close();
    }

    // Claims the selected reward; the dialog may be closed once the last one is claimed.
    static void claimSelectedReward(AlchemyScreen screen, List<RewardDrop> rewards) {
        // A count of 1 before the request marks this claim as the last, which lets the dialog
        // close.
        if (QuestManager.getWeeklyRewardCount(SupportUtils.game.getUser()) == 1) {
            screen.claimable = true;
        }
        ServerRequests.claimRewardWithBonus(SupportUtils.game.getUser(), rewards.get(screen.selectedIndex), rewards);
        // Re-reads the count after the request is sent and shows it in compact form.
        screen.countLabel.setText(UiIconPaths.formatCompact(QuestManager.getWeeklyRewardCount(SupportUtils.game.getUser())));
    }

    @Override
    protected final boolean closesOnOutsideClick() {
        return false;
    }
}
