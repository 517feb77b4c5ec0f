// Stands in for Compose's text field state, which the text field content's restart lambda hands back to it.
package unnamed

class TextFieldState
