/*
 * Declares one callback, onBackPressed, whose boolean result callers decide how to use.
 */
package com.prinotro.holybiblewomen.controller.utils;

public interface IOnBackPressed {
    boolean onBackPressed();
}
