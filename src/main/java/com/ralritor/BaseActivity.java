/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralritor;

public final class BaseActivity {
}
