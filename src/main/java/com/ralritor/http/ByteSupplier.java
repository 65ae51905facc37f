/*
 * Declares a one-method contract for any object that can render its content as a byte array.
 */
package com.ralritor.http;

public interface ByteSupplier {
    byte[] toBytes();
}
