// Stands in for the Moloco SDK's prepared title asset (short name i).
package com.moloco.sdk.internal.publisher.nativead.model

class i(@JvmField val a: a) : m()
