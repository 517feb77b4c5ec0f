// Stands in for the event listener that the image loader's chain reports a request's steps to.
package unnamed

interface ImageCallback
