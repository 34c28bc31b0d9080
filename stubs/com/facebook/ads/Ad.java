// Stand-in for the ad service (not served here): it serves no ads. Only the members the app calls.
package com.facebook.ads;

public interface Ad {
}
