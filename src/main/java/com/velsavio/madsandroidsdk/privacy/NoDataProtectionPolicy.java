package com.velsavio.madsandroidsdk.privacy;

/**
 * No data protection policy was set.
 */
public class NoDataProtectionPolicy extends DataProtectionPolicy {
}
