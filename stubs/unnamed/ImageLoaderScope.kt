// Stands in for the request as the image loader's interceptor chain hands it on.
package unnamed

interface ImageLoaderScope
