/*
 * Checks that EventBus2 delivers posts to an observer of a key once the main looper runs, in
 * posting order, and that posts under another key never reach it.
 */
package com.obraren.tool.core.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBus2Test {

    @Test
    public void anObserverHearsEachEventPostedUnderItsKey() {
        List<Integer> events = new ArrayList<>();
        EventBus2.channel("app").observeForever(events::add);
        // an activity's start that brings the app to the front posts two events at once
        EventBus2.post("app", 2);
        EventBus2.post("app", 11);
        EventBus2.post("other", 5);
        // Delivery waits for the main looper, and both quick posts arrive, so neither replaces the
        // other.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2, 11), events);
    }
}
