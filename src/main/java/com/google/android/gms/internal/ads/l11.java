/*
 * Builds k11 objects from ten injected bw3 providers that the constructor stores in fields a
 * through j. Each call to b() reads one value from every provider, casting some providers to
 * concrete types before reading them, and passes the ten values to the k11 constructor in the same
 * order that the static factory c takes them.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;

public final class l11 implements nv3 {
    private final bw3 a;
    private final bw3 b;
    private final bw3 c;
    private final bw3 d;
    private final bw3 e;
    private final bw3 f;
    private final bw3 g;
    private final bw3 h;
    private final bw3 i;
    private final bw3 j;


    /**
     * Takes the same ten values that b() gathers, in the same order, and builds a k11 from them
     * directly.
     */
    public static k11 c(k31 k31Value, Context context, kp2 kp2Value,
                        View view, lq0 lq0Value, j31 j31Value, xj1 xj1Value,
                        jf1 jf1Value, hv3 hv3Value, Executor executor) {
        return new k11(k31Value, context, kp2Value,
                view, lq0Value, j31Value, xj1Value,
                jf1Value, hv3Value, executor);
    }

    /**
     * Every call reads all providers again and returns a new k11, so nothing is cached here.
     */
    @Override
    public final k11 b() {
        k31 k31Value = ((i51) this.a).b();
        Context context = (Context) this.b.b();
        kp2 kp2Value = ((s11) this.c).a();
        View view = ((r11) this.d).a();
        lq0 lq0Value = ((d21) this.e).a();
        j31 j31Value = ((t11) this.f).a();
        xj1 xj1Value = ((vh1) this.g).a();
        jf1 jf1Value = (jf1) this.h.b();
        // Unlike the other arguments, the hv3 value comes from passing the provider itself to
        // mv3.a rather than from reading a value out of it.
        hv3 hv3Value = mv3.a(this.i);
        Executor executor = (Executor) this.j.b();
        return new k11(k31Value, context, kp2Value,
                view, lq0Value, j31Value, xj1Value,
                jf1Value, hv3Value, executor);
    }

    /**
     * The provider order must match the order in which b() reads them: a feeds the first k11
     * argument and j feeds the executor.
     */
    public l11(bw3 i51Provider, bw3 contextProvider,
               bw3 kp2Provider, bw3 viewProvider,
               bw3 lq0Provider, bw3 j31Provider,
               bw3 xj1Provider, bw3 jf1Provider,
               bw3 hv3Provider, bw3 executorProvider) {
        this.a = i51Provider;
        this.b = contextProvider;
        this.c = kp2Provider;
        this.d = viewProvider;
        this.e = lq0Provider;
        this.f = j31Provider;
        this.g = xj1Provider;
        this.h = jf1Provider;
        this.i = hv3Provider;
        this.j = executorProvider;
    }
}
