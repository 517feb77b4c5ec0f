// Stand-in for the ironSource SDK's error (outside code, not served), which the project only passes on.
package com.ironsource.mediationsdk.logger;

/**
 * Empty, unlike the SDK's IronSourceError, which carries an error code and message.
 */
public class IronSourceError {
}
