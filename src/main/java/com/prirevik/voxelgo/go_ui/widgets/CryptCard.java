/*
 * Builds a card for one crypt from a BannerProgressMessage and rebuilds all of it on each setCrypt
 * call. The top left has the crypt token title, a skull progress bar and the completion reward,
 * then either a completion note or the owner's name. The top right has a buy-tokens button and two
 * counts. Under both is a fortress points section: a FortressStarBar plus a points label, driven
 * by the current user's member entry, which findPlayerEntry finds by user id. The bar opens a
 * rewards dialog through CryptInfoClickListener, and the button goes to the shop through
 * CryptShopListener.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.combat.CryptBattles;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CountdownLabel;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.RichTextBlock;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BannerProgressMessage;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;
import com.prirevik.voxelgo.network.messages.CryptOpponentSummary;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.LocaleFlags;
import com.prirevik.voxelgo.errors.Language;

/**
 * A widget to display crypt info.
 */
public final class CryptCard extends Table {
    /**
     * Package-private so that CryptInfoClickListener and FortressStarBar can build their icons and
     * dialogs from this card's skin.
     */
    AtlasSkin skin;

    /**
     * Made anew on each setCrypt call, so it only points at the bar for the crypt that is shown
     * now.
     */
    private CryptProgressBar flag;

    /**
     * A negative pad, so the progress bar is pulled up and overlaps the title row above it.
     */
    private static final float PROGRESS_OVERLAP = -5f;

    public CryptCard(AtlasSkin skin) {
        super();
        this.skin = skin;
        // With null, setCrypt only clears the table, so the card starts empty until real data
        // arrives.
        setCrypt(null);
    }

