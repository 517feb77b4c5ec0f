/*
 * Holds what a rewarded ad grants: a product name and its amount.
 */
package com.velsavio.madsandroidsdk.base

class Reward(val product: String, val amount: Double)
