/*
 * Pooled event that carries a player, a TutorialEventType and a data map keyed by
 * TutorialEventKey. Instances come from EffectFactory.createTutorialEvent and are posted on
 * EventBus, where TutorialEventListener passes them to every unfinished act. reset empties all
 * three fields so a pooled instance starts blank.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.PooledEvent;
import com.prirevik.voxelgo.game.objects.Player;

import java.util.HashMap;
import java.util.Map;

/**
 * Event is used to send events about the Players current state / position in
 * the game.
 *
 */
public class TutorialEvent extends PooledEvent {
    private Player player;
    private TutorialEventType eventType;
    /**
     * The map is created once and cleared in reset rather than replaced, so the same map object
     * stays with the instance through pooling.
     */
    private Map<TutorialEventKey, Object> data = new HashMap<>();

    @Override
    public void reset() {
        player = null;
        eventType = null;
        data.clear();
    }

    @Override
    public final Object getOwner() {
        return player;
    }

    public final Player getPlayer() {
        return player;
    }

    public final void setPlayer(Player player) {
        this.player = player;
    }

    public final TutorialEventType getEventType() {
        return eventType;
    }

    public final void setEventType(TutorialEventType eventType) {
        this.eventType = eventType;
    }

    public final Map<TutorialEventKey, Object> getData() {
        return data;
    }

    /**
     * Posts BUTTON_PRESSED with the actor's tutorial name stored under TYPE, so acts can tell
     * which button was pressed.
     */
    public static void fireButtonPressed(Actor actor) {
        EventBus.send(EffectFactory.createTutorialEvent(
        		((GameClient) Gdx.app.getApplicationListener()).getUser(), TutorialEventType.BUTTON_PRESSED)
            .putData(TutorialEventKey.TYPE, actor.getTutorialName()));
    }
    
    /**
     * Returns this so calls can chain after createTutorialEvent; putting the same key twice keeps
     * only the later value.
     */
    public final TutorialEvent putData(TutorialEventKey key, Object value) {
        data.put(key, value);
        return this;
    }
}
