// Stand-in for the Vungle SDK's base ad loader (outside code, not served), which the project only passes on.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
}
