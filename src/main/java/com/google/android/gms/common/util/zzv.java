/*
 * Turns scopes into an array of their URI strings in the same positions; the Set version copies to
 * an array and reuses the array version.
 */
package com.google.android.gms.common.util;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

import app.text.StringDecoder;

import java.util.Set;

public final class zzv {
    public static String[] zzb(Scope[] scopes) {
        // A null array fails here with a message, before any element is read.
        Preconditions.checkNotNull(scopes, StringDecoder.decode(""));
        String[] scopeNames = new String[scopes.length];
        for (int i = 0; i < scopes.length; i++) {
            scopeNames[i] = scopes[i].getScopeUri();
        }
        return scopeNames;
    }

    public static String[] zzd(Set<Scope> scopes) {
        Preconditions.checkNotNull(scopes, StringDecoder.decode(""));
        // The result follows the set's iteration order.
        return zzb(scopes.toArray(new Scope[scopes.size()]));
    }
}
