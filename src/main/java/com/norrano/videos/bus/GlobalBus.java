package com.norrano.videos.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus, on which one screen tells another what the user picked.
 */
public class GlobalBus {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
