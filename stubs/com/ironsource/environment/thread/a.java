// Stand-in for the ironSource SDK's internal thread class com.ironsource.environment.thread.a (outside code, not served), which
// the project only passes on.
package com.ironsource.environment.thread;

public class a {
}
