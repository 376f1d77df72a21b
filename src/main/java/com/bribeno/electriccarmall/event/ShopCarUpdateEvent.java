package com.bribeno.electriccarmall.event;

/**
 * Carries no data; the event type alone is the signal: the cart reloads after a product was added to it.
 */
public class ShopCarUpdateEvent {
}
