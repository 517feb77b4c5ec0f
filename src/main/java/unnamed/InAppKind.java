/*
 * Constants keep the exact type names, CTInAppType prefix included, so a name string can match a
 * constant directly. UNKNOWN sits last as the catch-all for names outside this list.
 */
package unnamed;

/**
 * The kinds of in-app message of the messaging SDK, as the resource holder reads them from their
 * type names; UNKNOWN for any other name.
 */
public enum InAppKind {
    CTInAppTypeCoverHTML,
    CTInAppTypeCover,
    CTInAppTypeCoverImageOnly,
    CTInAppTypeAlert,
    CTInAppTypeFooter,
    CTInAppTypeHeader,
    CTInAppTypeInterstitial,
    CTInAppTypeInterstitialImageOnly,
    CTInAppTypeInterstitialHTML,
    CTInAppTypeHalfInterstitial,
    CTInAppTypeHalfInterstitialImageOnly,
    CTInAppTypeHTML,
    CTInAppTypeFooterHTML,
    CTInAppTypeHeaderHTML,
    CTInAppTypeHalfInterstitialHTML,
    CTInAppTypeCustomCodeTemplate,
    UNKNOWN
}
