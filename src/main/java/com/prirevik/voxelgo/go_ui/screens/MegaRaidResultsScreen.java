/*
 * Runs the post-raid reward reveal. A chest drops in and opens, then releases reward drops and
 * shard drops one at a time into a grid of slots, with rewards before shards. Two queues copied
 * from the input lists feed revealNext. Each new card waits at the chest in pendingCards until the
 * next reveal or revealAll flies it to the slot given by its stored index. Reveals chain through
 * RevealRunnable tasks that revealDrop schedules, so each reveal queues the next until both queues
 * are empty and the close button appears. Touching the chest or pressing back places every
 * remaining card at once.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class MegaRaidResultsScreen extends HeaderScrollScreen {

   /**
    * Its size also decides whether reveal bounces hop (see RevealRunnable).
    */
   List<RewardDrop> rewards;
   /**
    * Reveal queues are popped from the front, and rewards are emptied before any shard is taken.
    */
   private LinkedList<RewardDrop> remainingRewards;
   private List<RewardDrop> shards;
   private LinkedList<RewardDrop> remainingShards;
   Image chestImage;
   /**
    * Its first children are one empty Container per drop, which serve as slot markers. Cards are
    * added after them as free-positioned actors, so slot i stays child i.
    */
   private Table slotTable;
   Stack chestStack;
   ParticleEffectContainer tappedEffect;
   private EventBonusManager profile;
   /**
    * Hidden until revealAll runs or revealNext finds nothing left.
    */
   Actor closeButton;
   /**
    * Last bounce started, kept so the next bounce can finish it first.
    */
   aurelienribon.tweenengine.Timeline chestBounce;
   Table rewardLayer;
   /**
    * One fifth of the screen width less 10dp, so five slots fit a row with spacing. For example,
    * 1000 px wide with 10dp = 10 px gives 190.
    */
   static float slotSize = UiIconPaths.widthPercent(20.0F) - UiIconPaths.scaleDp(10.0F);
   /**
    * Cards shown at the chest but not yet sent to their slots.
    */
   private Array<RewardItemCard> pendingCards = new Array();
   /**
    * Number of drops turned into cards so far, which is also the slot index for the next card.
    */
   private int revealedCount = 0;

   /**
    * The queues are copies, so popping them leaves the caller's lists unchanged.
    */
   public MegaRaidResultsScreen(List<RewardDrop> rewards, List<RewardDrop> shards, EventBonusManager profile) {
      super("MegaRaidResultsScreen", UiResources.MEGA_RAID_RESULTS_TITLE);
      this.rewards = rewards;
      this.remainingRewards = new LinkedList(rewards);
      this.shards = shards;
      this.remainingShards = new LinkedList(shards);
      this.profile = profile;
   }

   @Override
   public final boolean showsHeader() {
      return false;
   }

   @Override
   protected final boolean hasSideWidget() {
      return false;
   }

   @Override
   protected final Table createSideWidget() {
      Actor closeActor = WidgetFactory.closeButtonTracked(this.skin, true);
      Table sideTable = new Table();
      sideTable.add(closeActor).expand().top().right();
      return sideTable;
   }

   @Override
   public final boolean consumeBackKey() {
      // While drops remain, back skips the animation and keeps the screen open instead of closing.
      if(this.hasPending()) {
         this.revealAll();
         return true;
      } else {
         return super.consumeBackKey();
      }
   }

   @Override
   public final void buildUi() {
      super.buildUi();
      Image background = new Image(this.skin.getDrawable("base/panels/background"));
      background.getColor().a = 0.75F;
      background.setFillParent(true);
      this.overlayTable.addActor(background);
      this.closeButton = WidgetFactory.closeButtonTracked(this.skin, true);
      this.closeButton.setTutorialName(TutorialTarget.CLOSE_WINDOW.name());
      this.closeButton.setVisible(false);
      Table closeTable = new Table();
      closeTable.add(this.closeButton).expand().top().right();
      this.mainStack.add(closeTable);
      this.slotTable = new Table();
      this.slotTable.defaults().expandX().space(UiIconPaths.scaleDp(5.0F)).size(slotSize);
      Gdx.graphics.getWidth();
      UiIconPaths.scaleDp(10.0F);

      // one empty slot per reward, five slots to a row
      for(int slot = 0; slot < this.remainingRewards.size() + this.remainingShards.size(); ++slot) {
         this.slotTable.add(new Container());
         // The check runs after each add, so a row break follows the 5th, 10th and later slots.
         // For example, 7 drops give a row of 5 and a row of 2.
         if(this.slotTable.getChildren().size % 5 == 0) {
            this.slotTable.row();
         }
      }

      this.slotTable.row();
      // Closed chest; ChestTapCallback later swaps in the open drawable.
      Drawable closedChest = this.skin.getDrawable(UiIconPaths.getChestIconPath(RewardSource.DEFAULT, false));
      this.chestImage = new Image(closedChest);
      this.chestStack = new Stack();
      ParticleEffectContainer dustEffect = new ParticleEffectContainer(EffectAtlas.Chest_drop_dust, false);
      dustEffect.hide();
      dustEffect.showAfter(0.05F);
      SupportUtils.game.getSoundManager().playRandomVariant("ui_chest_open_single");
      // Drop sequence: jump at once to a target 50dp above the chest's y, move over 0.15 s to 20dp
      // below it, then after another 0.15 s call ChestOpenCallback.
      aurelienribon.tweenengine.Timeline dropTimeline = aurelienribon.tweenengine.Timeline.createSequence().push(aurelienribon.tweenengine.Tween.to(this.chestImage, 5, 0.0F).target(this.chestImage.getY() + UiIconPaths.scaleDp(50.0F)))
         .push(aurelienribon.tweenengine.Tween.to(this.chestImage, 5, 0.15F).target(this.chestImage.getY() - UiIconPaths.scaleDp(20.0F)))
         .push((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.call(new ChestOpenCallback(this)).delay(0.15F));
      this.updater.add(dropTimeline);
      Table dustTable = new Table();
      dustTable.add(dustEffect).expand().bottom();
      Image glowImage = new RewardGlowImage(this, this.skin.getDrawable("common/common/glow_reward"), Scaling.fit);
      // Repeats forever (-1), running 2 s toward 1.15 and 2 s back.
      aurelienribon.tweenengine.Tween glowPulse = (aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(glowImage, 2, 2.0F).target(1.15F).repeatYoyo(-1, 0.0F);
      this.updater.add(glowPulse);
      this.chestStack.add(dustTable);
      this.chestStack.add(this.chestImage);
      // Separate from the drop timeline's chain: a reveal and a hopping bounce run 0.25 s after
      // build.
      UiIconPaths.runAfterDelay(new RevealTapRunnable(this), 0.25F);
      Stack chestHolder = new Stack();
      chestHolder.add(this.chestStack);
      Table chestTable = new Table();
      chestTable.add(chestHolder).expand().size(UiIconPaths.widthPercent(55.0F))
         .padBottom(-UiIconPaths.edgePadding * 2.0F)
         .padTop(UiIconPaths.heightPercent(18.0F))
         .top();
      this.rewardLayer = new RewardLayerTable(this);
      // The glow is sized to 165% of width by full height and laid out now, so getImageWidth and
      // getImageHeight give the fitted size used for its cell.
      glowImage.setSize(UiIconPaths.widthPercent(165.0F), UiIconPaths.heightPercent(100.0F));
      glowImage.layout();
      this.rewardLayer.add(glowImage).size(glowImage.getImageWidth(), glowImage.getImageHeight());
      Table slotHolder = new Table();
      // The 55% height top pad pushes the slot grid below the chest.
      slotHolder.add(this.slotTable)
         .expand()
         .bottom()
         .fillX()
         .pad(UiIconPaths.scaleDp(10.0F))
         .padBottom(UiIconPaths.heightPercent(7.0F))
         .padTop(UiIconPaths.heightPercent(55.0F));
      Table headerTable = new Table();
      headerTable.add(WidgetFactory.titleLabelSized(UiResources.MEGA_RAID_REWARDS_HEADER, 36)).expand().top().padTop(UiIconPaths.scaleDp(20.0F));
      Stack content = new Stack();
      content.add(headerTable);
      content.add(chestTable);
      content.add(slotHolder);
      this.slotTable.toFront();
      this.overlayTable.addActor(this.rewardLayer);
      this.rewardLayer.setFillParent(true);
      // RewardLayerTable.act replaces this y every frame with the chest stack's y.
      this.rewardLayer.setPosition(0.0F, UiIconPaths.scaleDp(-20.0F));
      this.overlayTable.add(content).expand().fill();
      // The table must be touchable for ChestTouchListener to get touches anywhere on the chest
      // area.
      chestTable.setTouchable(Touchable.enabled);
      chestTable.addListener(new ChestTouchListener(this));
      // More than 20 drops means more than four full rows of five.
      if(this.rewards.size() + this.shards.size() > 20) {
         Table arrowTable = new Table();
         BounceStack arrowButton = new BounceStack();
         arrowButton.add(new Image(this.skin.getDrawable("base/retheme/filter_arrow"), Scaling.fit));
         arrowTable.add(arrowButton).size(UiIconPaths.scaleDp(35.0F)).padTop(UiIconPaths.heightPercent(90.0F)).padLeft(UiIconPaths.widthPercent(85.0F));
         this.pinnedTable.add(arrowTable);
         arrowButton.addListener(new FilterArrowListener(this));
      }

   }

   @Override
   public final void refresh() {}

   final RewardDrop nextReward() {
      // Returns null once the queue is empty; nextShard behaves the same for shards.
      return this.remainingRewards.isEmpty()?null:this.remainingRewards.pop();
   }

   final RewardDrop nextShard() {
      return this.remainingShards.isEmpty()?null:this.remainingShards.pop();
   }

   final boolean hasPending() {
      return !this.remainingRewards.isEmpty() || !this.remainingShards.isEmpty();
   }

   /**
    * Writes the slot Container's position, in slotTable coordinates, into the caller's vector and
    * returns it, so slotTable must already be laid out.
    */
   private Vector2 slotPosition(Vector2 position, int index) {
      Actor slot = this.slotTable.getChildren().items[index];
      position.set(slot.getX(), slot.getY());
      return position;
   }

   /**
    * For each waiting card, this stops its running tweens and looks up its slot. It then runs a
    * timeline that first rebuilds the card, and after that, in parallel, sets it opaque after 0.2
    * s and tweens it over 0.5 s toward 1.0 and toward the slot position. One sound plays per card,
    * and the list is emptied at the end.
    */
   final void flushPendingCards() {
      Iterator cards = this.pendingCards.iterator();

      while(cards.hasNext()) {
         Actor card = (Actor)cards.next();
         this.updater.killTarget(card);
         // Slots are the first children and indices stay below the slot count, so the modulo
         // leaves the index unchanged. For example, card 3 goes to slot 3.
         Vector2 target = this.slotPosition(GdxPools.obtainVector2(), ((Integer)card.getUserObject()).intValue() % this.slotTable.getChildren().size);
         aurelienribon.tweenengine.Timeline flyTimeline = aurelienribon.tweenengine.Timeline.createSequence().push(aurelienribon.tweenengine.Tween.call(new ItemFlipCallback(this, card))).beginParallel()
            .push((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.call(new ItemFadeInCallback(this, card)).delay(0.2F))
            .push(aurelienribon.tweenengine.Tween.to(card, 2, 0.5F).target(1.0F))
            .push(aurelienribon.tweenengine.Tween.to(card, 8, 0.5F).target(target.x, target.y))
            .end();
         this.updater.add(flyTimeline);
         SupportUtils.game.getSoundManager().playRandomVariant("ui_chest_item_1");
         // The coordinates were handed to the tween as floats, so the pooled vector can go back
         // now.
         GdxPools.freeVector2(target);
      }

      this.pendingCards.clear();
   }

   private void revealDrop(RewardDrop drop, boolean isShard) {
      // The previous card is sent to its slot before the new one takes its place at the chest.
      this.flushPendingCards();
      ++this.revealedCount;
      RewardItemCard card = new RewardItemCard(this.skin, drop, isShard);
      Vector2 chestPosition = new Vector2();
      // Chest origin in stage coordinates, lowered by itemDropOffset, gives the card's starting y.
      chestPosition = this.chestImage.localToStageCoordinates(chestPosition);
      chestPosition.y -= UiIconPaths.itemDropOffset;
      // Zero-based slot index, so the first reveal gets slot 0.
      card.setUserObject(Integer.valueOf(this.revealedCount - 1));
      this.pendingCards.add(card);
      card.setSize(card.getPrefWidth(), card.getPrefHeight());
      card.setPosition((float)(Gdx.graphics.getWidth() / 2) - card.getWidth() / 2.0F, chestPosition.y);
      card.setOrigin(card.getWidth() / 2.0F, card.getHeight() / 2.0F);
      // Scale and origin only affect drawing when transform is on.
      card.setTransform(true);
      // The card starts invisible (scale 0, alpha 0) until its flight timeline brings it in.
      card.setScale(0.0F);
      this.slotTable.addActor(card);
      card.getColor().a = 0.0F;
      // Schedules the next reveal, which keeps the chain going while drops remain.
      UiIconPaths.runAfterDelay(new RevealRunnable(this), 0.28F);
   }

   final void revealAll() {
      // Shown even when nothing is pending, so touching the chest after the end also reveals it.
      this.closeButton.setVisible(true);
      if(this.hasPending()) {
         // Flushing first sends cards already at the chest to their slots before the rest are
         // placed directly.
         this.flushPendingCards();
         this.placeRemaining();
      }

   }

   // puts every reward not yet revealed straight into its slot
   private void placeRemaining() {
      // Rewards before shards, as in revealNext, so slot order is the same on either path.
      while(this.hasPending()) {
         RewardDrop reward = this.nextReward();
         RewardItemCard card;
         if(reward != null) {
            card = new RewardItemCard(this.skin, reward, false);
         } else {
            RewardDrop shard = this.nextShard();
            card = new RewardItemCard(this.skin, shard, true);
         }
         // Rebuilt before sizing so the preferred size is the compact slot layout.
         card.rebuild();
         this.slotTable.addActor(card);
         card.setSize(card.getPrefWidth(), card.getPrefHeight());
         card.setPosition((float)(Gdx.graphics.getWidth() / 2) - slotSize / 2.0F, 0.0F);
         card.setOrigin(card.getWidth() / 2.0F, card.getHeight() / 2.0F);
         // The slot at revealedCount is unaffected by cards added earlier, since those come after
         // all slots among the children.
         Actor slot = this.slotTable.getChildren().get(this.revealedCount);
         card.setPosition(slot.getX(), slot.getY());
         ++this.revealedCount;
      }
   }

   @Override
   public final boolean areWindowsReady() {
      return false;
   }

   @Override
   public final void show() {
      super.show();
   }

   void startIdleGlow() {
      // Looping idle glow on the chest, followed by ChestTapCallback queued with no delay.
      ParticleEffectContainer idleGlow = new ParticleEffectContainer(EffectAtlas.Chest_idle_glow, true);
      this.chestStack.add(idleGlow);
      aurelienribon.tweenengine.Timeline tapTimeline = (aurelienribon.tweenengine.Timeline)aurelienribon.tweenengine.Timeline.createSequence().push(aurelienribon.tweenengine.Tween.call(new ChestTapCallback(this))).delay(0.0F);
      this.updater.add(tapTimeline);
   }

   void revealNext() {
      // With nothing left, the last waiting card flies and the close button appears. A chain ends
      // here, because its final RevealRunnable finds both queues empty.
      if(!this.hasPending()) {
         this.flushPendingCards();
         this.closeButton.setVisible(true);
         return;
      }
      RewardDrop reward = this.nextReward();
      if(reward != null) {
         this.revealDrop(reward, false);
      } else {
         RewardDrop shard = this.nextShard();
         if(shard != null) {
            this.revealDrop(shard, true);
         }
      }
      // After the last drop is taken, the tapped effect from ChestTapCallback is hidden; nothing
      // happens if it was never created.
      if(!this.hasPending()) {
         ParticleEffectContainer effect = this.tappedEffect;
         if(effect != null) {
            effect.hide();
         }
      }
   }

   /**
    * Runs any running bounce to its end before starting a new one, so bounces never stack. The
    * 20dp hop happens only when withEffect is true.
    */
   void bounceChest(boolean withEffect) {
      aurelienribon.tweenengine.Timeline previous = this.chestBounce;
      if(previous != null) {
         // Advancing the old timeline by its full duration snaps it to its end state.
         previous.update(previous.getFullDuration());
      }
      // Built on every call but only added when withEffect is true.
      ParticleEffectContainer tapEffect = new ParticleEffectContainer(EffectAtlas.Chest_tapped_item, false);
      if(withEffect) {
         this.chestStack.add(tapEffect);
      }
      aurelienribon.tweenengine.Timeline bounce = aurelienribon.tweenengine.Timeline.createSequence().beginParallel()
         .push(((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(this.chestImage, 5, 0.1F).repeatYoyo(1, 0.0F)).targetRelative(UiIconPaths.scaleDp(withEffect?20.0F:0.0F)))
         .end();
      this.updater.add(bounce);
      this.chestBounce = bounce;
   }

   /**
    * Open chest drawable used by ChestTapCallback.
    */
   String openChestIconPath() {
      return UiIconPaths.getChestIconPath(RewardSource.DEFAULT, true);
   }
}
