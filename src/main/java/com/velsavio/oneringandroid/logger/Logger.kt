package com.velsavio.oneringandroid.logger

import com.velsavio.oneringandroid.logger.base.ALogger

/**
 * A logger of its own for each SDK, which sets its tag and level on it.
 */
class Logger : ALogger()
