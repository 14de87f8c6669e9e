/*
 * Builds the arena promotion popup and fires its server claim on display. The constructor lays
 * everything out up front: a star-burst effect behind the window, a stack of glow, tier-colored
 * confetti and trophy, a league line, the final score, and a reward row of RewardCell instances,
 * then an OK button wired to PromoteCloseListener. Side effects wait for show(), which claims the
 * reward for the result's cohort and plays the promotion sound before handing over to the base
 * dialog. A null result is accepted; it only drops the score line, the reward cells and the claim.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import app.SupportUtils;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.BaseModalWindow;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;
import com.prirevik.voxelgo.util.DisplayStringUtil;

/**
 * Popup shown on arena promotion: trophy for the new tier, glow and confetti behind it, the final
 * score and the reward list. The reward claim is sent when the dialog goes through
 * show().
 */
public final class ArenaPromoteScreen extends BaseDialog {

    /**
     * Kept for show(), which reads cohortID from it; may be null.
     */
    private RoyalTournamentResult result;

    public ArenaPromoteScreen(ArenaTier tier, int prevTierLeaderboardPlacement, RoyalTournamentResult result) {
        super(UiResources.ARENA_PROMOTE_TITLE);
        this.result = result;
        ParticleEffectContainer participantEffect = new ParticleEffectContainer(EffectAtlas.Victory_StarBurst);
        Table table = new Table();
        table.setFillParent(true);
        table.add(participantEffect).expand().top();
        // Index 0 puts the star-burst table first in windowStack, so it is drawn behind the
        // window's other children, while setFillParent with expand().top() pins it to the top
        // edge.
        this.windowStack.addActorAt(0, table);

        Drawable trophyIcon = skin.getDrawable(UiIconPaths.getTrophyIconPath(tier));
        Image trophyImage = new Image(trophyIcon, Scaling.fit);
        Image glow = new Image(skin.getDrawable("common/common/hero_bg_glow"), Scaling.fit);
        // Chooses confetti by tier: SILVER and PLATINUM share the silver effect, and BRONZE or any
        // tier not listed falls through to bronze, so confetti is never null when it reaches the
        // container.
        EffectAtlas confetti = null;
        switch (tier) {
            case SILVER:
                confetti = EffectAtlas.fightpit_confetti_silver;
                break;
            case PLATINUM:
                confetti = EffectAtlas.fightpit_confetti_silver;
                break;
            case GOLD:
                confetti = EffectAtlas.fightpit_confetti_gold;
                break;
            case CHALLENGER:
                confetti = EffectAtlas.fightpit_confetti_purple;
                break;
            case COPPER:
                confetti = EffectAtlas.fightpit_confetti_copper;
                break;
            case BRONZE:
            default:
                confetti = EffectAtlas.fightpit_confetti_bronze;
        }

        ParticleEffectContainer confettiEffect = new ParticleEffectContainer(confetti);
        confettiEffect.playScaled(2f);
        Table glowTable = new Table();
        // The negative padding from widthPercent(-10f) lets the glow reach past the bottom of its
        // cell, so it sits lower than the trophy.
        glowTable.add(glow).expand().fillX().bottom().padBottom(UiIconPaths.widthPercent(-10f));
        Table confettiTable = new Table();
        confettiTable.add(confettiEffect).expand().bottom();
        Table trophyTable = new Table();
        trophyTable.add(trophyImage).size(UiIconPaths.widthPercent(40));

        // Stack draws its children in the order added, so the glow is at the back, the confetti in
        // the middle and the trophy in front.
        Stack stack = new Stack();
        stack.add(glowTable);
        stack.add(confettiTable);
        stack.add(trophyTable);

        Table displayTable = new Table();
        displayTable.add(stack);
        displayTable.row();

        // Negative top padding pulls the league text up against the trophy stack above it.
        displayTable.add(WidgetFactory.headingLabelSized(DisplayStringUtil.guildLeagueText(tier, prevTierLeaderboardPlacement), 24)).padTop(UiIconPaths.scaleDp(-8));
        displayTable.row();

        // The score line appears only with a result; without one, the league text is followed
        // directly by the reward panel.
        if (result != null) {
            displayTable.add(WidgetFactory.headingLabelColored(UiResources.PROMOTE_SCORE_FORMAT.format(DisplayStringUtil.formatInt(result.finalScore)), 18, "green")).padTop(UiIconPaths.scaleDp(10)).padBottom(UiIconPaths.scaleDp(-10));
        }

        Table rewardsTable = new Table();
        Stack rewardsTableStack = WidgetFactory.sunkenPanel(this.skin);
        if (result != null) {
            // One RewardCell per reward, all in a single row because row() is never called; an
            // empty list leaves the sunken panel holding only its padding.
            for (int i = 0; i < result.rewards.size(); i++) {
                rewardsTable.add(new RewardCell(this, result.rewards.get(i).resourceType, result.rewards.get(i).quantity)).expandX().center();
            }
        }

        rewardsTable.pad(UiIconPaths.scaleDp(5), UiIconPaths.scaleDp(10), UiIconPaths.scaleDp(5), UiIconPaths.scaleDp(10));
        rewardsTableStack.add(rewardsTable);

        TextButton okButton = WidgetFactory.pillButton(skin, UiResources.PROMOTE_OK_BUTTON);
        okButton.addListener(new PromoteCloseListener(this));
        Table okButtonTable = new Table();
        okButtonTable.add(okButton).width(UiIconPaths.scaleDp(100)).expandX().center();

        // Final layout, top to bottom: trophy display, reward panel at 60 percent width, OK
        // button.
        this.topTable.add(displayTable).expandX().padTop(UiIconPaths.scaleDp(10));
        this.topTable.row();

        this.topTable.add(rewardsTableStack).width(UiIconPaths.widthPercent(60)).pad(UiIconPaths.scaleDp(10)).expandX().center();
        this.topTable.row();

        this.topTable.add(okButtonTable).expandX().center().bottom();
    }

    @Override
    protected Image createHeaderImage(AtlasSkin skin) {
        return new Image(skin.getDrawable("base/retheme/main_header_victory"));
    }

    /**
     * Runs the claim request with the result's cohortID before the normal show, so every
     * way of showing also claims. No reward is claimed when result is null.
     */
    @Override
    public BaseModalWindow show() {
        if (this.result != null) {
            ServerRequests.claimRoyalTReward(this.result.cohortID);
        }
        SupportUtils.game.getSoundManager().playRandomVariant("arena_promote");
        return super.show();
    }

    @Override
    protected boolean playsSounds() {
        return false;
    }
}
