/*
 * Computes the running JVM's major version once from the java.version property. It tries a dotted
 * parse, then a leading-digits parse, and uses 6 when both give -1.
 */
package unnamed;

public abstract class JavaVersion {

    public static final int MAJOR_VERSION = parseMajorJavaVersion(System.getProperty("java.version"));

    private static int parseDotted(String version) {
        try {
            String[] parts = version.split("[._]");
            int main = Integer.parseInt(parts[0]);
            // Old 1.x strings use their second part: 1.8.0_292 gives 8, while 17.0.2 gives 17.
            if (main == 1 && parts.length > 1) {
                main = Integer.parseInt(parts[1]);
            }
            return main;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int parseDigits(String version) {
        try {
            StringBuilder sb = new StringBuilder();
            // Stops at the first non-digit, so 21-ea, which the dotted parse rejects, gives 21.
            for (int i = 0; i < version.length(); i++) {
                char ch = version.charAt(i);
                if (!Character.isDigit(ch)) {
                    break;
                }
                sb.append(ch);
            }
            return Integer.parseInt(sb.toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int parseMajorJavaVersion(String version) {
        int v = parseDotted(version);
        if (v == -1) {
            v = parseDigits(version);
        }
        return v == -1 ? 6 : v;
    }
}
