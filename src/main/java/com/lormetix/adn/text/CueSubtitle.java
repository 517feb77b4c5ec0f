/*
 * Holds the caller's list itself, not a copy, so later changes to that list show through.
 */
package com.lormetix.adn.text;

import java.util.List;

/**
 * What one chunk of a subtitle track decodes to: its cue groups in order.
 */
public class CueSubtitle {
    public final List<TimedCues> groups;

    public CueSubtitle(List<TimedCues> groups) {
        this.groups = groups;
    }
}
