/*
 * Ad error for an attempt to show an ad that was never loaded, reported under the GMA domain.
 * createNotLoadedError builds the message from the placement id. It attaches the placement id, the
 * request id and that message as arguments, in that order.
 */
package unnamed;

public final class NotLoadedAdException extends AdErrorBase {

    public NotLoadedAdException(Enum errorCode, String message, Object[] args) {
        super(errorCode, message, args);
    }

    public static NotLoadedAdException createNotLoadedError(LoadRequest loadRequest) {
        String format = Messages.format("Cannot show ad that is not loaded for placement ", loadRequest.placementId);
        return new NotLoadedAdException(ErrorCode.AD_NOT_LOADED_ERROR, format, new Object[]{loadRequest.placementId, loadRequest.requestId, format});
    }

    @Override // unnamed.AdErrorBase
    public final String getDomain() {
        return "GMA";
    }
}
