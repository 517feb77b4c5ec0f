// Stands in for an IronSource SDK internal (short name C) that the project only passes on.
package com.ironsource;

public class C {
}
