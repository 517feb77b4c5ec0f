// Stands in for Amazon's publisher SDK (APS) result of a background step (outside code, not served), which the project only passes on.
package com.amazon.aps.shared.util;

public class ApsResult {
}
