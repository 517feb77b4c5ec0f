/*
 * Routes an HttpRequest to HttpHandler.sendRequest, and passes the request's file to the
 * file-taking overload when one is set.
 */
package com.velsavio.oneringandroid.network

import java.io.File

/**
 * 实际执行 [HttpRequest]。
 * 根据请求是否带有 [HttpRequest.file] 选择对应的发送方式。
 */
internal suspend fun makeRequestCoroutine(
    request: HttpRequest,
    httpHandler: HttpHandler,
    callback: (response: HttpResponse) -> Unit,
) {
    // The builder keeps file and body mutually exclusive.
    if (request.file != null) {
        httpHandler.sendRequest(request = request, file = request.file, callback = callback)
    } else {
        httpHandler.sendRequest(request = request, callback = callback)
    }
}
