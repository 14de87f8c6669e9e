/*
 * Builds the locked-merchant dialog for the black market or the peddler. Each type supplies a
 * level requirement text, a diamond unlock cost, the first VIP level that grants the permanent
 * perk, and upsell text. The dialog shows the requirement, a preview of up to eight drops, and,
 * when the cost is positive, an unlock button. The button's BuyMerchantListener receives the VIP
 * level and upsell text, and a label beneath it shows that same VIP level. Any other merchant type
 * returns early with only the title.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.MerchantSettingType;
import com.prirevik.voxelgo.game.data.misc.MerchantStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.go_ui.StandardButtonStyle;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.ItemIcon2;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.List;

public final class MerchantPanel extends BaseDialog {
    public MerchantPanel(MerchantType merchantType) {
        super(DisplayStringUtil.traderName(merchantType));
        // The defaults only matter if a branch below sets them; any other type returns before they
        // are used.
        int requirement = 0;
        String requiredText = "";
        int cost = 0;
        String buttonText = "";
        if (merchantType == MerchantType.BLACK_MARKET) {
            int level = UnlockableStats.getRequirement(UnlockFeature.BLACK_MARKET);
            requiredText = UiResources.BLACK_MARKET_LEVEL_REQUIREMENT.format(level);
            cost = MerchantStats.getConstant(MerchantSettingType.BLACK_MARKET_UNLOCK_COST);
            // findFirstLevel gives the VIP level that the unlock listener later compares against
            // the user's level.
            requirement = VIPStats.findFirstLevel(BonusType.BLACK_MARKET_PERM);
            buttonText = UiResources.BLACK_MARKET_VIP_UNLOCK.toString();
        } else if (merchantType == MerchantType.PEDDLER) {
            int level2 = UnlockableStats.getRequirement(UnlockFeature.PEDDLER);
            requiredText = UiResources.PEDDLER_LEVEL_REQUIREMENT.format(level2);
            cost = MerchantStats.getConstant(MerchantSettingType.PEDDLER_UNLOCK_COST);
            requirement = VIPStats.findFirstLevel(BonusType.PEDDLER_PERM);
            buttonText = UiResources.PEDDLER_VIP_UNLOCK.toString();
        } else {
            // Other merchant types stop here, so their dialog has a title and an empty body.
            return;
        }
        // The requirement line is skipped when its formatted text is empty.
        if (requiredText.length() > 0) {
            topTable.add(WidgetFactory.contentLabelAligned(requiredText, 14, 1)).expandX().fillX().width(UiIconPaths.widthPercent(70.0F));
            topTable.row();
        }
        // Drops are looked up for this user and guild, so the preview can differ between players.
        List<RewardDrop> rewards = MerchantStats.getDisplayDrops(merchantType, SupportUtils.game.getUser(), SupportUtils.game.getGuild());
        Table rewardsTable = new Table();
        // at most two rows of four
        for (int i = 0; i < 8 && i < rewards.size(); i++) {
            // Index 4 starts the second row. Six drops give rows of four and two, and twelve drops
            // show only the first eight.
            if (i == 4) {
                rewardsTable.row();
            }
            ItemIcon2 rewardIcon = new ItemIcon2(skin, rewards.get(i));
            rewardIcon.enableTooltip(true);
            rewardsTable.add(rewardIcon).size(UiIconPaths.widthPercent(16.0F)).pad(UiIconPaths.scaleDp(2.0F));
        }
        topTable.add(rewardsTable).padTop(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.scaleDp(10.0F));
        topTable.row();
        // A cost of zero or less hides both the unlock button and the VIP label.
        if (cost > 0) {
            Button unlockButton = WidgetFactory.resourceRewardButton(skin, UiResources.UNLOCK, ResourceType.DIAMONDS, cost, StandardButtonStyle.BLUE);
            // The same cost shown on the button is passed on as the confirmation price.
            unlockButton.addListener(new BuyMerchantListener(this, requirement, merchantType, cost, buttonText));
            topTable.add(unlockButton).minWidth(UiIconPaths.widthPercent(35.0F)).padTop(UiIconPaths.scaleDp(10.0F));
            DistanceFieldLabel vip = WidgetFactory.contentLabel(UiResources.VIP_REQUIREMENT.format(requirement));
            topTable.row();
            topTable.add(vip).expandX().padTop(UiIconPaths.scaleDp(5.0F));
        }
    }
}
