package unnamed;

/** The checks of content that a web dialog shares: those of the native dialog. */
public final class WebShareValidator extends NativeShareValidator {
}
