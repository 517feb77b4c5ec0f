package com.velsavio.oneringandroid.privacy

import com.velsavio.oneringandroid.logger.Logger
import com.velsavio.oneringandroid.logger.base.ALogger

/**
 * The logger that the TCF reader and the consent mode mapper write to.
 */
internal val logger: ALogger = Logger()
