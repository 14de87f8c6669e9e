/*
 * Plays a chest opening and moves each bonus item into a grid. The constructor queues
 * chestResult.bonusItems, and buildUi gives each queued drop an empty grid slot, drops the chest
 * image and starts reveals in two ways: 0.25 s later through ChestRevealRunnable, and after the
 * drop through startIdleGlow and ChestTappedCallback. Each revealNext pops one drop, puts a hidden
 * row at the chest and schedules ShowNextItemRunnable to call it again, flying earlier rows to
 * their slots through flushRevealed. A chest tap or the back key calls skipToEnd to place
 * everything at once, and a hero drop found in chestResult pauses the chain until show runs.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.RewardPool;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.tutorial.TutorialTarget;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.BounceStack;
import com.prirevik.voxelgo.go_ui.widgets.ParticleEffectContainer;
import com.prirevik.voxelgo.hud.EffectAtlas;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.GdxPools;
import app.SupportUtils;

import java.util.LinkedList;

public class OpenChestScreen extends HeaderScrollScreen {
   /**
    * Side of one grid slot in pixels: a fifth of the screen width minus 10 scaled dp, computed
    * once when the class loads.
    */
   static float chestSlotSize = UiIconPaths.widthPercent(20.0F) - UiIconPaths.scaleDp(10.0F);
   Image itemImage;
   Stack glowStack;
   private Actor closeButton;
   /**
    * Last bounce timeline; bounceChest runs it to its end before starting another.
    */
   aurelienribon.tweenengine.Timeline pendingTween;
   ParticleEffectContainer tappedGlow;
   RewardSource chest;
   /**
    * Full result of the opening. revealNext and the award callback test hero drops against it, and
    * ShowNextItemRunnable reads its item count.
    */
   RewardPool chestResult;
   private EventBonusManager profile;
   private Table itemGrid;
   /**
    * Queue of drops still to reveal. revealNext or addRemainingItems pops each one from the front.
    */
   private LinkedList<RewardDrop> pendingItems;
   private boolean hasMultipleItems = false;
   /**
    * Set while a hero drop from chestResult is shown on another screen. revealNext does nothing
    * while it is set, and show clears it and resumes.
    */
   private boolean rewardPending = false;
   /**
    * Rows created by revealNext that still sit at the chest and have not yet moved into the grid.
    */
   private Array<RewardRowWidget> revealedActors = new Array<>();
   /**
    * Count of rows placed so far, which is also the grid index of the next slot: the row counted
    * as n, from 0, goes to child n.
    */
   private int revealedCount = 0;
   /**
    * Holds the pulsing glow; ChestRewardTable keeps it at the glow stack's height each frame.
    */
   Table rewardTable;

   public OpenChestScreen(RewardSource chest, RewardPool chestResult, EventBonusManager profile) {
      super("OpenChestScreen", DisplayStringUtil.rewardLabel(chest, profile));
      this.requireSounds("ui_chest_open_single");
      this.requireSounds("ui_chest_item_1");
      this.chestResult = chestResult;
      this.chest = chest;
      // Copies the bonus items, so popping them leaves chestResult unchanged.
      this.pendingItems = new LinkedList<>(chestResult.bonusItems);
      if(this.pendingItems.size() > 1) {
         this.hasMultipleItems = true;
      }

      this.profile = profile;
   }

   @Override
   public final void refreshContent() {
   }

   @Override
   protected final boolean showsHeader() {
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
   public final boolean areWindowsReady() {
      return false;
   }

   @Override
   public final boolean consumeBackKey() {
      // While drops remain, back skips the animation instead of leaving. A second back press then
      // empties nothing and falls through to the default handling.
      if(this.hasItems()) {
         this.skipToEnd();
         return true;
      } else {
         return super.consumeBackKey();
      }
   }

   @Override
   public final void buildUi() {
      super.buildUi();
      Image background = new Image(this.skin.getDrawable("base/panels/background"));
      // Dims the screen behind the chest to 75% opacity.
      background.getColor().a = 0.75F;
      background.setFillParent(true);
      this.overlayTable.addActor(background);
      this.closeButton = WidgetFactory.closeButtonTracked(this.skin, true);
      this.closeButton.setTutorialName(TutorialTarget.CLOSE_WINDOW.name());
      // Hidden until every drop is revealed or the player skips; revealNext and skipToEnd show it.
      this.closeButton.setVisible(false);
      Table closeTable = new Table();
      closeTable.add(this.closeButton).expand().top().right();
      this.mainStack.add(closeTable);
      this.itemGrid = new Table();
      // Each cell is a square slot of chestSlotSize with 5 dp spacing.
      this.itemGrid.defaults().expandX().space(UiIconPaths.scaleDp(5.0F)).size(chestSlotSize);
      // Uses as many columns as fit across the screen, at most 5. Example: a 1000 px width, with
      // 10 dp as 10 px, gives a 190 px slot and 1000 / 200 = 5 columns.
      int columns = Math.min((int)((float)Gdx.graphics.getWidth() / (chestSlotSize + UiIconPaths.scaleDp(10.0F))), 5);
      // More than ten drops always use 5 columns, even on narrow screens.
      if(this.pendingItems.size() > 10) {
         columns = 5;
      }

      // One empty Container per drop reserves the grid positions that rows later fly to.
      for(int slot = 0; slot < this.pendingItems.size(); ++slot) {
         this.itemGrid.add(new Container());
         // Ends a row after every columns-th slot. With 5 columns and 7 drops, a row ends after
         // slot 5, and the row call after the loop closes the second row.
         if(this.itemGrid.getChildren().size % columns == 0) {
            this.itemGrid.row();
         }
      }

      this.itemGrid.row();
      // Starts with the closed chest icon; ChestTappedCallback swaps in the opened one.
      this.itemImage = new Image(this.skin.getDrawable(UiIconPaths.getChestIconPath(this.chest, false)));
      this.glowStack = new Stack();
      ParticleEffectContainer dropDust = new ParticleEffectContainer(EffectAtlas.Chest_drop_dust, false);
      // Keeps the dust hidden and shows it 0.05 s into the drop.
      dropDust.hide();
      dropDust.showAfter(0.05F);
      SupportUtils.game.getSoundManager().playRandomVariant("ui_chest_open_single");
      aurelienribon.tweenengine.Timeline dropSequence = aurelienribon.tweenengine.Timeline.createSequence();
      // Jumps the chest 50 dp above its built position at once, then tweens it to 20 dp below that
      // position over 0.15 s.
      dropSequence.push(aurelienribon.tweenengine.Tween.to(this.itemImage, 5, 0.0F).target(this.itemImage.getY() + UiIconPaths.scaleDp(50.0F)));
      dropSequence.push(aurelienribon.tweenengine.Tween.to(this.itemImage, 5, 0.15F).target(this.itemImage.getY() - UiIconPaths.scaleDp(20.0F)));
      ChestGlowStartCallback glowStart = new ChestGlowStartCallback(this);
      // After a further 0.15 s, the sequence calls startIdleGlow, which opens the chest and begins
      // the reveals.
      dropSequence.push((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.call(glowStart).delay(0.15F));
      this.updater.add(dropSequence);
      Table dustTable = new Table();
      dustTable.add(dropDust).expand().bottom();
      CenteredGlowImage glowImage = new CenteredGlowImage(this, this.skin.getDrawable("common/common/glow_reward"), Scaling.fit);
      // Tweens the glow to 1.15 over 2 s and back; a repeat count of -1 keeps this going forever.
      aurelienribon.tweenengine.Tween glowPulse = (aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(glowImage, 2, 2.0F).target(1.15F).repeatYoyo(-1, 0.0F);
      this.updater.add(glowPulse);
      this.glowStack.add(dustTable);
      this.glowStack.add(this.itemImage);
      ChestRevealRunnable firstReveal = new ChestRevealRunnable(this);
      // Independently of the drop sequence, starts the first reveal and a bursting bounce 0.25 s
      // later.
      UiIconPaths.runAfterDelay(firstReveal, 0.25F);
      Stack chestStack = new Stack();
      chestStack.add(this.glowStack);
      Table chestTable = new Table();
      chestTable.add(chestStack).expand().size(UiIconPaths.widthPercent(55.0F)).padBottom(-UiIconPaths.edgePadding * 2.0F).padTop(UiIconPaths.heightPercent(18.0F)).top();
      this.rewardTable = new ChestRewardTable(this);
      glowImage.setSize(UiIconPaths.widthPercent(165.0F), UiIconPaths.heightPercent(100.0F));
      // Forces a layout now, so that getImageWidth and getImageHeight hold the fitted size used
      // for the reward table cell.
      glowImage.layout();
      this.rewardTable.add(glowImage).size(glowImage.getImageWidth(), glowImage.getImageHeight());
      Table gridTable = new Table();
      gridTable.add(this.itemGrid).expand().bottom().fillX().pad(UiIconPaths.scaleDp(10.0F)).padBottom(UiIconPaths.heightPercent(7.0F)).padTop(UiIconPaths.heightPercent(55.0F));
      Stack content = new Stack();
      content.add(chestTable);
      content.add(gridTable);
      this.itemGrid.toFront();
      this.overlayTable.addActor(this.rewardTable);
      this.rewardTable.setFillParent(true);
      // Starts 20 dp low; ChestRewardTable moves it to the glow stack's y on its first act.
      this.rewardTable.setPosition(0.0F, UiIconPaths.scaleDp(-20.0F));
      this.overlayTable.add(content).expand().fill();
      // Any touch on the chest area skips to the end.
      chestTable.setTouchable(Touchable.enabled);
      ChestTapListener tapListener = new ChestTapListener(this);
      chestTable.addListener(tapListener);
      // More than 20 drops add a bouncing arrow that scrolls the grid further down on each click.
      if(this.pendingItems.size() > 20) {
         Table arrowTable = new Table();
         BounceStack scrollArrow = new BounceStack();
         scrollArrow.add(new Image(this.skin.getDrawable("base/retheme/filter_arrow"), Scaling.fit));
         arrowTable.add(scrollArrow).size(UiIconPaths.scaleDp(35.0F)).padTop(UiIconPaths.heightPercent(90.0F)).padLeft(UiIconPaths.widthPercent(85.0F));
         this.pinnedTable.add(arrowTable);
         ChestScrollListener scrollListener = new ChestScrollListener(this);
         scrollArrow.addListener(scrollListener);
      }

   }

   @Override
   public void show() {
      super.show();
      // Clears the flag before revealing, because revealNext does nothing while it is set.
      // Returning from the hero screen thus resumes the chain.
      boolean wasPending = this.rewardPending;
      this.rewardPending = false;
      if(wasPending) {
         this.revealNext();
      }

   }

   /**
    * Writes the position of the grid child at index into the given vector and returns it. The
    * caller owns the pooled vector.
    */
   private Vector2 getItemPosition(Vector2 position, int index) {
      Actor slot = ((Actor[])this.itemGrid.getChildren().items)[index];
      position.set(slot.getX(), slot.getY());
      return position;
   }

   private RewardDrop popItem() {
      return this.pendingItems.pop();
   }

   private boolean hasItems() {
      return !this.pendingItems.isEmpty();
   }

   /**
    * Reveals one drop, or, when none remain, moves any waiting rows into the grid and shows the
    * close button. Each reveal schedules ShowNextItemRunnable, so reveals repeat every 0.28 s
    * until the queue is empty.
    */
   final void revealNext() {
      if(!this.hasItems()) {
         this.flushRevealed();
         this.closeButton.setVisible(true);
      } else if(!this.rewardPending) {
         RewardDrop drop = this.popItem();
         // A hero drop that chestResult contains pauses further reveals. Its award callback opens
         // the hero screen, and show resumes the chain.
         if(drop.wasHeroDrop && this.chestResult.contains(drop)) {
            this.rewardPending = true;
         }

         // Sends rows from earlier calls to their slots before the new row appears at the chest.
         this.flushRevealed();
         ++this.revealedCount;
         RewardRowWidget row = new RewardRowWidget(this.skin, drop);
         // Rows start horizontally centered, at the chest's stage height lowered by
         // itemDropOffset.
         Vector2 chestPosition = this.itemImage.localToStageCoordinates(new Vector2());
         chestPosition.y -= UiIconPaths.itemDropOffset;
         // Stores the slot index this row will fly to; the first revealed row gets 0.
         row.setUserObject(this.revealedCount - 1);
         this.revealedActors.add(row);
         row.setSize(row.getPrefWidth(), row.getPrefHeight());
         row.setPosition((float)(Gdx.graphics.getWidth() / 2) - row.getWidth() / 2.0F, chestPosition.y);
         row.setOrigin(row.getWidth() / 2.0F, row.getHeight() / 2.0F);
         row.setTransform(true);
         // Starts invisible at zero scale; flushRevealed later makes it opaque and tweens it as it
         // moves.
         row.setScale(0.0F);
         this.itemGrid.addActor(row);
         row.getColor().a = 0.0F;
         // Checks for a hero drop 0.5 s after the row appears.
         aurelienribon.tweenengine.Tween awardCall = (aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.call(new ChestItemAwardCallback(this, drop)).delay(0.5F);
         this.updater.add(awardCall);
         ShowNextItemRunnable showNext = new ShowNextItemRunnable(this);
         UiIconPaths.runAfterDelay(showNext, 0.28F);
         // After the last drop, the tapped effect is hidden.
         if(!this.hasItems() && this.tappedGlow != null) {
            this.tappedGlow.hide();
         }

      }
   }

   /**
    * Pops every remaining drop and puts its row straight onto its slot with no animation. Rows
    * take slots from revealedCount on, so after 3 animated reveals the next row goes to grid child
    * 3.
    */
   private void addRemainingItems() {
      while(this.hasItems()) {
         RewardDrop drop = this.popItem();
         RewardRowWidget row = new RewardRowWidget(this.skin, drop);
         row.refresh();
         this.itemGrid.addActor(row);
         row.setSize(row.getPrefWidth(), row.getPrefHeight());
         row.setPosition((float)(Gdx.graphics.getWidth() / 2) - chestSlotSize / 2.0F, 0.0F);
         row.setOrigin(row.getWidth() / 2.0F, row.getHeight() / 2.0F);
         // Reads the slot at revealedCount before incrementing it, matching the index revealNext
         // stores in user objects.
         Actor slot = (Actor)this.itemGrid.getChildren().get(this.revealedCount);
         row.setPosition(slot.getX(), slot.getY());
         ++this.revealedCount;
      }
   }

   /**
    * Animates each waiting row into the grid, then empties the list, so each row is moved once.
    * Each row is refreshed first, made opaque after 0.2 s, and tweened to 1.0 and to its slot
    * position together over 0.5 s.
    */
   private void flushRevealed() {
      for(Actor actor : this.revealedActors) {
         // Stops any tweens still running on the row, so they cannot compete with the move.
         this.updater.killTarget(actor);
         ItemActivateCallback activateCallback = new ItemActivateCallback(this, actor);
         // The stored index is reduced modulo the grid's child count, which includes both the
         // slots and the rows already added.
         Vector2 target = this.getItemPosition(GdxPools.obtainVector2(), ((Integer)actor.getUserObject()).intValue() % this.itemGrid.getChildren().size);
         aurelienribon.tweenengine.Timeline moveSequence = aurelienribon.tweenengine.Timeline.createSequence();
         moveSequence.push(aurelienribon.tweenengine.Tween.call(activateCallback));
         moveSequence.beginParallel();
         moveSequence.push((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.call(new ChestItemFadeInCallback(this, actor)).delay(0.2F));
         moveSequence.push(aurelienribon.tweenengine.Tween.to(actor, 2, 0.5F).target(1.0F));
         moveSequence.push(aurelienribon.tweenengine.Tween.to(actor, 8, 0.5F).target(target.x, target.y));
         moveSequence.end();
         this.updater.add(moveSequence);
         SupportUtils.game.getSoundManager().playRandomVariant("ui_chest_item_1");
         // The target coordinates were passed into the tween as floats, so the pooled vector can
         // go back at once.
         GdxPools.freeVector2(target);
      }

      this.revealedActors.clear();
   }

   /**
    * Shows the close button and, if drops remain, flushes waiting rows and places all the rest
    * instantly. A chest tap or the back key calls it.
    */
   final void skipToEnd() {
      this.closeButton.setVisible(true);
      if(this.hasItems()) {
         this.flushRevealed();
         this.addRemainingItems();
      }

   }

   /**
    * Adds the looping idle glow, then runs ChestTappedCallback with no delay to open the chest.
    */
   void startIdleGlow() {
      ParticleEffectContainer idleGlow = new ParticleEffectContainer(EffectAtlas.Chest_idle_glow, true);
      this.glowStack.add(idleGlow);
      aurelienribon.tweenengine.Timeline tappedSequence = (aurelienribon.tweenengine.Timeline)aurelienribon.tweenengine.Timeline.createSequence().push(aurelienribon.tweenengine.Tween.call(new ChestTappedCallback(this))).delay(0.0F);
      this.updater.add(tappedSequence);
   }

   // Cancels the previous bounce and bounces the chest again, with the tapped effect when burst is set.
   void bounceChest(boolean burst) {
      aurelienribon.tweenengine.Timeline previous = this.pendingTween;
      if(previous != null) {
         // Runs the previous bounce to its end so two bounces never stack on the image.
         previous.update(previous.getFullDuration());
      }

      ParticleEffectContainer tappedItem = new ParticleEffectContainer(EffectAtlas.Chest_tapped_item, false);
      if(burst) {
         this.glowStack.add(tappedItem);
      }

      aurelienribon.tweenengine.Timeline bounceSequence = aurelienribon.tweenengine.Timeline.createSequence().beginParallel()
            .push(((aurelienribon.tweenengine.Tween)aurelienribon.tweenengine.Tween.to(this.itemImage, 5, 0.1F).repeatYoyo(1, 0.0F)).targetRelative(UiIconPaths.scaleDp(burst ? 20.0F : 0.0F)))
            .end();
      this.updater.add(bounceSequence);
      this.pendingTween = bounceSequence;
   }

   /**
    * Opened variant of the chest icon, used once the chest is tapped open.
    */
   String getOpenedChestIconPath() {
      return UiIconPaths.getChestIconPath(this.chest, true);
   }

}
