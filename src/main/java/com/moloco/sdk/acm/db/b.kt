package com.moloco.sdk.acm.db

/**
 * The type of a stored metrics event (short name b), stored by its constant's name. No file names
 * its constants, so none is declared, and a stored type name is never one of them.
 */
enum class b
