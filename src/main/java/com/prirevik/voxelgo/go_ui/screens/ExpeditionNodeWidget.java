/*
 * One map node drawn as a Stack of layered images: the node art with a pulsing glow, a chest, a
 * lock, drop-bonus badges and a checkmark. updateState applies the visible state and records the
 * node data that the InfoAnchor methods use to build a fight card when the node is tapped. A tap
 * on a claimable chest gets no card and is handled through the callback by
 * ExpeditionNodeClickListener. playReveal animates a newly earned chest or checkmark with a
 * drop-in tween, a particle effect and a sound.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.InfoAnchor;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class ExpeditionNodeWidget extends BounceStack implements InfoAnchor {
    ExpeditionNode node;
    /**
     * Set through setCallback; while it is null, tapping the chest does nothing.
     */
    ExpeditionCallback callback;
    private ExpeditionMapScreen screen;
    /**
     * Holds the negation of updateState's lock argument and is handed to ExpeditionFightCard.
     */
    private boolean locked = false;
    private AtlasSkin skin;
    private Image nodeImage;
    private Image glowImage;
    Image chestImage;
    private Image lockImage;
    Image checkImage;
    private Image goldImage;
    private Image tokenImage;
    private Image doubleDropImage;
    private ParticleEffectContainer chestGlow;
    private ParticleEffectContainer checkmark;
    private Table chestTable;
    private Table rewardTable;
    private Table checkTable;

    public ExpeditionNodeWidget(ExpeditionMapScreen screen, AtlasSkin skin) {
        this.screen = screen;
        this.skin = skin;
        // Starts with the chapter-1 node and glow art; setNodeDrawable and setGlowDrawable replace
        // them.
        this.nodeImage = new Image(skin.getDrawable("external_expedition/external_expedition/expedition_ch1_node" + 1));
        this.glowImage = new Image(skin.getDrawable("external_expedition/external_expedition/ch1Node1" + "_glow"));
        this.chestImage = new Image(skin.getDrawable("external_expedition/external_expedition/chest_expedition"));
        this.lockImage = new Image(skin.getDrawable("common/common/icon_lock"));
        this.checkImage = new Image(skin.getDrawable("common/common/icon_checkmark"));
        this.goldImage = new Image(skin.getDrawable("common/common/icon_gold"));
        this.tokenImage = new Image(skin.getDrawable("base/expedition/token_expedition"));
        this.doubleDropImage = new Image(skin.getDrawable("common/common/icon_double_drop"));
        // The badges stay hidden until updateState finds a drop multiplier above 1.
        this.goldImage.setVisible(false);
        this.tokenImage.setVisible(false);
        this.doubleDropImage.setVisible(false);
        this.chestGlow = new ParticleEffectContainer(EffectAtlas.expedition_chestglow, true);
        // Each effect is started at its scale and hidden at once, to be shown later by updateState
        // or playReveal.
        this.chestGlow.playScaled(1.5F);
        this.chestGlow.hide();
        this.checkmark = new ParticleEffectContainer(EffectAtlas.expedition_checkmark, false);
        this.checkmark.playScaled(1.25F);
        this.checkmark.hide();
        this.glowImage.setScale(1.02F);
        // Tween type 2 on the glow image toward 1.0 over one second, repeating yoyo-style forever
        // (repeat count -1) after its scale was set to 1.02; it runs on the screen's updater.
        aurelienribon.tweenengine.Tween glowTween = (aurelienribon.tweenengine.Tween) aurelienribon.tweenengine.Tween.to(this.glowImage, 2, 1.0F).target(1.0F).repeatYoyo(-1, 0.0F);
        screen.updater.add(glowTween);
        this.chestTable = new Table();
        this.chestTable.addActor(this.chestGlow);
        this.chestTable.add(this.chestImage).fill().size(UiIconPaths.scaleDp(45F));
        Stack dropRewards = new Stack();
        dropRewards.add(this.chestGlow);
        dropRewards.add(this.chestTable);
        Table lockCell = new Table();
        lockCell.add(this.lockImage).size(UiIconPaths.scaleDp(30F)).bottom().right().expand().padBottom(UiIconPaths.scaleDp(10F)).padRight(UiIconPaths.scaleDp(5F));
        Table dropRewardList = new Table();
        dropRewardList.add(this.goldImage).size(UiIconPaths.scaleDp(30F)).padBottom(UiIconPaths.scaleDp(-5F));
        dropRewardList.row();
        dropRewardList.add(this.tokenImage).size(UiIconPaths.scaleDp(30F)).padTop(UiIconPaths.scaleDp(-5F));
        this.rewardTable = new Table();
        this.rewardTable.add(dropRewardList).right().padRight(UiIconPaths.scaleDp(-13F));
        this.rewardTable.add(this.doubleDropImage).size(UiIconPaths.scaleDp(30F)).center().right().padBottom(UiIconPaths.scaleDp(3F));
        this.goldImage.toFront();
        Table rewardCell = new Table();
        rewardCell.add(this.rewardTable).expand().bottom().right().padRight(UiIconPaths.scaleDp(-20F)).padBottom(UiIconPaths.scaleDp(-15F));
        this.checkTable = new Table();
        this.checkTable.add(this.checkImage).size(UiIconPaths.scaleDp(40F));
        this.checkTable.addActor(this.checkmark);
        // Stack layers children in the order added, so the glow sits behind the node art and the
        // checkmark table is on top.
        this.add(this.glowImage);
        this.add(this.nodeImage);
        this.add(dropRewards);
        this.add(lockCell);
        this.add(rewardCell);
        this.add(this.checkTable);
        // Every indicator starts hidden and no node is bound until updateState is called with real
        // data.
        this.updateState(false, false, false, false, false, (ExpeditionNode)null);
        this.addListener(new ExpeditionNodeClickListener(this, screen));
        this.setTouchable(Touchable.enabled);
    }

    public final void setNodeDrawable(Drawable drawable) {
        this.nodeImage.setDrawable(drawable);
    }

    public final void setGlowDrawable(Drawable drawable) {
        this.glowImage.setDrawable(drawable);
    }

    public final void setCallback(ExpeditionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void layout() {
        super.layout();
        // Centered origins make scaling of the glow and chest pivot around their middle.
        this.glowImage.setOrigin(this.glowImage.getWidth() / 2.0F, this.glowImage.getHeight() / 2.0F);
        this.chestImage.setOrigin(this.chestImage.getWidth() / 2.0F, this.chestImage.getHeight() / 2.0F);
        this.checkmark.setPosition(this.getWidth() / 2.0F, this.getHeight() * 0.35F);
        this.chestGlow.setPosition(0.0F, 0.0F);
    }

    /**
     * bright shows the glow and enables badges, and chestOpened picks the open chest art. Example:
     * bright with a gold multiplier of 2 and a token multiplier of 1 shows the gold and
     * double-drop badges but not the token badge.
     */
    public final void updateState(boolean bright, boolean chestVisible, boolean lock, boolean check, boolean chestOpened, ExpeditionNode node) {
        this.chestImage.setDrawable(this.skin.getDrawable(chestOpened ? "external_expedition/external_expedition/chest_expedition_open" : "external_expedition/external_expedition/chest_expedition"));
        this.glowImage.setVisible(bright);
        if(!bright) {
            this.doubleDropImage.setVisible(false);
            this.goldImage.setVisible(false);
            this.tokenImage.setVisible(false);
        } else {
            if(this.screen.expeditionStats.getDungeonDropCount(BattleMode.EXPEDITION, ResourceType.GOLD) > 1.0F) {
                this.goldImage.setVisible(bright);
            }

            if(this.screen.expeditionStats.getDungeonDropCount(BattleMode.EXPEDITION, ResourceType.EXPEDITION_TOKENS) > 1.0F) {
                this.tokenImage.setVisible(bright);
            }

            if(this.tokenImage.isVisible() || this.goldImage.isVisible()) {
                this.doubleDropImage.setVisible(true);
            }
        }

        this.chestImage.setVisible(chestVisible);
        // The chest glows only for a completed node whose chest is shown but unopened; the effect
        // is restarted in both branches so its next showing begins from the start.
        if(node != null && node.completed && chestVisible && !chestOpened) {
            this.chestGlow.restartEffect();
            this.chestGlow.show();
        } else {
            this.chestGlow.restartEffect();
            this.chestGlow.hide();
        }

        this.lockImage.setVisible(lock);
        this.checkImage.setVisible(check);
        // With a chest shown, the checkmark follows chestOpened and check is overridden.
        if(chestVisible) {
            this.checkImage.setVisible(chestOpened);
        }

        this.node = node;
        this.locked = !lock;
        this.setTouchable(Touchable.enabled);
    }

    /**
     * Sets the actor's alpha to 0 at once, then after 0.35 s runs a sequence. Tween type 8 goes to
     * targets 0 and saved y plus 60 dp, and type 3 goes to 1.0, both in zero time. Type 8 then
     * returns to the saved y over 0.15 s.
     */
    private static void animateReveal(Actor actor) {
        aurelienribon.tweenengine.Timeline sequence = aurelienribon.tweenengine.Timeline.createSequence();
        float cdt = actor.getY();
        actor.getColor().a = 0.0F;
        sequence.push(aurelienribon.tweenengine.Tween.to(actor, 8, 0.0F).target(0.0F, UiIconPaths.scaleDp(60F) + cdt));
        sequence.push(aurelienribon.tweenengine.Tween.to(actor, 3, 0.0F).target(1.0F));
        sequence.push(aurelienribon.tweenengine.Tween.to(actor, 8, 0.15F).target(0.0F, cdt));
        sequence.delay(0.35F);
        SupportUtils.game.getTweenManager().add(sequence);
    }

    public final void playReveal() {
        // A chest reveal lands 0.5 s after the call (0.35 s delay plus 0.15 s tween), the
        // checkmark effect starts at 0.55 s and the chest glow at 0.75 s; a plain checkmark reveal
        // starts its effect at 0.17 s.
        if(this.chestImage.isVisible()) {
            animateReveal(this.chestTable);
            this.checkmark.showAfter(0.55F);
            this.chestGlow.showAfter(0.75F);
            SupportUtils.game.getSoundManager().playRandomVariant("raid_result");
        } else {
            animateReveal(this.checkTable);
            this.checkmark.showAfter(0.17F);
            SupportUtils.game.getSoundManager().playRandomVariant("raid_result");
        }

    }

    /**
     * A touch on any of the node's images hits the node itself, so the screen's touch listener
     * finds it as the info anchor (its target) and opens the fight card.
     */
    @Override
    public final Actor hit(float x, float y, boolean touchable) {
        return super.hit(x, y, touchable) == null ? null : this;
    }

    @Override
    public final InfoWidget createInfoWidget() {
        // Returns null for a claimable chest (chest shown, checkmark hidden, node completed); in
        // every other state it builds the fight card from this node and locked.
        return this.chestImage.isVisible() && !this.checkImage.isVisible() && this.node.completed ? null : new ExpeditionFightCard(this.screen, this.skin, this.node, this.locked);
    }

    @Override
    public final Vector2 getAnchorPosition() {
        // The card anchors at the node's horizontal center, a quarter of its height up, in stage
        // coordinates.
        return this.localToStageCoordinates(new Vector2(this.getWidth() / 2.0F, this.getHeight() * 0.25F));
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final boolean isFloating() {
        return true;
    }

}
