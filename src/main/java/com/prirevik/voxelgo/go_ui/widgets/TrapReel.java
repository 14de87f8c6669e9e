package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.CombatEffectType;

/**
 * A slot-machine style reel. The layers are stacked back to front: white base, a hidden blue
 * highlight, the scrolling reel, then the frame on top.
 */
public final class TrapReel extends Stack {
    ScrollingImage reel;
    private aurelienribon.tweenengine.Tween pendingAnimation;
    private Image highlightImage;
    private Image baseImage;
    private int trapType;
    AtlasSkin context;

    public TrapReel(AtlasSkin context) {
        this(context, 0);
    }

    public TrapReel(AtlasSkin context, int trapType) {
        this.context = context;
        this.trapType = trapType;
        // Picks the reel strip that matches trapType; any type other than 1 to 3 falls back to the
        // plain trap strip.
        reel = new ScrollingImage(context.getDrawable(this.getReelDrawableName()), Scaling.fillX);
        highlightImage = WidgetFactory.whiteSquare(context, Colors.get("bright_blue"));
        baseImage = WidgetFactory.whiteSquare(context, Colors.get("white"));
        highlightImage.setVisible(false);
        add(baseImage);
        add(highlightImage);
        add(reel);
        add(new Image(context.getDrawable("external_dungeon/external_dungeon/slot_reel_frame")));
    }

    /**
     * Starts the spin. It scrolls one image height, then loops forever, resetting to the blurred
     * strip before each full spin. A separate endless callback plays the loop sound.
     */
    public void startTrigger() {
        aurelienribon.tweenengine.TweenManager timer = SupportUtils.game.getTweenManager();
        timer.add(aurelienribon.tweenengine.Tween.to(this.reel, 1, 0.5f)
        		.ease(aurelienribon.tweenengine.TweenEquations.easeInQuart)
        		.target((float)this.reel.getImageHeight()));
        aurelienribon.tweenengine.Tween trapReset = aurelienribon.tweenengine.Tween.call(new TrapReelResetListener(this));
        aurelienribon.tweenengine.Tween fullSpin = aurelienribon.tweenengine.Tween.to(this.reel, 1, 0.4f)
                .target((float)this.reel.getImageHeight())
                .ease(aurelienribon.tweenengine.TweenEquations.easeNone);
        SupportUtils.game.getSoundManager().playRandomVariant("dungeon_trap_start");
        // Kept in a field so stop() can end the looping sound callback.
        this.pendingAnimation = aurelienribon.tweenengine.Tween.call(new TrapReelLoopListener(this))
        		.delay(0.0f)
                .repeat(-1, 1.0f);
        timer.add(this.pendingAnimation);
        aurelienribon.tweenengine.Timeline loop = aurelienribon.tweenengine.Timeline.createSequence()
                .push(trapReset)
                .push(fullSpin)
                .repeat(-1, 0.0f);
        timer.add(loop.delay(0.5f));
    }

    /**
     * Lands the reel on finalTrap. It is taken modulo 7, so it must not be negative, or the array
     * index would fail.
     */
    public void stop(int finalTrap) {
        aurelienribon.tweenengine.TweenManager timer = SupportUtils.game.getTweenManager();
        if (this.pendingAnimation != null) {
        	pendingAnimation.kill();
        }
        SupportUtils.game.getSoundManager().playRandomVariant("dungeon_trap_end");
        float imageHeight = this.reel.getImageHeight();
        // Scroll offsets for the seven trap positions, as fractions of the image height. Positive
        // values point to the upper entries and negative values to the lower ones.
        float[] destination = new float[7];
        destination[0] = 0.42f * imageHeight;
        destination[1] = 0.27f * imageHeight;
        destination[2] = 0.12f * imageHeight;
        destination[3] = 0.01f * -imageHeight;
        destination[4] = 0.16f * -imageHeight;
        destination[5] = 0.29f * -imageHeight;
        destination[6] = 0.425f * -imageHeight;
        float targetTrap = destination[finalTrap % 7];
        timer.killTarget(this.reel);
        // Moves forward to the next whole-image boundary, then adds one more full image and the
        // target position, so the final spin always moves forward. Example: height 100, offset 250
        // gives 50 + 250 + 100 + target.
        float offsetForPixel = imageHeight - this.reel.scrollOffset % imageHeight;
        float desiredOffset = this.reel.scrollOffset + offsetForPixel + imageHeight + targetTrap;
        aurelienribon.tweenengine.Tween finalSpin = aurelienribon.tweenengine.Tween.to(this.reel, 1, 0.75f)
        		.ease(aurelienribon.tweenengine.TweenEquations.easeOutQuart)
        		.target(desiredOffset);
        // The strip is swapped back to the sharp image before the final spin starts.
        timer.add(aurelienribon.tweenengine.Timeline.createSequence()
        		.push(aurelienribon.tweenengine.Tween.call(new TrapReelImageUpdater(this)))
        		.push(finalSpin));
    }

    /**
     * Maps each effect to its row on the reel strip; any other type falls back to row 0.
     */
    public static int trapTypeIndex(CombatEffectType type) {
        switch (type) {
            case STUN:
                return 3;
            case BLIND:
                return 4;
            case DISABLE:
                return 2;
            case ENERGY:
                return 1;
            case DAMAGE:
                return 0;
            case SILENCE:
                return 5;
            case JACKPOT:
                return 6;
        }
        return 0;
    }
    final String getReelDrawableName(){
      switch (this.trapType) {
           case 1:
               return "external_dungeon/external_dungeon/slot_trapchest_1";
           case 2:
               return "external_dungeon/external_dungeon/slot_trapchest_2";
           case 3:
               return "external_dungeon/external_dungeon/slot_trapchest_3";
           case 0:
               return "external_dungeon/external_dungeon/slot_trap";
       }
       return "external_dungeon/external_dungeon/slot_trap";
      
    }
}
