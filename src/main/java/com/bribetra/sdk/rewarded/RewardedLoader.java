/*
 * Rewarded-ad singleton that extends b_2 and implements q.b. Its b and c hooks pass this loader to
 * any q.a ad, and its a, d, p and q methods relay events to the dispatcher held in i_3, cast to
 * rewarded.a. Apart from super.d, every relay catches any Throwable and hands it to
 * com.bribetra.sdk.j.a_2.a and i.a instead of letting it propagate. b(e) resets the dispatcher
 * flags b and c before delegating. The d and q methods use those flags to coordinate their
 * dispatches, since they can arrive in either order.
 */
package com.bribetra.sdk.rewarded;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.core.loader.b_2;
import com.bribetra.sdk.loading.queue.k;
import com.bribetra.sdk.core.loader.c_2;
import com.bribetra.sdk.core.loader.d_2;
import com.bribetra.sdk.core.loader.e_2;
import com.bribetra.sdk.core.loader.f_2;
import com.bribetra.sdk.core.loader.g;
import com.bribetra.sdk.core.loader.h;
import com.bribetra.sdk.f.a_2;
import com.bribetra.sdk.config.c;
import com.bribetra.sdk.cache.e;
import com.bribetra.sdk.util.i;
import com.bribetra.sdk.mediation.g_2;
import com.bribetra.sdk.mediation.h_2;

import text.TextUtil;

public class RewardedLoader extends b_2 implements com.bribetra.sdk.mediation.q.b {

    private static RewardedLoader l = null;

    private RewardedLoader(a_2 adRequest2, com.bribetra.sdk.j.d.b adNetworkPriorityManager, d_2 adEventListener, g mediationRegistry, com.bribetra.sdk.f.a.e.b.b configCache, h adLoadDispatcher, k adBackFillTimer, f_2 adFailureHandler) {
        super(adRequest2, adNetworkPriorityManager, adEventListener, mediationRegistry, configCache, adLoadDispatcher, adBackFillTimer, adFailureHandler);
    }

    /**
     * Lazily builds the single instance with double-checked locking. Every collaborator that takes
     * a g.c.b value receives g.c.b.d, the same value a() returns.
     */
    public static RewardedLoader o() {
        if (RewardedLoader.l == null) {
            synchronized (RewardedLoader.class) {
                if (RewardedLoader.l == null) {
                    a_2 adRequest2 = a_2.a();
                    com.bribetra.sdk.j.d.b adNetworkPriorityManager = com.bribetra.sdk.j.d.b.a();
                    com.bribetra.sdk.rewarded.a adEventDispatcher = com.bribetra.sdk.rewarded.a.b();
                    g mediationRegistry = g.a();
                    com.bribetra.sdk.f.a.e.b.a configCache = new com.bribetra.sdk.f.a.e.b.a(com.bribetra.sdk.g.c.b.d);
                    e_2 adLoader = new e_2(com.bribetra.sdk.g.c.b.d, adRequest2);
                    c_2 adRequestController = new c_2(com.bribetra.sdk.g.c.b.d, adRequest2, adLoader, mediationRegistry);
                    k adBackFillTimer = k.a();
                    f_2 adFailureHandler = f_2.a(com.bribetra.sdk.g.c.b.d);

                    RewardedLoader.l = new RewardedLoader(adRequest2, adNetworkPriorityManager, adEventDispatcher, mediationRegistry, configCache, adRequestController, adBackFillTimer, adFailureHandler);
                }
            }
        }
        return RewardedLoader.l;
    }

    @Override
    public final com.bribetra.sdk.g.c.a b() {
        return null;
    }

    @Override
    public final com.bribetra.sdk.g.c.b a() {
        return com.bribetra.sdk.g.c.b.d;
    }

    @Override
    protected final com.bribetra.sdk.mediation.b_2 a(boolean isNative, g_2 adapter, Context context) {
        // context must be an Activity; the cast throws ClassCastException for any other Context,
        // such as an application context.
        return adapter.b((Activity) context);
    }

    @Override
    protected final void b(com.bribetra.sdk.mediation.b_2 baseAd) {
        // Passes this loader to any q.a ad, matching the q.b interface it implements; other b_2
        // ads are left alone.
        if (baseAd instanceof com.bribetra.sdk.mediation.q.a) {
            ((com.bribetra.sdk.mediation.q.a) baseAd).a(this);
        }
    }

    @Override
    protected final c g() {
        return c.b;
    }

    @Override
    protected final c n() {
        return c.a;
    }

    @Override
    protected final void i() {
        // Sans effet
    }

    @Override
    protected final void m() throws com.bribetra.sdk.c.a.d.b {
        // Both m and j always throw a new exception of their declared type and never return
        // normally.
        throw new com.bribetra.sdk.c.a.d.b();
    }

    @Override
    protected final void j() throws com.bribetra.sdk.c.a.d.a {
        throw new com.bribetra.sdk.c.a.d.a();
    }

