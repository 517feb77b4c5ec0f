// Stands in for an IronSource SDK internal (short name I) that the project only passes on.
package com.ironsource;

public class I {
}
