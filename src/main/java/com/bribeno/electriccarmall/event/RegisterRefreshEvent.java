package com.bribeno.electriccarmall.event;

/**
 * Carries no data; the event type alone is the signal: registration data changed (an owner saved, a registration submitted), so the lists reload.
 */
public class RegisterRefreshEvent {
}
