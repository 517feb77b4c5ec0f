// Stand-in for an IronSource SDK internal (short name d3; outside code, not served), which the project only
// passes on.
package com.ironsource;

public class d3 {
}
