/*
 * No fields or methods; instances differ by type alone.
 */
package com.norrano.videos.bus.events;

public class LikeVideoClickedEvent {
}
