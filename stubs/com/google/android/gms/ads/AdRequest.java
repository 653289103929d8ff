// Stand-in for the ad network's AdRequest, which no registry here serves: only the members that
// Main calls. It carries nothing, because the stand-in AdView fetches no ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
