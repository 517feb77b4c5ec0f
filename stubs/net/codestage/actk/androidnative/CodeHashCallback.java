// Stands in for the anti-cheat toolkit's code hash callback (outside code, not served), which the project only passes on.
package net.codestage.actk.androidnative;

public interface CodeHashCallback {
}
