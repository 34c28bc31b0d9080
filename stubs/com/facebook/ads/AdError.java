// Stand-in for the ad service (not served here): it serves no ads. Only the members the app calls.
package com.facebook.ads;

/**
 * Why an ad did not load; the stand-in only ever reports "no fill".
 */
public class AdError {
}
