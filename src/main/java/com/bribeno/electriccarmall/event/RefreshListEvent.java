package com.bribeno.electriccarmall.event;

/**
 * Carries no data; the event type alone is the signal: the follow and review lists reload.
 */
public class RefreshListEvent {
}
