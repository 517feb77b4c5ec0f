package unnamed;

/**
 * The menu that menu presenters and callbacks are handed.
 */
public class MenuBuilder {
}
