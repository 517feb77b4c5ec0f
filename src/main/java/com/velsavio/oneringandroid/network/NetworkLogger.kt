package com.velsavio.oneringandroid.network

import com.velsavio.oneringandroid.logger.base.ALogger

/**
 * The logger that the request classes write to; [NetworkLoggerConfig] configures it.
 */
internal object NetworkLogger : ALogger()
