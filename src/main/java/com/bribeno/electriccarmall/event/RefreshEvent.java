package com.bribeno.electriccarmall.event;

/**
 * Carries no data; the event type alone is the signal: the record lists reload.
 */
public class RefreshEvent {
}
