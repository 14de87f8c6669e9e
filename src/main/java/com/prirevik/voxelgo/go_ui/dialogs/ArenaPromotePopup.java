/*
 * Builds the modal shown when a player reaches a higher arena tier. It has a star-burst behind the
 * header, a layered trophy with a glow and tier-coloured confetti, and the tier and division name.
 * For a tier not yet recorded, it also lists the rewards that tier grants. Reward amounts come
 * from ArenaStats for the rank, division and arena type, and tokens use the arena config's world
 * value as their resource type. Showing the popup asks the server to claim the promotion reward
 * and plays the promote sound.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.PlayerSummary;
import com.prirevik.voxelgo.game.data.arena.ArenaRewardTable;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.objects.ActionState;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.HeadingRow;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

public final class ArenaPromotePopup extends BaseDialog {
	private ArenaType heroInfo;

	public ArenaPromotePopup(ArenaTier rank, int division, ArenaType arenaType) {
		super(UiResources.arenaPromotedTitle);
		this.heroInfo = arenaType;
		EffectAtlas starBurstAtlas = EffectAtlas.Victory_StarBurst;
		ParticleEffectContainer starBurst = new ParticleEffectContainer(starBurstAtlas);
		Table starBurstTable = new Table();
		starBurstTable.setFillParent(true);
		starBurstTable.add(starBurst).expand().top();
		// Index 0 puts the star-burst first in the header stack, so it is drawn behind the actors
		// already there.
		this.headerStack.addActorAt(0, starBurstTable);
		Image trophy = new Image(this.skin.getDrawable(UiIconPaths.getTrophyIconPath(rank)), Scaling.fit);
		Image heroSelectButton = new Image(this.skin.getDrawable("common/common/hero_bg_glow"), Scaling.fit);
		EffectAtlas confettiAtlas;
		// Picks confetti by tier: SILVER and PLATINUM share the silver effect, and any tier not
		// listed falls to bronze.
		switch(rank) {
		case SILVER:
		case PLATINUM:
			confettiAtlas = com.prirevik.voxelgo.hud.EffectAtlas.fightpit_confetti_silver;
			break;
		case CHALLENGER:
			confettiAtlas = com.prirevik.voxelgo.hud.EffectAtlas.fightpit_confetti_purple;
			break;
		case COPPER:
			confettiAtlas = com.prirevik.voxelgo.hud.EffectAtlas.fightpit_confetti_copper;
			break;
		case GOLD:
			confettiAtlas = com.prirevik.voxelgo.hud.EffectAtlas.fightpit_confetti_gold;
			break;
		default:
			confettiAtlas = com.prirevik.voxelgo.hud.EffectAtlas.fightpit_confetti_bronze;
		}
		ParticleEffectContainer effect = new ParticleEffectContainer(confettiAtlas);
		effect.playScaled(2.0F);
		Table leagueName = new Table();
		leagueName.add(heroSelectButton).expand().fillX().bottom().padBottom(UiIconPaths.widthPercent(-10.0F));
		Table goldAmount = new Table();
		goldAmount.add(effect).expand().bottom();
		Table diamondAmount = new Table();
		diamondAmount.add(trophy).size(UiIconPaths.widthPercent(40.0F));
		// Stack layers draw in the order they are added: first the glow shifted down by negative
		// bottom padding, then the confetti anchored to the bottom, then the trophy at 40 percent
		// width on top.
		Stack stack = new Stack();
		stack.add(leagueName);
		stack.add(goldAmount);
		stack.add(diamondAmount);
		Table tierTable = new Table();
		tierTable.add(stack);
		tierTable.row();
		tierTable.add(WidgetFactory.headingLabelSized(DisplayStringUtil.guildLeagueText(rank, division), 24)).padTop(0.0F);
		HeadingRow rewardRow = new HeadingRow(this.skin, UiResources.promotionRewardsHeader);
		PlayerSummary arenaConfig = ArenaRules.getConfig(arenaType);
		ArenaRewardTable rewards = ArenaStats.getPromotionRewards(rank, division, arenaType);
		// A null table means no reward entries at all. Each amount adds its entry only when above
		// zero, so 50 diamonds and 0 gold show a diamond entry alone.
		if (rewards != null) {
			if (rewards.getDiamonds() > 0) {
				rewardRow.add(this.createRewardRow(rewards.getDiamonds(), ResourceType.DIAMONDS));
			}

			if (rewards.getGold() > 0) {
				rewardRow.add(this.createRewardRow(rewards.getGold(), ResourceType.GOLD));
			}

			if (rewards.getHeroXp() > 0) {
				rewardRow.add(this.createRewardRow(rewards.getHeroXp(), ResourceType.HERO_XP));
			}

			if (rewards.getTokens() > 0) {
				// Tokens have no fixed resource type, so the arena config's world value picks
				// their icon.
				rewardRow.add(this.createRewardRow(rewards.getTokens(), arenaConfig.world));
			}
		}
		WidgetFactory.pillButton(this.skin, UiResources.closeButtonText).addListener(new PromotePopupCloseListener(this));

		ActionState arenaState = SupportUtils.game.getUser().getActionState(arenaType);
		this.topTable.add(tierTable).expandX().padTop(UiIconPaths.scaleDp(10.0F));
		this.topTable.row();
		// Rewards are only listed for a tier that has not been reached before
		if (!arenaState.isRecorded(rank, division) && rewards != null) {
			this.topTable.add(rewardRow).width(UiIconPaths.widthPercent(80.0F)).pad(UiIconPaths.scaleDp(10.0F));
			this.topTable.row();
		}

	}

	@Override
	protected final boolean playsSounds() {
		// False here, because the promote sound is played in show instead.
		return false;
	}

	@Override
	protected final Image createHeaderImage(AtlasSkin atlasSkin) {
		// Replaces the default header art with the victory header.
		return new Image(atlasSkin.getDrawable("base/retheme/main_header_victory"));
	}

	@Override
	public final BaseModalWindow show() {
		// Runs on each call to show, ahead of the sound and the base show.
		ServerRequests.claimBattleArenaPromotionReward(this.heroInfo);
		SupportUtils.game.getSoundManager().play("arena_promote");
		return super.show();
	}

	/**
	 * Builds one reward entry: a 25 dp currency icon for the type, then the amount in compact
	 * form, with 4 dp padding around the entry and 3 dp between icon and amount.
	 */
	private Table createRewardRow(int amount, ResourceType resourceType) {
		Table table = new Table();
		table.pad(UiIconPaths.scaleDp(4.0F));
		Image icon = new Image(this.skin.getDrawable(UiIconPaths.getCurrencyIcon(resourceType)));
		table.add(icon).size(UiIconPaths.scaleDp(25.0F));
		String amountText = UiIconPaths.formatCompact((long)amount);
		table.add(WidgetFactory.contentLabel(amountText)).padLeft(UiIconPaths.scaleDp(3.0F));
		return table;
	}
}
