/*
 * Contract for a sample reader: sample count, next sample size and offset.
 */
package unnamed;

public interface SampleSource {

    int getSampleCount();

    int readNextSampleSize();

    int getSampleOffset();
}
