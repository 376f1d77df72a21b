package com.bribeno.electriccarmall.event;

/**
 * Carries no data; the event type alone is the signal: home checks again for a coupon to hand out (posted after login).
 */
public class RefreshCouponEvent {
}
