package com.bribeno.electriccarmall.event;

/**
 * Carries no data; the event type alone is the signal: the store header reloads.
 */
public class RefreshStoreEvent {
}
