/*
 * An empty abstract base type with no state or behavior of its own.
 */
package com.braviria.internal;

public abstract class BaseAdState {
}
