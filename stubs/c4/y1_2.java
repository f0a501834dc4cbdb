// Stand-in for the ad SDK (an ad service: not rebuilt): the settings manager that runs initialisation
// once and tells the listeners queued meanwhile.
package c4;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class y1_2 {

    private static y1_2 instance;

    public final Object a = new Object();
    public final List<b4.b_2> b = new ArrayList<>();
    // c: initialisation running; d: initialisation done.
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Service f;
    // The request configuration.
    public final Object g = new Object();

    public static synchronized y1_2 b() {
        if (instance == null) instance = new y1_2();
        return instance;
    }

    public b4.a_2 a() {
        return new b4.a_2();
    }

    // Binds the settings service.
    public void e(Context context) {
        if (f == null) f = new Service();
    }

    // Initialises: marks done and tells the queued listeners.
    public void d(Context context) {
        List<b4.b_2> listeners;
        synchronized (a) {
            c = false;
            d = true;
            listeners = new ArrayList<>(b);
            b.clear();
        }
        for (b4.b_2 listener : listeners) listener.a(a());
    }

    // The settings service: no remote side here, so registering is a no-op.
    public static final class Service {
        public void z0(x1_2 statusListener) { }

        public void f1(z4.q1_2 adapterCreator) { }
    }
}
