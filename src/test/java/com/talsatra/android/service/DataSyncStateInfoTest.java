/*
 * Checks that DataSyncStateInfo.isManualSyncSuccess is true only when the state is Success and the
 * manual flag is true. The other two cases each break one of those conditions: a success that is
 * not manual, and a failure that is manual.
 */
package com.talsatra.android.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talsatra.android.ui.compose.offlinedatasync.DataSyncState;
import org.junit.Test;

/**
 * The screens show the "sync done" message only for a success the user started.
 */
public class DataSyncStateInfoTest {

    @Test
    public void onlyAManualSuccessIsAManualSyncSuccess() {
        assertTrue(new DataSyncStateRepository.DataSyncStateInfo(DataSyncState.Success.INSTANCE, true).isManualSyncSuccess());
        assertFalse(new DataSyncStateRepository.DataSyncStateInfo(DataSyncState.Success.INSTANCE, false).isManualSyncSuccess());
        assertFalse(new DataSyncStateRepository.DataSyncStateInfo(new DataSyncState.Failed(null, true), true).isManualSyncSuccess());
    }
}
