/*
 * Works on the ReadStateDatabase singleton for the Robolectric application and stores states for
 * conversations 21 and 22. Every change is made to 21, so 22 shows that other rows stay as stored.
 * Flags are a bit set built by OR-ing ReadStateReason constants.
 */
package com.helpshift.readstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The conversations' read states on the device: a stored state reads back with its flags, a state
 * change keeps the flags, and a deleted state reads as none.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadStateDatabaseTest {

    @Test
    public void statesReadBackAndAStateChangeKeepsTheFlags() {
        final ReadStateDatabase database = ReadStateDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Conversation 21 carries both reason bits at once; 22 carries only the first.
        database.insertReadState(new ReadState(21L, ReadStatus.PENDING, ReadStateReason.FIRST_READ_CHANGED | ReadStateReason.LAST_READ_CHANGED));
        database.insertReadState(new ReadState(22L, ReadStatus.PENDING, ReadStateReason.FIRST_READ_CHANGED));

        // setState changes only the status: 21 keeps both flag bits.
        database.setState(21L, ReadStatus.SYNCING);
        ReadState read = database.getReadState(21L);
        assertEquals(ReadStatus.SYNCING, read.state);
        assertEquals(ReadStateReason.FIRST_READ_CHANGED | ReadStateReason.LAST_READ_CHANGED, read.flags);

        // updateReadState replaces status and flags together, so the flags fall back to the single
        // bit given here.
        database.updateReadState(new ReadState(21L, ReadStatus.PENDING, ReadStateReason.LAST_READ_CHANGED));
        read = database.getReadState(21L);
        assertEquals(ReadStatus.PENDING, read.state);
        assertEquals(ReadStateReason.LAST_READ_CHANGED, read.flags);

        database.deleteReadState(21L);
        assertNull(database.getReadState(21L));
        // After 21 is deleted, 22 still has exactly its one flag.
        assertEquals(ReadStateReason.FIRST_READ_CHANGED, database.getReadState(22L).flags);
    }
}
