// Stand-in for the ad SDK (an ad service: not rebuilt): the client singleton holding the flag reader.
package c4;

import z4.p_2;

public final class m_2 {
    public static final m_2 d = new m_2();
    public final p_2 c = new p_2();
}
