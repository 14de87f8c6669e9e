/*
 * Tests a player's profile against the purchase state of a game-state product: each constant
 * answers isSatisfied through the profile's canBuy check or its owned-badge count for the state's
 * product id.
 */
package com.prirevik.common.specialevent.components.targets;

import com.prirevik.common.specialevent.game.GameState;
import com.prirevik.common.specialevent.game.GameStatsView;

public enum PurchaseConstraint {
    CAN_BUY {
        @Override
        public final boolean isSatisfied(GameState gameState, GameStatsView profile) {
            return profile.canBuy(gameState);
        }
    },
    CANT_BUY {
        @Override
        public final boolean isSatisfied(GameState gameState, GameStatsView profile) {
            return !profile.canBuy(gameState);
        }
    },
    HAS_BOUGHT {
        @Override
        public final boolean isSatisfied(GameState gameState, GameStatsView profile) {
            // Bought means a count above zero; HASNT_BOUGHT is the exact negation, so a zero or
            // negative count satisfies it.
            return profile.getOwnedBadge(gameState.getProductId()) > 0;
        }
    },
    HASNT_BOUGHT {
        @Override
        public final boolean isSatisfied(GameState gameState, GameStatsView profile) {
            return !(profile.getOwnedBadge(gameState.getProductId()) > 0);
        }
    };

    public abstract boolean isSatisfied(GameState gameState, GameStatsView profile);
}
