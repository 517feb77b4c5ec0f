package unnamed;

/**
 * What a presenter hands to its PresentListener when it has presented.
 */
public interface Presentation {
}
