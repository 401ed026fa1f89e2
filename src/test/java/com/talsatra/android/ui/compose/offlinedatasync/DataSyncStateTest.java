package com.talsatra.android.ui.compose.offlinedatasync;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The data sync state is persisted by name: each name restores its state, errors come back in their
 * initial form, and an unknown name is refused.
 */
public class DataSyncStateTest {

    @Test
    public void persistedNamesRestoreTheirStates() {
        for (DataSyncState state : new DataSyncState[] {DataSyncState.Success.INSTANCE, DataSyncState.Never.INSTANCE,
                DataSyncState.InProgress.INSTANCE, DataSyncState.Cancelled.INSTANCE}) {
            assertSame(state, DataSyncState.valueOf(state.getName()));
        }

        DataSyncState lost = DataSyncState.valueOf(new DataSyncState.ConnectionLostError(true).getName());
        assertFalse(((DataSyncState.ConnectionLostError) lost).getAcknowledged());

        DataSyncState.Failed failed = (DataSyncState.Failed) DataSyncState.valueOf("FAILED");
        assertNull(failed.getAuthException());
        assertTrue(failed.getAllowRetry());
    }

    @Test(expected = IllegalStateException.class)
    public void unknownNameIsRefused() {
        DataSyncState.valueOf("DONE");
    }
}
