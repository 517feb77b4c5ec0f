/*
 * Enumerates nine report field names, covering app identity, environment, metric value, sample
 * rate and tags.
 */
package com.velsavio.madsandroidsdk.events;

public enum ReportField {
    AppId,
    AppVersion,
    Environment,
    Platform,
    Header,
    Metric,
    Value,
    SampleRate,
    Tags
}
