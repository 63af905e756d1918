package com.obraren.tool.statistics;

import static org.junit.Assert.assertFalse;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPIEmptyImplementation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SensorsAnalyticsTest {

    @Test
    public void theAppsStartStartsSensorsThoughItsServerAddressIsHidden() {
        // StepAwardApplication ran SensorsAnalytics.initSdk: the statistics settings' provider is
        // asked by a hidden path (none answers), yet the SDK started, with no server address
        assertFalse(SensorsDataAPI.sharedInstance() instanceof SensorsDataAPIEmptyImplementation);
    }
}
