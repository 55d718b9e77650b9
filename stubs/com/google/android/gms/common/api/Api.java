/*
 * Stand-in for Google Play services' Api key.
 */
package com.google.android.gms.common.api;

public final class Api<O> {
}
