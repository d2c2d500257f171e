/*
 * Runs a loader call as a BackgroundTask: a() calls u on the wo0 with the stored key and args,
 * then posts an no0 built from this task to the main-thread handler. When the cy.I1 flag read
 * through AdFlags is true and the loader is a gp0, b() instead submits the loader's v call to
 * sk0.e.a and returns that result.
 */
package com.google.android.gms.internal.ads;

import adsinternal.AdFlags;
import adsinternal.AdServices;
import adsinternal.BackgroundTask;
import adsinternal.MainThread;

public final class oo0 extends BackgroundTask {
    private final String e;
    private final String[] f;
    final wo0 d;
    final rm0 c;

    @Override
    public final void a() {
        try {
            this.d.u(this.e, this.f);
        } finally {
            // Because this sits in finally, the post still happens when u throws.
            MainThread.handler.post(new no0(this));
        }
    }

    @Override
    public final ca3 b() {
        if (((Boolean)AdFlags.c().b(cy.I1)).booleanValue() && (this.d instanceof gp0)) {
            return sk0.e.a(() -> {
                return d.v(this.e, this.f, this);
            });
        }
        return super.b();
    }

    public final String e() {
        return this.e;
    }

    oo0(rm0 callback, wo0 loader, String key, String[] args) {
        this.c = callback;
        this.d = loader;
        this.e = key;
        this.f = args;
        // The task passes itself to AdServices.z().p inside the constructor, once all four fields
        // are set.
        AdServices.z().p(this);
    }
}