    @Override
    protected final com.bribetra.sdk.mediation.b_2 b(e networkNodeConfig) throws b_2.a {
        // Clears both dispatcher flags before delegating, so flags left from an earlier load
        // cannot trigger the d or q dispatches for this one.
        com.bribetra.sdk.rewarded.a adEventDispatcher = (com.bribetra.sdk.rewarded.a) this.i_3;
        adEventDispatcher.b = false;
        adEventDispatcher.c = false;

        return super.b(networkNodeConfig);
    }

    @Override
    protected final void c(com.bribetra.sdk.mediation.b_2 baseAd) {
        if (baseAd instanceof com.bribetra.sdk.mediation.q.a) {
            ((com.bribetra.sdk.mediation.q.a) baseAd).a(this);
        }
    }

    @Override
    public final void a(com.bribetra.sdk.mediation.q.a baseAd) {
        try {
            com.bribetra.sdk.rewarded.a adEventDispatcher = (com.bribetra.sdk.rewarded.a) this.i_3;
            // The a$4 dispatch happens before g_3.a, so a throw from g_3.a does not undo it; both
            // calls sit inside the try, so the failure is only logged.
            adEventDispatcher.a(new a$4(adEventDispatcher));
            this.g_3.a(baseAd, false);
        } catch (Throwable e) {
            com.bribetra.sdk.j.a_2.a(TextUtil.decode(""), e);
            i.a(TextUtil.decode(""), com.bribetra.sdk.g.c.b.d, null, e);
        }
    }

    @Override
    public final void a(com.bribetra.sdk.mediation.q.a baseAd, h_2 sdkError) {
        try {
            // The steps run in order: d_3.a, then the inherited a(b_2), then the wrapped error
            // goes to the dispatcher after error.a() has run on it.
            this.d_3.a(baseAd);
            this.a((com.bribetra.sdk.mediation.b_2) baseAd);

            com.bribetra.sdk.c.a.c_2 error = new com.bribetra.sdk.c.a.b_2(sdkError);
            error.a();

            ((com.bribetra.sdk.rewarded.a) this.i_3).a(error);
        } catch (Throwable e) {
            com.bribetra.sdk.j.a_2.a(TextUtil.decode(""), e);
            i.a(TextUtil.decode(""), com.bribetra.sdk.g.c.b.d, null, e);
        }
    }

    @Override
    public final void c() {
        this.l();
        super.c();
    }

    @Override
    public final void d(com.bribetra.sdk.mediation.b_2 baseAd) {
        // super.d runs outside the try, so its exceptions propagate; only the steps after it are
        // caught and logged.
        super.d(baseAd);
        try {
            this.a(baseAd);

            com.bribetra.sdk.rewarded.a adEventDispatcher = (com.bribetra.sdk.rewarded.a) this.i_3;
            // Sets c and always dispatches a$6, then dispatches a$7 only if q already set b. If q
            // comes first, q sets b, sees c false and skips a$5; d then sets c and dispatches a$6
            // and, since b is set, a$7. If d comes first, d dispatches a$6 but no a$7; q then sets
            // b, sees c and dispatches a$5. With one call of each, exactly one of a$7 or a$5
            // follows a$6.
            adEventDispatcher.c = true;
            adEventDispatcher.a(new a$6(adEventDispatcher));
            if (adEventDispatcher.b) {
                adEventDispatcher.a(new a$7(adEventDispatcher));
            }
        } catch (Throwable e) {
            com.bribetra.sdk.j.a_2.a(TextUtil.decode(""), e);
            i.a(TextUtil.decode(""), com.bribetra.sdk.g.c.b.d, null, e);
        }
    }

    @Override
    public final void p() {
        try {
            com.bribetra.sdk.rewarded.a adEventDispatcher = (com.bribetra.sdk.rewarded.a) this.i_3;
            // Dispatches an a$2 unconditionally; no flags are read.
            adEventDispatcher.a(new a$2(adEventDispatcher));
        } catch (Throwable e) {
            com.bribetra.sdk.j.a_2.a(TextUtil.decode(""), e);
            i.a(TextUtil.decode(""), com.bribetra.sdk.g.c.b.d, null, e);
        }
    }

    @Override
    public final void q() {
        try {
            com.bribetra.sdk.rewarded.a adEventDispatcher = (com.bribetra.sdk.rewarded.a) this.i_3;
            // Counterpart of d: records b, and dispatches a$5 only when d has already set c; see d
            // for both call orders.
            adEventDispatcher.b = true;
            if (adEventDispatcher.c) {
                adEventDispatcher.a(new a$5(adEventDispatcher));
            }
        } catch (Throwable e) {
            com.bribetra.sdk.j.a_2.a(TextUtil.decode(""), e);
            i.a(TextUtil.decode(""), com.bribetra.sdk.g.c.b.d, null, e);
        }
    }
}
