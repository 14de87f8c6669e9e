/*
 * Animates a QuestCard on press and release through the game's tween manager with tween type 3.
 * Touch down tweens toward 0.81 over 0.07, and touch up tweens back to 1.0 over 0.15.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import app.SupportUtils;

final class QuestCardTouchListener extends InputListener {
    private QuestCard card;

    QuestCardTouchListener(QuestCard card) {
        this.card = card;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only the first pointer (index 0) is handled; touches from other pointers are passed on
        // by returning false.
        if (pointer > 0) {
            return false;
        } else {
            this.card.pressed = true;
            if (this.card.pressed) {
                // Running tweens on the card are killed first so that a quick release does not
                // fight an unfinished press tween.
                SupportUtils.game.getTweenManager().killTarget(this.card);
                SupportUtils.game.getTweenManager().add(aurelienribon.tweenengine.Tween.to(this.card, 3, (float)0.07).target((float)0.81));
            } else {
                SupportUtils.game.getTweenManager().killTarget(this.card);
                SupportUtils.game.getTweenManager().add(aurelienribon.tweenengine.Tween.to(this.card, 3, (float)0.15).target(1.0F));
            }

            // Returning true makes scene2d deliver the matching touchUp to this listener.
            return true;
        }
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer > 0) {
            return;
        }
        this.card.pressed = false;
        if(this.card.pressed) {
            SupportUtils.game.getTweenManager().killTarget(this.card);
            SupportUtils.game.getTweenManager().add(aurelienribon.tweenengine.Tween.to(this.card, 3, (float)0.07).target((float)0.81));
        }
        else {
            SupportUtils.game.getTweenManager().killTarget(this.card);
            SupportUtils.game.getTweenManager().add(aurelienribon.tweenengine.Tween.to(this.card, 3, (float)0.15).target(1.0F));
        }
    }
}
