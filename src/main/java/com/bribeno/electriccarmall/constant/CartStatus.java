package com.bribeno.electriccarmall.constant;

public interface CartStatus {
    /** Selection state of a cart row; INVALID rows (sold out) cannot be selected. */
    enum SelectStatus { SELECTED, UNSELECTED, INVALID }
}
