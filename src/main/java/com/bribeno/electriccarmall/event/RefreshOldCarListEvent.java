package com.bribeno.electriccarmall.event;

/**
 * Carries no data; the event type alone is the signal: the used-car list reloads (posted after a car is published).
 */
public class RefreshOldCarListEvent {
}
