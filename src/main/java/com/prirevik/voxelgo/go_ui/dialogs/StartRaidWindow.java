/*
 * Works out how many raids the player can launch at once for a challenge source, and offers
 * buttons for one, ten and that maximum. The constructor derives maxRaids from stamina, raid
 * tickets or the free-raid perk, together with the target progress. Buttons are priced in stamina
 * when raids are free and in tickets otherwise. openRaidWindow skips the dialog when at most one
 * raid fits, and startRaids does the shared checks before claiming.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import app.SupportUtils;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.CommandDispatcher;
import com.prirevik.voxelgo.game.combat.VipBenefits;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;

public final class StartRaidWindow extends BaseDialog {
    int maxRaids;

    public StartRaidWindow(ChallengeSource raidInfo) {
        super(UiResources.primaryText);
        boolean dailyTicketInfinite;
        boolean ticketsInfinite = true;
        // With free raids, stamina is spent instead of raid tickets
        if (SupportUtils.hasRaidTicketPerk(SupportUtils.game.getGuild()) || VipBenefits.isVipUnlocked(SupportUtils.game.getUser(), BonusType.FREE_RAIDS)) {
            dailyTicketInfinite = true;
        } else {
            dailyTicketInfinite = false;
        }
        long maxByDailyLimit;
        long maxByEnergy;
        // Stamina per raid is getProgress; at 0 or below, the stamina limit becomes
        // Integer.MAX_VALUE.
        int staminaCost = raidInfo.getProgress();
        if (staminaCost <= 0) {
            maxByDailyLimit = 2147483647L;
        } else {
            maxByDailyLimit = SupportUtils.game.getUser().getResource(ResourceType.STAMINA) / ((long) staminaCost);
        }
        // With free raids the second limit is also based on stamina, or on target progress when a
        // raid costs nothing. Otherwise it is the raid ticket count.
        if (dailyTicketInfinite) {
            if (staminaCost == 0) {
                maxByEnergy = (long) raidInfo.getTargetProgress();
            } else {
                maxByEnergy = this.player.getResource(ResourceType.STAMINA) / ((long) staminaCost);
            }
        } else {
            maxByEnergy = SupportUtils.game.getUser().getResource(ResourceType.RAID_TICKETS);
        }
        // Number of raids the player can afford at once
        maxByDailyLimit = Math.min(2147483647L, Math.min((long) raidInfo.getTargetProgress(), Math.min(maxByDailyLimit, maxByEnergy)));
        if (maxByDailyLimit > 2147483647L) {
            this.maxRaids = Integer.MAX_VALUE;
        } else {
            this.maxRaids = (int) maxByDailyLimit;
        }
        if (SupportUtils.hasRaidTicketPerk(SupportUtils.game.getGuild()) || VipBenefits.isVipUnlocked(SupportUtils.game.getUser(), BonusType.FREE_RAIDS)) {
            dailyTicketInfinite = true;
        } else {
            dailyTicketInfinite = false;
        }
        // Button prices use stamina when raids are free and tickets otherwise, so one raid shows
        // staminaCost or 1 ticket.
        ResourceType resourceType = dailyTicketInfinite ? ResourceType.STAMINA : ResourceType.RAID_TICKETS;
        if (!dailyTicketInfinite) {
            ticketsInfinite = false;
        }
        Button raidButton = WidgetFactory.resourceRewardButton(this.skin, UiResources.raidLabel, resourceType, ticketsInfinite ? (long) staminaCost : 1, StandardButtonStyle.GREEN);
        raidButton.addListener(new StartRaidSingleListener(this, raidInfo));
        raidButton.setTutorialName(TutorialTarget.START_RAID_BUTTON.name() + "_1");
        this.topTable.defaults().pad(UiIconPaths.scaleDp(10.0f));
        this.topTable.add(raidButton).expandX().fillX();
        BonusType multiBonus = BonusType.MULTI_RAID;
        // Trial-tower style challenges need TRIAL_TOWER_MULTI_RAID to unlock multi-raid; every
        // other type keeps MULTI_RAID.
        switch (raidInfo.getChallengeType()) {
            case CHALLENGES_FINESSE:
            case CHALLENGES_FOCUS:
            case CHALLENGES_FURY:
            case CHALLENGES_MAGIC_DAMAGE:
            case CHALLENGES_PHYSICAL_DAMAGE:
            case MOUNTAIN_CAVES:
            case MOUNTAIN_SUMMIT:
                multiBonus = BonusType.TRIAL_TOWER_MULTI_RAID;
                break;
        }
        int multiRaidLevel = VIPStats.findFirstLevel(multiBonus);
        // ticketsInfinite is reused here to mean that the player's VIP level has reached the first
        // level granting the multi-raid bonus.
        if (multiRaidLevel <= SupportUtils.game.getUser().getVipLevel()) {
            ticketsInfinite = true;
        } else {
            ticketsInfinite = false;
        }
        // The test is strictly above 10, so with exactly 10 raids available only the single and
        // max buttons appear. When multi-raid is locked, the button is gray and opens the VIP
        // upsell instead of raiding.
        if (this.maxRaids > 10) {
            Button raidTenButton;
            if (ticketsInfinite) {
                raidTenButton = WidgetFactory.resourceRewardButton(this.skin, UiResources.raidTenLabel, resourceType, dailyTicketInfinite ? (long) (staminaCost * 10) : 10, StandardButtonStyle.GREEN);
                raidTenButton.addListener(new StartRaidTenListener(this, raidInfo));
            } else {
                raidTenButton = WidgetFactory.resourceRewardButton(this.skin, UiResources.raidTenLabel, resourceType, dailyTicketInfinite ? (long) (staminaCost * 10) : 10, StandardButtonStyle.GRAY);
                raidTenButton.addListener(new RaidUpsellListener(this, multiRaidLevel));
            }
            raidTenButton.setTutorialName(TutorialTarget.START_RAID_BUTTON.name() + "_10");
            this.topTable.row();
            this.topTable.add(raidTenButton).expand().fillX();
        }
        // Priced at maxRaids × staminaCost or at maxRaids tickets; for example, 7 raids at 12
        // stamina cost 84. Players without multi-raid get the gray upsell variant.
        if (this.maxRaids > 1) {
            Button raidMaxButton;
            if (ticketsInfinite) {
                raidMaxButton = WidgetFactory.resourceRewardButton(this.skin, UiResources.raidMaxLabel, resourceType, dailyTicketInfinite ? (long) (this.maxRaids * staminaCost) : (long) this.maxRaids, StandardButtonStyle.GREEN);
                raidMaxButton.addListener(new StartRaidMaxListener(this, raidInfo));
            } else {
                raidMaxButton = WidgetFactory.resourceRewardButton(this.skin, UiResources.raidMaxLabel, resourceType, dailyTicketInfinite ? (long) (this.maxRaids * staminaCost) : (long) this.maxRaids, StandardButtonStyle.GRAY);
                raidMaxButton.addListener(new RaidUpsellMultiListener(this, multiRaidLevel));
            }
            raidMaxButton.setTutorialName(TutorialTarget.START_RAID_BUTTON.name() + "_X");
            this.topTable.row();
            this.topTable.add(raidMaxButton).expand().fillX();
        }
    }

    public static void openRaidWindow(ChallengeSource raidInfo) {
        StartRaidWindow dlg = new StartRaidWindow(raidInfo);
        // With zero or one raid possible, no dialog is shown and one raid is attempted directly,
        // so the checks in startRaids produce the prompt or the message.
        if (dlg.maxRaids <= 1) {
            startRaids(1, raidInfo);
        } else {
            dlg.show();
        }
    }

    public static void startRaids(int raidCount, ChallengeSource raidInfo) {
        if (raidCount <= 0) {
            return;
        }
        // Raiding needs at least one ticket or a free-raid perk, and the ticket count is compared
        // with zero, not with raidCount. Without either, only a status message is shown.
        if (SupportUtils.game.getUser().getResource(ResourceType.RAID_TICKETS) > 0 || SupportUtils.hasRaidTicketPerk(SupportUtils.game.getGuild()) || VipBenefits.isVipUnlocked(SupportUtils.game.getUser(), BonusType.FREE_RAIDS)) {
            // Stamina must cover all raids, so 10 raids at 12 each need 120. If stamina is short,
            // the resource prompt gets a StartRaidCallback that repeats this call with the same
            // count on success.
            if (SupportUtils.game.getUser().getResource(ResourceType.STAMINA) < raidInfo.getProgress() * raidCount) {
                UiNavHelper.showResourcePrompt(ResourceType.STAMINA, "StartRaidWindow", UiResources.handle364.toString(), new StartRaidCallback(raidCount, raidInfo));
                return;
            }
            try {
                // claim runs before the sweep dialog is created, so a ClientErrorException from it
                // means no dialog appears and the error goes to the dispatcher.
                raidInfo.claim(raidCount);
                new RaidSweepDialog(raidCount, raidInfo).show();
                return;
            } catch (ClientErrorException e) {
                CommandDispatcher.handleCommandError(e, null);
                return;
            }
        }
        UiNavHelper.showStatusMessage();
    }

    @Override
    protected final EnumSet<ResourceType> getHeaderResources() {
        return EnumSet.of(ResourceType.RAID_TICKETS);
    }
}
