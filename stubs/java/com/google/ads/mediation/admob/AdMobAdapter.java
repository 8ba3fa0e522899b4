// Stand-in for the AdMob mediation adapter class: only a key for AdRequest network extras
// ("npa" = "1" asks for non-personalized ads). It adapts nothing.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
