package com.velsavio.madsandroidsdk.parameters

/**
 * Load parameters of the full-screen formats, which need nothing beyond the base.
 */
class AdLoadParameters : AAdLoadParameters()
