package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;

/**
 * Factory that builds a k11 from ten providers, reading every provider again on each call to b().
 */
public final class l11 implements nv3 {
    private final bw3 i51Provider;
    private final bw3 contextProvider;
    private final bw3 kp2Provider;
    private final bw3 viewProvider;
    private final bw3 lq0Provider;
    private final bw3 j31Provider;
    private final bw3 xj1Provider;
    private final bw3 jf1Provider;
    private final bw3 hv3Provider;
    private final bw3 executorProvider;


    /**
     * Builds a k11 straight from values already in hand, without going through providers.
     */
    public static k11 c(k31 k31Value, Context context, kp2 kp2Value,
                        View view, lq0 lq0Value, j31 j31Value, xj1 xj1Value,
                        jf1 jf1Value, hv3 hv3Value, Executor executor) {
        return new k11(k31Value, context, kp2Value,
                view, lq0Value, j31Value, xj1Value,
                jf1Value, hv3Value, executor);
    }

    @Override
    public final k11 b() {
        k31 k31Value = ((i51) this.i51Provider).b();
        Context context = (Context) this.contextProvider.b();
        kp2 kp2Value = ((s11) this.kp2Provider).a();
        View view = ((r11) this.viewProvider).a();
        lq0 lq0Value = ((d21) this.lq0Provider).a();
        j31 j31Value = ((t11) this.j31Provider).a();
        xj1 xj1Value = ((vh1) this.xj1Provider).a();
        jf1 jf1Value = (jf1) this.jf1Provider.b();
        // This dependency is passed on wrapped by mv3.a rather than read now, unlike the other
        // nine.
        hv3 hv3Value = mv3.a(this.hv3Provider);
        Executor executor = (Executor) this.executorProvider.b();
        return new k11(k31Value, context, kp2Value,
                view, lq0Value, j31Value, xj1Value,
                jf1Value, hv3Value, executor);
    }

    /**
     * The providers must be given in the same order that k11's constructor takes their values.
     */
    public l11(bw3 i51Provider, bw3 contextProvider,
               bw3 kp2Provider, bw3 viewProvider,
               bw3 lq0Provider, bw3 j31Provider,
               bw3 xj1Provider, bw3 jf1Provider,
               bw3 hv3Provider, bw3 executorProvider) {
        this.i51Provider = i51Provider;
        this.contextProvider = contextProvider;
        this.kp2Provider = kp2Provider;
        this.viewProvider = viewProvider;
        this.lq0Provider = lq0Provider;
        this.j31Provider = j31Provider;
        this.xj1Provider = xj1Provider;
        this.jf1Provider = jf1Provider;
        this.hv3Provider = hv3Provider;
        this.executorProvider = executorProvider;
    }
}
