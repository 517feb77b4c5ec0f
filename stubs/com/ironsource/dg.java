// Stand-in for the ironSource SDK's internal class com.ironsource.dg (outside code, not served), which the project only passes on.
package com.ironsource;

public class dg {
}
