/*
 * The codec arrives as Object, so implementers cast it themselves.
 */
package unnamed;

/**
 * Scores a codec of the newer codec list (CodecInfo): a higher score ranks the codec first.
 */
public interface ScoreProvider {
    int getCodecSupport(Object codecInfo);
}
