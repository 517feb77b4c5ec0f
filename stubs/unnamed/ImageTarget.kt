// Stands in for the size that the image loader's chain resolves a request for.
package unnamed

interface ImageTarget
