package com.google.android.gms.common.util;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zzab;

import app.text.StringDecoder;

import java.util.Set;

public final class zzv {
    public static String[] zzb(Scope[] scopes) {
        zzab.zzb(scopes, StringDecoder.decode(""));
        String[] scopeNames = new String[scopes.length];
        for (int i = 0; i < scopes.length; i++) {
            scopeNames[i] = scopes[i].zzaok();
        }
        return scopeNames;
    }

    public static String[] zzd(Set<Scope> scopes) {
        zzab.zzb(scopes, StringDecoder.decode(""));
        return zzb(scopes.toArray(new Scope[scopes.size()]));
    }
}
