package com.prirevik.common.specialevent.components.targets;

import static org.junit.Assert.assertEquals;

import com.prirevik.common.specialevent.game.GameState;
import com.prirevik.common.specialevent.game.GameStatsView;
import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * An offer's purchase condition: whether the player may still buy the state's product, or has
 * bought it, asked about that product's store id; each condition and its negation split every
 * player between them.
 */
public class PurchaseConstraintTest {

    private static final GameState STATE = () -> "pack_gold_1";

    /** The player's answers about the product; only the state's own product is counted as owned. */
    private static GameStatsView player(final boolean canBuy, final int owned) {
        return (GameStatsView) Proxy.newProxyInstance(GameStatsView.class.getClassLoader(), new Class<?>[] {GameStatsView.class},
            (proxy, method, args) -> {
                if ("canBuy".equals(method.getName())) {
                    return args[0] == STATE && canBuy;
                }
                if ("getOwnedBadge".equals(method.getName())) {
                    return "pack_gold_1".equals(args[0]) ? owned : 0;
                }
                throw new UnsupportedOperationException(method.getName());
            });
    }

    @Test
    public void eachConditionAndItsNegationSplitThePlayers() {
        final GameStatsView buyerWhoOwnsTwo = player(true, 2);
        final GameStatsView lockedOutNewcomer = player(false, 0);
        final PurchaseConstraint[] all = PurchaseConstraint.values();
        final boolean[] buyer = {true, false, true, false};
        final boolean[] newcomer = {false, true, false, true};
        for (int i = 0; i < all.length; i++) {
            assertEquals(all[i].name(), buyer[i], all[i].isSatisfied(STATE, buyerWhoOwnsTwo));
            assertEquals(all[i].name(), newcomer[i], all[i].isSatisfied(STATE, lockedOutNewcomer));
        }
        // A purchase count of one is bought already.
        assertEquals(true, PurchaseConstraint.HAS_BOUGHT.isSatisfied(STATE, player(false, 1)));
        assertEquals(false, PurchaseConstraint.HASNT_BOUGHT.isSatisfied(STATE, player(false, 1)));
    }
}
