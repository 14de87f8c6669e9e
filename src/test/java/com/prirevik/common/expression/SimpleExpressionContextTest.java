package com.prirevik.common.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The variables a stats formula reads: a name put twice keeps its last value, a name never put
 * reads 0 (also when every slot is taken), the table grows past its first slots, and obtaining
 * the thread's context again empties it.
 */
public class SimpleExpressionContextTest {

    @Test
    public void namesKeepTheirLastValueAndTheTableGrows() {
        final SimpleExpressionContext context = SimpleExpressionContext.obtain(true);
        for (int i = 0; i < 20; i++) {
            context.put("v" + i, i);
        }
        context.put("v3", 30);
        assertEquals(30.0, context.lookupVariable("v3"), 0.0);
        assertEquals(19.0, context.lookupVariable("v19"), 0.0);
        assertEquals(8.0, context.lookupVariable("v8"), 0.0);
        assertEquals(0.0, context.lookupVariable("V3"), 0.0);
        assertEquals(0.0, context.lookupVariable("v20"), 0.0);

        // The thread's one context, emptied: names put before it are gone.
        assertSame(context, SimpleExpressionContext.obtain(true));
        context.put("v5", 1);
        assertEquals(1.0, context.lookupVariable("v5"), 0.0);
        assertEquals(0.0, context.lookupVariable("v6"), 0.0);
    }

    @Test
    public void aNameNeverPutReadsZeroWhenEverySlotIsTaken() {
        // A fresh context has 8 slots; the eighth name leaves no end marker behind it.
        final SimpleExpressionContext context = new SimpleExpressionContext();
        for (int i = 0; i < 8; i++) {
            context.put("v" + i, i + 1);
        }
        assertEquals(8.0, context.lookupVariable("v7"), 0.0);
        assertEquals(0.0, context.lookupVariable("unbound"), 0.0);
    }
}
