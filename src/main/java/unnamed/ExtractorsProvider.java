/*
 * Each createExtractors call returns new extractor instances, one per supported container format.
 */
package unnamed;

/**
 * Makes new extractors, one for each container format that it offers.
 */
public interface ExtractorsProvider {
    ExtractorInstance[] createExtractors();
}
