package com.bribeno.electriccarmall.constant;

/** Dictionary types asked of the server by name(). */
public enum RegisterDictType { registerPlateType }
