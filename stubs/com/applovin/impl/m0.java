// Stand-in for the AppLovin SDK's internal class com.applovin.impl.m0 (outside code, not served),
// which its consent flow hands along with the consent form's callbacks; the project only passes it on.
package com.applovin.impl;

public class m0 {
}
