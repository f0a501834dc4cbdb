// Stand-in for the ad SDK (an ad service: not rebuilt): the full-screen ad callback.
package x3;

public abstract class k {
    public void onAdDismissedFullScreenContent() { }

    public void onAdFailedToShowFullScreenContent(a_2 adError) { }
}
