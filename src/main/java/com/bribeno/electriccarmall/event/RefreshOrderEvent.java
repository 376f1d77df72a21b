package com.bribeno.electriccarmall.event;

/**
 * Carries no data; the event type alone is the signal: the order list reloads.
 */
public class RefreshOrderEvent {
}
