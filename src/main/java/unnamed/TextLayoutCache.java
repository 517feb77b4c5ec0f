package unnamed;

/** Keeps the layout of a text between measures. */
public class TextLayoutCache {
}
