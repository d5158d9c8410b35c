// Stand-in for the old Google AdMob SDK (com.google.ads), which no registry serves: an ad.
package com.google.ads;

public interface Ad {
}
