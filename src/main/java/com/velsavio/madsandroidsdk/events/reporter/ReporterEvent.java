/*
 * Enumerates the event reporters; DataDogEvent is its one value.
 */
package com.velsavio.madsandroidsdk.events.reporter;

public enum ReporterEvent {
    DataDogEvent;
}
