package com.moloco.sdk.internal.ortb

/** The bid response handling that ad loaders share (short name d); nothing reads it here. */
class d