    /**
     * Clears every child first, so calling it again replaces the layout instead of adding to it;
     * null leaves the card empty.
     */
    public void setCrypt(BannerProgressMessage crypt) {
        clearChildren();
        if (crypt == null) {
            return;
        }


        // Rewards at the top
        Table rewardsContainer = new Table();
        flag = new CryptProgressBar(this, skin, "rarity_purple");
        flag.setMax(crypt.maxSkulls, false);
        flag.setCurrent(crypt.skulls, false);
        
        // The fill is set straight on the bar, since setMax and setCurrent only update the count
        // text; for example 4 of 10 skulls gives 0.4.
        float progress = (float)crypt.skulls/(float)crypt.maxSkulls;
        flag.getBar().setProgressInstant(progress);
        Image tokenReward = new Image(skin.getDrawable("external_crypt/external_crypt/icon_evil_fortress"), Scaling.fit);

        int fontSize = 16;
        // German uses a smaller title font, 14 instead of 16.
        if (LocaleFlags.currentLanguage() == Language.GERMAN) {
            fontSize = 14;
        }
        DistanceFieldLabel rewardsLabel = WidgetFactory.titleLabelAligned(UiResources.cryptTokensTitle, fontSize, Align.left);

        
        Table cryptLabel = new Table();
        cryptLabel.padLeft(UiIconPaths.scaleDp(-10f));
        cryptLabel.add(tokenReward).size(UiIconPaths.scaleDp(50f)).padBottom(UiIconPaths.scaleDp(-10f));
        cryptLabel.add(rewardsLabel).width(UiIconPaths.widthPercent(30)).padLeft(UiIconPaths.scaleDp(-10f));
        // The width is read after both cells are added to cryptLabel, so it reflects the icon and
        // title together, scaled by 1.3.
        RichTextBlock tokenCount = WidgetFactory.contentLabelScaled("", 12, "white", cryptLabel.getPrefWidth() * 1.3f);

        Drawable tokens = skin.getDrawable(UiIconPaths.getCurrencyIcon(ResourceType.CRYPT_TOKENS));
        // The reward amount comes from the difficulty that matches the crypt's star level.
        tokenCount.setTextWithIcons(UiResources.tokensFormat.format(CryptStats.getCompletionReward(ModeDifficulty.fromLevel(crypt.starLevel))), tokens);

        // A later addition is drawn over an earlier one, so moving the icon to the front keeps it
        // above the title it overlaps through negative padding.
        tokenReward.toFront();
        rewardsContainer.add(cryptLabel).padLeft(UiIconPaths.scaleDp(PROGRESS_OVERLAP));
        rewardsContainer.row();
        // The bar is given the token text's preferred width, so the two line up.
        rewardsContainer.add(flag).padTop(UiIconPaths.scaleDp(PROGRESS_OVERLAP)).width(tokenCount.getPrefWidth()).height(UiIconPaths.scaleDp(20f));
        rewardsContainer.row();
        rewardsContainer.add(tokenCount).padTop(UiIconPaths.scaleDp(5f)).expandX().left();
        rewardsContainer.row();

        Table messageContainer = new Table();
        DistanceFieldLabel nameLabel = WidgetFactory.contentLabelSized(UiResources.ownerHeading, 12);
        cryptLabel.toFront();

        // A complete crypt shows only the completion text; otherwise the owner heading and the
        // name in blue are shown.
        if (isComplete(crypt)) {
            messageContainer.add(WidgetFactory.contentLabelSized(UiResources.completeText, 12)).left().padRight(UiIconPaths.scaleDp(2f));
        } else {
            DistanceFieldLabel playerName = WidgetFactory.contentLabelColored(crypt.name, 12, "bright_blue");
            messageContainer.add(nameLabel).left().padRight(UiIconPaths.scaleDp(2f));
            messageContainer.add(playerName).expandX().fillX().left().padLeft(UiIconPaths.scaleDp(2f));
        }
        // This starts a new row, because row() was already called after the token count.
        rewardsContainer.add(messageContainer).expandX().fillX().left().padLeft(UiIconPaths.scaleDp(5f));
        
        flag.toBack();

        // The counts use 14, or 11 in German.
        fontSize = 14;
        // Smaller font for German
        if (LocaleFlags.currentLanguage() == Language.GERMAN) {
            fontSize = 11;
        }
        DistanceFieldLabel count = WidgetFactory.contentLabelSized(UiResources.progressFormat.format(crypt.currentCount, crypt.maxCount), fontSize);
        Table backerCountContainer = new Table();
        backerCountContainer.add(count);
        DistanceFieldLabel skullCount = WidgetFactory.contentLabelSized(UiResources.skullsFormat.format(crypt.rewardCount), fontSize);
        Table bossCountContainer = new Table();
        bossCountContainer.add(skullCount);
        bossCountContainer.add(new Image(skin.getDrawable("external_crypt/external_crypt/icon_crypt_skull"), Scaling.fit)).size(UiIconPaths.scaleDp(15f)).padLeft(UiIconPaths.scaleDp(-3));

        Button buyTokensButton = WidgetFactory.resourceNameButton(skin, ResourceType.CRYPT_TOKENS, UiResources.buyTokensText);
        buyTokensButton.addListener(new CryptShopListener(this));
        
        // Right side counts
        Table countsTable = new Table();
        countsTable.add(buyTokensButton).minWidth(UiIconPaths.scaleDp(80)).expandX().right();
        countsTable.row();
        countsTable.add(backerCountContainer).expandX().right().padTop(UiIconPaths.scaleDp(5f)).padRight(UiIconPaths.scaleDp(3));
        countsTable.row();
        countsTable.add(bossCountContainer).expandX().right().padTop(UiIconPaths.scaleDp(3f));
        countsTable.row();

        add(rewardsContainer).expandX().left().padLeft(UiIconPaths.scaleDp(6));
        tokenReward.toFront();
        add(countsTable).expand().right().bottom().padRight(UiIconPaths.scaleDp(6f));
        row();

        Table fortressRewardContainer = new Table();
        Table fortressLabelContainer = new Table();

        Image fortressIcon =  new Image(skin.getDrawable("external_crypt/external_crypt/icon_crypt_skull_gold"));
        fortressLabelContainer.add(fortressIcon).size(UiIconPaths.scaleDp(25f));
        fortressLabelContainer.add(WidgetFactory.titleLabelSized(UiResources.fortressRewardsTitle, 18));

        // findPlayerEntry returns null when the user is not a member; the bar then stays empty.
        FortressStarBar fortressBar = new FortressStarBar(this, skin, findPlayerEntry(crypt));
        fortressBar.updateProgress(SupportUtils.game.getUser().getResource(ResourceType.FORTRESS_POINTS), findPlayerEntry(crypt));
        fortressBar.addListener(new CryptInfoClickListener(this, crypt));

        Table fortressPointsContainer = new Table();
        // The points label is built only when the user has a member entry, since its goal and
        // milestone come from that entry.
        if (findPlayerEntry(crypt) != null) {
        	fortressPointsContainer.add(WidgetFactory.contentLabelSized(UiResources.fortressPointsLabel, 14)).padRight(UiIconPaths.scaleDp(5f));
        	// The shown points are capped at the goal: 1200 points with a goal of 1000 shows 1000.
        	fortressPointsContainer.add(WidgetFactory.contentLabelColored(DisplayStringUtil.formatFloat(
        			(float)Math.min(SupportUtils.game.getUser().getResource(ResourceType.FORTRESS_POINTS), findPlayerEntry(crypt).fortressPointsGoal)), 14, "bright_blue"));
        	fortressPointsContainer.add(WidgetFactory.contentLabelSized("/" + DisplayStringUtil.formatInt((findPlayerEntry(crypt) != null ? getNextMilestone(findPlayerEntry(crypt)) : 0)), 14));
        }

        fortressRewardContainer.add(fortressLabelContainer).expandX().left().padLeft(UiIconPaths.scaleDp(10f));
        fortressRewardContainer.add(fortressPointsContainer).padRight(UiIconPaths.scaleDp(5f));
       
        // Reward flag
        Table fortressFlag = new Table();
        fortressFlag.add(fortressRewardContainer).fillX();
        fortressFlag.row();
        fortressFlag.add(fortressBar);
        fortressBar.updateProgress(SupportUtils.game.getUser().getResource(ResourceType.FORTRESS_POINTS), findPlayerEntry(crypt));

        // Spans both columns of the row above, so the fortress section sits under the rewards and
        // the counts.
        add(fortressFlag).center().colspan(2).padTop(UiIconPaths.scaleDp(5f)).padBottom(UiIconPaths.scaleDp(5f));
    }
    
