package com.bribeno.electriccarmall.event;

/**
 * Carries no data; the event type alone is the signal: the cart reloads (a cart row was changed, or an order was made from the cart).
 */
public class ShopCarRefreshEvent {
}
