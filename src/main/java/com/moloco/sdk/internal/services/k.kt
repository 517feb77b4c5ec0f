package com.moloco.sdk.internal.services

/** The SDK services that an ad loader is given (short name k); nothing reads them here. */
class k
