// Stands in for the Moloco SDK's prepared native asset (short name m).
package com.moloco.sdk.internal.publisher.nativead.model

abstract class m
