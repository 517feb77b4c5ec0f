// Stands in for a Mintegral SDK internal (short name b): one SDK component.
package com.mbridge.msdk.config.component.base;

public class b {
}
