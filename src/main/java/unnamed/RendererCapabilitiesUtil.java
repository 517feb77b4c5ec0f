/*
 * Combines the four fields with bitwise OR, so they must use disjoint bits. Overlapping values
 * merge and cannot be told apart afterwards.
 */
package unnamed;

/**
 * A renderer's capabilities for a format as one int: the format support, adaptive support,
 * tunneling support and hardware acceleration support bits together.
 */
public final class RendererCapabilitiesUtil {
    private RendererCapabilitiesUtil() {}

    public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAccelerationSupport) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAccelerationSupport;
    }
}
