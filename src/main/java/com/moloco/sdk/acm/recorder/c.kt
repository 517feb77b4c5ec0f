package com.moloco.sdk.acm.recorder

/** The metrics recorder that an ad loader is given (short name c); nothing reads it here. */
class c
