// Stand-in for com.my.target.core.facades.b (myTarget SDK, obfuscated ad base class): the type native ad callbacks receive.
package com.my.target.core.facades;

public abstract class b {
}
