package com.branetor.BraneTor.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES (CBC, PKCS5 padding, the key as IV) of the shop id carried by a shop's QR code, Base64 text.
 */
public class DES {

    private static final String KEY = "bRnT2019";

    public static String decryptDES(String decryptString) throws Exception {
        byte[] key = KEY.getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                new IvParameterSpec(key));
        return new String(cipher.doFinal(Base64.decode(decryptString.trim(), Base64.DEFAULT)), "UTF-8");
    }
}
