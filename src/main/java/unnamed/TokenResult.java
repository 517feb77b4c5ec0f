/*
 * Immutable result of a token request: a token, an expiration timestamp and an int response code
 * in which 0 means none. equals and hashCode cover all three fields, treating a null token and a
 * zero code as absent.
 */
package unnamed;

public final class TokenResult {

    public final String token;

    public final long tokenExpirationTimestamp;

    public final int responseCode;

    public TokenResult(String token, long tokenExpirationTimestamp, int responseCode) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TokenResult) {
            TokenResult other = (TokenResult) obj;
            String otherToken = other.token;
            String ownToken = this.token;
            // A zero code equals only another zero; nonzero codes are compared with
            // BarcodeFormats.sameCode, not ==.
            return (ownToken == null ? otherToken == null : ownToken.equals(otherToken)) && this.tokenExpirationTimestamp == other.tokenExpirationTimestamp && (this.responseCode == 0 ? other.responseCode == 0 : BarcodeFormats.sameCode(this.responseCode, other.responseCode));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed into a running value that is multiplied by 1000003. A null token and
        // a zero code add 0, and the timestamp is cut to int by XORing its high and low 32 bits.
        int hashCode = ((this.token == null ? 0 : this.token.hashCode()) ^ 1000003) * 1000003;
        long timestamp = this.tokenExpirationTimestamp;
        int i = (((int) (timestamp ^ (timestamp >>> 32))) ^ hashCode) * 1000003;
        int code = this.responseCode;
        return i ^ (code != 0 ? BarcodeFormats.codeHash(code) : 0);
    }

    @Override
    public final String toString() {
        String codeName;
        StringBuilder sb = new StringBuilder();
        sb.append("TokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.tokenExpirationTimestamp);
        sb.append(", responseCode=");
        // Codes 1, 2 and 3 print as OK, BAD_CONFIG and AUTH_ERROR; any other code, such as 0 or 4,
        // prints null.
        switch (this.responseCode) {
            case 1:
                codeName = "OK";
                break;
            case 2:
                codeName = "BAD_CONFIG";
                break;
            case 3:
                codeName = "AUTH_ERROR";
                break;
            default:
                codeName = "null";
                break;
        }
        sb.append(codeName);
        sb.append("}");
        return sb.toString();
    }
}
