/*
 * Carries an arbitrary object inside a binder so it can be passed wherever a zzd is expected. zzac
 * wraps the object, and zzad unwraps it: directly for a zze, and otherwise by reading a foreign
 * binder's single declared field through reflection.
 */
package com.google.android.gms.dynamic;

import android.os.IBinder;

import app.text.StringDecoder;

import java.lang.reflect.Field;

public final class zze<T> extends zzd.zza {
  /**
   * zze declares exactly this one field, which matches the one-field shape that zzad requires of
   * foreign binders.
   */
  private final T mWrappedObject;

  private zze(T object) {
    this.mWrappedObject = object;
  }

  public static <T> zzd zzac(T object) {
    return new zze<>(object);
  }

  // A foreign binder must hold the wrapped object as its only, non-accessible field.
  public static <T> T zzad(zzd wrapper) {
    // This fast path skips reflection for instances of this class.
    if (wrapper instanceof zze)
      return ((zze<T>)wrapper).mWrappedObject; 
    IBinder iBinder = wrapper.asBinder();
    // getDeclaredFields lists only the fields declared by the binder's own class, not those of its
    // superclasses.
    Field[] declaredFields = iBinder.getClass().getDeclaredFields();
    if (declaredFields.length == 1) {
      Field field = declaredFields[0];
      // A field that is already accessible is rejected and falls through to the throw below.
      if (!field.isAccessible()) {
        field.setAccessible(true);
        try {
          // The cast is unchecked, so a wrong type fails at the caller's use rather than here.
          return (T)field.get(iBinder);
        } catch (NullPointerException nullPointerException) {
          // Each of the three reflective failures is rethrown as IllegalArgumentException with the
          // cause kept.
          throw new IllegalArgumentException(StringDecoder.decode(""), nullPointerException);
        } catch (IllegalArgumentException illegalArgumentException) {
          throw new IllegalArgumentException(StringDecoder.decode(""), illegalArgumentException);
        } catch (IllegalAccessException illegalAccessException) {
          throw new IllegalArgumentException(StringDecoder.decode(""), illegalAccessException);
        } 
      } 
      throw new IllegalArgumentException(StringDecoder.decode(""));
    } 
    // Reached when the binder's class declares no fields or more than one.
    throw new IllegalArgumentException(StringDecoder.decode(""));
  }
}
