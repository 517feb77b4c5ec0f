/*
 * One method, whose result stands in for the extras a caller did not pass.
 */
package unnamed;

/**
 * Something that gives the extras a view model is created with when none are passed.
 */
public interface DefaultExtrasProvider {
    ViewModelExtras getDefaultViewModelCreationExtras();
}
