/*
 * Final holder class that declares no constants at all.
 */
package com.pridenor.ygdbl3;

public final class ResStyle {
}
