/*
 * Stand-in for the Google Play services API client (Play Games services are not rebuilt here):
 * it never connects.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
