// Replacement for LitePal (org.litepal), not served: only initialize(Context), the one call this app makes. The app has no LitePal models, so there is no database to open; the context is kept as the library does.
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
