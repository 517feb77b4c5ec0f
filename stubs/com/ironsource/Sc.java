// Stand-in for an IronSource SDK internal (short name Sc; outside code, not served), which the project only
// passes on (to Va.f).
package com.ironsource;

public class Sc {
}
