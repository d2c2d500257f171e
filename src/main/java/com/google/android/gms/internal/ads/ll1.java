/*
 * Returns a new kl1 on each b() call, built from one value read from each of two stored providers,
 * cast to gk1 and qi1.
 */
package com.google.android.gms.internal.ads;

public final class ll1 implements nv3 {
    private final bw3 a;
    private final bw3 b;

    @Override
    public final Object b() {
        mj1 mj1Value = ((gk1) this.a).a();
        rj1 rj1Value = ((qi1) this.b).b();
        return new kl1(mj1Value, rj1Value);
    }

    public ll1(bw3 gk1Provider,
               bw3 qi1Provider) {
        this.a = gk1Provider;
        this.b = qi1Provider;
    }
}
