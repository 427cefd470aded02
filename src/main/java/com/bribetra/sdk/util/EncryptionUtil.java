/*
 * Gzip-compresses a string, encrypts the bytes with a symmetric cipher and returns the result as
 * Base64 text. The key is assembled by buildKey from the config name and fixed decoded parts; the
 * cipher, IV, charset and key algorithm all come from decoded strings. Any failure along the way
 * is logged and yields null.
 */
package com.bribetra.sdk.util;

import android.annotation.SuppressLint;

import com.bribetra.sdk.config.SdkConfig;
import com.bribetra.sdk.common.error.KeyException;

import text.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helper class to compress and encrypt data
 */
public final class EncryptionUtil {
    public static String compressAndEncrypt(SdkConfig sdkConfig, String data) {
        String result = null;

        try {
            ByteArrayOutputStream obj = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(obj);
            gzip.write(data.getBytes(StringDecoder.decode("")));
            gzip.flush();
            // The gzip stream must be closed before toByteArray, because closing writes its
            // trailer; bytes read earlier would be an incomplete gzip stream.
            gzip.close();

            result = EncryptionUtil.encrypt(sdkConfig, obj.toByteArray());
        } catch (Exception e) {
            Logger.log(StringDecoder.decode(""), e);
        }

        return result;
    }

    @SuppressLint("TrulyRandom")
    private static String encrypt(SdkConfig sdkConfig, byte[] data) {
        String result = null;

        try {
            // The IV is Base64-decoded from a fixed decoded string, so the same key and input
            // always produce the same output.
            byte[] iva = Base64Codec.decode(StringDecoder.decode(""));
            final IvParameterSpec ivspec = new IvParameterSpec(iva);
            SecretKeySpec keySpec = buildKey(sdkConfig);

            if (keySpec != null) {
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivspec);
                byte[] encrypted = cipher.doFinal(data);

                result = new String(Base64Codec.encode(encrypted));
            }
        } catch (Exception e) {
            Logger.log(StringDecoder.decode(""), e);
        }

        return result;
    }

    private static SecretKeySpec buildKey(SdkConfig sdkConfig) throws KeyException {
        // We build the key by mixing part of sdkConfig.name
        //  with fixed parts

        StringBuilder stringBuilder = new StringBuilder();

        // Alternates characters for i from 0 to 10: one from the config name, or from a decoded
        // string when the config is null, then character i of another decoded string, giving 22
        // characters. The name must have at least 11 characters, or charAt throws and encrypt
        // returns null. A decoded suffix is then appended, and the whole string is Base64-decoded
        // into the key bytes.
        if (sdkConfig == null) {
            for (int i = 0; i < 11; i++) {
                stringBuilder.append(StringDecoder.decode(""));
                stringBuilder.append(StringDecoder.decode("").charAt(i));
            }
        } else {
            for (int i = 0; i < 11; i++) {
                stringBuilder.append(sdkConfig.name.charAt(i));
                stringBuilder.append(StringDecoder.decode("").charAt(i));
            }
        }

        String code = stringBuilder.append(StringDecoder.decode("")).toString();

        SecretKeySpec result = null;

        if (code != null) {
            byte[] keyBytes = Base64Codec.decode(code);
            result = new SecretKeySpec(keyBytes, StringDecoder.decode(""));
        }

        return result;
    }
}
