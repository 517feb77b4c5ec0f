// Stands in for the Open Measurement SDK's friendly obstruction purposes (Amazon's copy; outside code, not served).
package com.iab.omid.library.amazon5.adsession;

/**
 * No constants in this stub; the real enum has VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE and OTHER.
 */
public enum FriendlyObstructionPurpose {
}
