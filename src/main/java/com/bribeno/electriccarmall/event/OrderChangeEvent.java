package com.bribeno.electriccarmall.event;

/**
 * Carries no data; the event type alone is the signal: an order changed, so the order list reloads.
 */
public class OrderChangeEvent {
}
