package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.utils.Array;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.network.messages.Replay;

/**
 * The tick clock used in simulation. Effectively this is a class that handles all
 * of the "tick time" math. Use a {@link TickClock} to run a game simulation on a {@link SimulationWorld}.
 */
public final class TickClock {
    private SimulationWorld game;
    private Replay request;
    private TickListener listener;
    /** The current simulation step ("tick"). Starts at 0 and grows by one on every tick */
    private int tickCount;
    /** Reset to 0 on every tick */
    private int stepCounter;
    /** If true, does not advance the game */
    private boolean paused;
    /** Multiplies the amount of time that elapsed by this factor to affect how much time was simulated */
    private float timeScale;
    /** Fraction of a millisecond left over from the last advance, carried into the next one */
    private float fractionalMillis;
    private Array<Message> pendingMessages;
    private Array<Message> sentMessages;

    /** The tick count at the start of the most recent tick */
    private static int lastTick;

    public TickClock(Replay request, TickListener listener, SimulationWorld game) {
        tickCount = 0;
        stepCounter = 0;
        // Starts paused, so advance does nothing until resume is called.
        paused = true;
        timeScale = 1.0f;
        this.pendingMessages = new Array<>();
        this.sentMessages = new Array<>();
        this.game = game;
        this.request = request;
        this.listener = listener;
    }

    /**
     * Returns the current step in the game.
     */
    public final int getTickCount() {
        return tickCount;
    }

    /**
     * Updates the game simulation, assuming that delta seconds have elapsed in the "real"
     * world. This may or may not result in ticks being stepped depending on the accumulated game time.
     *
     * Returns the elapsed time after applying the time scale, or 0 while paused.
     */
    public final float advance(float delta) {
        if(paused) {
            return 0;
        }

        delta = delta * timeScale;

        // stepSize is in milliseconds, so seconds are scaled by 1000 before being added to the
        // carried remainder.
        int tickSize = game.timeStep;
        // The fraction of a millisecond is kept in fractionalMillis for the next call; with stepSize 16,
        // a 0.05 s delta gives 50 ms, which runs three ticks and carries 2 ms.
        float totalMillis = game.timeAccumulator + fractionalMillis + 1000.0f * delta;
        int accum = (int) totalMillis;
        fractionalMillis = totalMillis - accum;
        // Several ticks may run in one call after a long frame, and none run while accum is below
        // one step.
        while(accum >= tickSize) {
            // Static, so it is shared by every clock instance.
            lastTick = tickCount;

            game.updateObjects((long) tickSize, true);
            listener.onTick(tickSize);
            accum -= tickSize;
            int previousTick = tickCount;
            tickCount++;
            stepCounter = 0;
            // Stop when the tick count first passes the recorded end tick
            if(request.combatEndTick > 0 && tickCount > request.combatEndTick && previousTick <= request.combatEndTick) {
                listener.onStop();
                // Leaving the loop keeps any surplus time in the accumulator rather than
                // simulating past the end.
                break;
            }
        }

        // The remainder below one step is stored so the next call continues from it.
        game.timeAccumulator = accum;

        // Returns scaled seconds, even when no tick ran.
        return delta;
    }

    public final void pause() {
        paused = true;
    }

    public final void resume() {
        paused = false;
    }
}
