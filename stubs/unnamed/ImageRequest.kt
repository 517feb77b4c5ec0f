// Stands in for the image loader's request: the interceptors that its chain runs, in order.
package unnamed

class ImageRequest(@JvmField val interceptors: List<ImageInterceptor>)
