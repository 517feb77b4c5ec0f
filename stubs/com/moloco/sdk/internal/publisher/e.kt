// Stands in for the Moloco SDK's rewarded ad state as a completion callback gets it (short name e):
// the ad unit id (c).
package com.moloco.sdk.internal.publisher

class e(@JvmField val c: String)
