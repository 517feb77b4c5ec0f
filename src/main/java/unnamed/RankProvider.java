/*
 * The codec info is typed Object, so implementations cast it themselves.
 */
package unnamed;

/**
 * Ranks a codec of the older codec list (LegacyCodecInfo): a higher rank puts the codec first.
 */
public interface RankProvider {
    int getCodecSupport(Object codecInfo);
}
