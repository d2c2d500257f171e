/*
 * Passes a he0 listener to a p00 that jk0.b obtains for a fixed class name. If loading fails with
 * ik0 or the call fails with RemoteException, it logs through fk0.g and returns normally.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

public final class o00 {
    private final Context a;

    public o00(Context context) {
        this.a = context;
    }

    public final void a(he0 listener) {
        // Both failures are swallowed after logging, so the caller gets no sign that the listener
        // was not set.
        try {
            ((p00) jk0.b(this.a, "com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy", n00.a)).O2(listener);
        } catch (ik0 e) {
            fk0.g("Could not load com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy:".concat(String.valueOf(e.getMessage())));
        } catch (RemoteException e) {
            fk0.g("Error calling setFlagsAccessedBeforeInitializedListener: ".concat(String.valueOf(e.getMessage())));
        }
    }
}
