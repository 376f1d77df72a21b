package com.bribeno.electriccarmall.constant;

/** A store's delivery mode; the server sends and takes the ordinal: "0" delivery, "1" pickup, "2" both. */
public enum DeliverMode { DELIVER, SELF, ALL }
