// Stands in for the Moloco SDK's prepared data asset (short name k).
package com.moloco.sdk.internal.publisher.nativead.model

class k(@JvmField val a: c) : m()
