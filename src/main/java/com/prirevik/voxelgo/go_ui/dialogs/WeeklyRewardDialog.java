package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.List;

/**
 * The welcome-week gift opened from the main menu's gift widget: today's rewards, the days
 * claimed so far out of the week, and a claim button that is live only while
 * {@link WelcomeWeek#isClaimable} holds. While the daily cooldown runs, its label counts down.
 */
public final class WeeklyRewardDialog extends BaseDialog {
    private final Button claimButton;
    private final Label timerLabel;

    public WeeklyRewardDialog() {
        super(UiResources.dailyGiftLabel);

        Table rewardRow = new Table();
        rewardRow.defaults().size(UiIconPaths.scaleDp(65)).space(UiIconPaths.scaleDp(10));
        List<RewardDrop> rewards = WelcomeWeek.getRewards(SupportUtils.game.getUser());
        for (RewardDrop reward : rewards) {
            ItemIcon2 icon = new ItemIcon2(skin, reward);
            icon.enableTooltip(true);
            rewardRow.add(icon);
        }

        // Days claimed so far, e.g. "3 / 7".
        Label dayLabel = WidgetFactory.headingLabelSized(
                UiIconPaths.formatFull(WelcomeWeek.getClaimedDays(SupportUtils.game.getUser())) + " / "
                        + UiIconPaths.formatFull(TutorialStats.getConstants().WELCOME_WEEK_DAYS), 14);

        timerLabel = WidgetFactory.contentLabelSized(" ", 14);

        claimButton = WidgetFactory.pillButtonStyled(skin, UiResources.CLAIM, StandardButtonStyle.GREEN);
        claimButton.getStyle().disabled = skin.getDrawable(StandardButtonStyle.GRAY.upTexturePath);
        claimButton.addListener(new VisibleClickListener() {
            @Override
            public void onClick(InputEvent event) {
                claim();
            }
        });

        topTable.add(dayLabel).padTop(UiIconPaths.scaleDp(5));
        topTable.row();
        topTable.add(rewardRow).pad(UiIconPaths.scaleDp(10));
        topTable.row();
        topTable.add(timerLabel);
        topTable.row();
        topTable.add(claimButton).minWidth(UiIconPaths.scaleDp(100)).pad(UiIconPaths.scaleDp(10));

        updateClaimState();
    }

    /**
     * Claims today's gift and closes; the gift widget hides itself once no claim is pending.
     */
    void claim() {
        if (!WelcomeWeek.isClaimable(SupportUtils.game.getUser())) {
            return;
        }
        // Read before the claim: afterwards the day count has moved on to tomorrow's gift.
        List<RewardDrop> rewards = WelcomeWeek.getRewards(SupportUtils.game.getUser());
        ServerRequests.claimWelcomeWeekReward();
        UiIconPaths.showRewardsPopup(skin, rewards, false);
        close();
    }

    private void updateClaimState() {
        boolean claimable = WelcomeWeek.isClaimable(SupportUtils.game.getUser());
        claimButton.setDisabled(!claimable);
        long cooldown = WelcomeWeek.getCooldownRemaining(SupportUtils.game.getUser());
        timerLabel.setText(claimable || cooldown <= 0 ? " " : DisplayStringUtil.durationText(cooldown));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The cooldown can run out while the dialog is open.
        updateClaimState();
    }
}
