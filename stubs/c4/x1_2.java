// Stand-in for the ad SDK (an ad service: not rebuilt): the init-status listener given to the settings service.
package c4;

public final class x1_2 {
    public final y1_2 a;

    public x1_2(y1_2 settings) {
        this.a = settings;
    }
}
