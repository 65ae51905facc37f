/*
 * Empty interface with no methods, so it defines no callback contract.
 */
package com.adapter;

public interface ItemCallback {
}
