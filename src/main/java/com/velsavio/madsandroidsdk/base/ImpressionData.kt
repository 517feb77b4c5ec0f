/*
 * Holds one impression's revenue amount and the currency it is given in.
 */
package com.velsavio.madsandroidsdk.base

class ImpressionData(
    val currency: String,
    val revenue: Double
)
