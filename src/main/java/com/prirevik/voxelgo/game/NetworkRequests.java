package com.prirevik.voxelgo.game;

import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the action message currently being built for the server.
 *
 * Event handling is deferred while a request is pending.
 *
 * beginRequest will start these.  completeRequest or failRequest will end them.
 */
public abstract class NetworkRequests {

    /**
     * The next action id to use
     */
    public static final AtomicInteger requestIdCounter = new AtomicInteger(1);




    /**
     * Only one request is pending at a time; beginRequest replaces any earlier one without
     * submitting it.
     */
    private static ActionMessage pendingRequest;

    /**
     * Start up a new request with optional parameters
     */
    public static void beginRequest(Command command, UnitType heroType, LootItemKind itemType, Map<ClientEventParam, String> params) {
        // Deferring starts before the message exists so events raised while it is built wait for
        // completion or failure.
        EventBus.beginDeferring();

        pendingRequest = new ActionMessage();
        // getAndIncrement gives each request its own id starting at 1, even across threads.
        pendingRequest.actionId = requestIdCounter.getAndIncrement();
        pendingRequest.command = command;
        if (heroType != null) {
            pendingRequest.heroType = heroType;
        }
        if (itemType != null) {
            pendingRequest.itemType = itemType;
        }
        if (params != null) {
            pendingRequest.extra = params;
        }
    }

    /**
     * Complete and submit the request.  If a bonus manager is given, it computes the special event bonus first
     */
    public static void completeRequest(EventBonusManager bonusManager) {
        // Deferred events are flushed even when no request is pending.
        EventBus.flushDeferred();
        if (pendingRequest != null) {
        	if (bonusManager != null) {
        		pendingRequest.specialEvents.b = bonusManager.collectTrackedTimes(pendingRequest.specialEvents.c);
        	}
            SupportUtils.game.getNetwork().send(pendingRequest);
        }
        // Cleared whether or not anything was submitted, so a second complete call does nothing.
        pendingRequest = null;
    }

    public static void failRequest(ClientErrorException e) {
        // Deferred events are dropped rather than delivered when a request fails.
        EventBus.discardDeferred();
        ActionMessage oldPendingRequest = pendingRequest;
        // Cleared before the error handler runs, so the handler gets the failed message while new
        // requests can start.
        pendingRequest = null;
        CommandDispatcher.handleCommandError(e, oldPendingRequest);
    }
}