    /**
     * Gets the next fort point milestone we must reach.
     */
    private static int getNextMilestone(CryptMemberSummary fortress) {
    	// If the points are below the first threshold, that threshold is next. Otherwise it finds
    	// the band [power(i), power(i+1)) that holds the points and returns its upper end. If no
    	// band matches, it falls back to the goal. With thresholds 100, 200, 300 and a cost of 3,
    	// 150 points returns 200 and 350 points returns the goal.
    	int next = 0;
    	long playerPoints = SupportUtils.game.getUser().getResource(ResourceType.FORTRESS_POINTS);
    	if (playerPoints < CryptBattles.computeRaidPower(fortress, 1)) {
    		next = CryptBattles.computeRaidPower(fortress, 1);
    	} else {
    		for (int i=1;i<CryptBattles.getFortressCost();i++) {
    			if (playerPoints >= CryptBattles.computeRaidPower(fortress, i) && playerPoints < CryptBattles.computeRaidPower(fortress, i+1)) {
    				return CryptBattles.computeRaidPower(fortress, i+1);
    			}
    		}
    		next = fortress.fortressPointsGoal;
    	}
    	return next;
    }
    
    /**
     * A linear scan of the members for the current user's id. It returns the first match, or null
     * when there is none. CryptInfoClickListener uses it too.
     */
    static CryptMemberSummary findPlayerEntry(BannerProgressMessage message) {
        for (CryptMemberSummary fortress : message.members) {
            if (fortress.user.userId == SupportUtils.game.getUser().getId()) {
                return fortress;
            }
        }
        return null;
    }

    
    /**
     * True only when every opponent has at least 3 skulls; an empty opponent list also counts as
     * complete, and null does not.
     */
    private static boolean isComplete(BannerProgressMessage progress) {
        if (progress == null) {
            return false;
        }
        for (CryptOpponentSummary opponent : progress.opponents) {
            if (opponent.skullCount < 3) {
                return false;
            }
        }
        return true;
    }
    
    static {
        UiIconPaths.widthPercent(16f);
        UiIconPaths.scaleDp(10f);
    }
}
