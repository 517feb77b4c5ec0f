// Stands in for the image loader's interceptor: answers a request itself or hands it on through
// the chain's proceed.
package unnamed

interface ImageInterceptor {
    suspend fun intercept(chain: InterceptorChain): Any?
}
