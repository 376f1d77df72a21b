package com.bribeno.electriccarmall.event;

/**
 * Carries no data; the event type alone is the signal: the user's own car lists reload.
 */
public class RefreshMyCarListEvent {
}
