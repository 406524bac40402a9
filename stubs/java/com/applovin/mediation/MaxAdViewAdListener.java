// Stand-in for AppLovin MAX's MaxAdViewAdListener: the listener of a banner view.
package com.applovin.mediation;

/**
 * A banner's listener: the same events as a fullscreen ad's.
 */
public interface MaxAdViewAdListener extends MaxAdListener {
}
