// Stands in for Compose's Composer under the name that the content lambdas use: the plain composer.
package unnamed

typealias ComposeContext = UiComposer
