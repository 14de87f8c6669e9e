package com.helpshift.sync.state;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * A stored sync state code reads back as its state; an unknown code reads as NONE.
 */
public class SyncStateTest {

    @Test
    public void codesReadBackAsTheirStateAndUnknownOnesAsNone() {
        for (final SyncState state : SyncState.values()) {
            assertSame(state, SyncState.fromCode(state.getCode()));
        }
        assertSame(SyncState.SUBMITTED_SYNCED, SyncState.fromCode(2));
        assertSame(SyncState.NONE, SyncState.fromCode(7));
        assertSame(SyncState.NONE, SyncState.fromCode(-1));
    }
}
