/*
 * Callback through which a single chosen string is passed to its listener.
 */
package com.component;

public interface OnStringSelectedListener {
    void onStringSelected(String selection);
}
