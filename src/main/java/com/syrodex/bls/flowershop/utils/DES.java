/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding. The key is the UTF-8 bytes of the key
 * string and the IV comes from the constant string below. The ciphertext is returned as uppercase
 * hex through byte2hex. A null key prints a message and returns null; other failures are thrown to
 * the caller as exceptions.
 */
package com.syrodex.bls.flowershop.utils;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DES {
    

        public static String Encrypt(String strMing, String strKey) throws Exception {
            byte[] byteMi = null;
            String strMi = "";
            AlgorithmParameterSpec iv = null;
            if (strKey == null) {
                System.out.print("Key为空null");
                return null;
            }

            byte[] key = strKey.getBytes("utf-8");
            SecretKeySpec securekey = new SecretKeySpec(key, "DES");

            // DES in CBC mode needs an IV of exactly one 8-byte block. getBytes here uses the
            // platform's default charset.
            iv = new IvParameterSpec("Jd654321".getBytes());

            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, securekey, iv);
            String strencode = strMing;
            byte[] data = strencode.getBytes("utf-8");
            // PKCS5 padding rounds the input up to the next multiple of 8 bytes: 5 bytes become 8,
            // and 8 bytes become 16.
            byteMi = cipher.doFinal(data);

            strMi = byte2hex(byteMi);

            return strMi;
        }

        public static final String byte2hex(byte[] b) { 
                if (b == null) {
                        throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
                }
                String hs = "";
                String stmp = "";
                for (int n = 0; n < b.length; n++) {
                        // Masking with 0xFF maps negative bytes to the range 0 to 255, so -1
                        // becomes "ff". A single digit gets a leading zero, so 10 becomes "0a".
                        stmp = (java.lang.Integer.toHexString(b[n] & 0xFF));
                        if (stmp.length() == 1)
                                hs = hs + "0" + stmp;
                        else
                                hs = hs + stmp;

                }
                // The output is uppercased, so 10 appears as "0A".
                hs = hs.toString().toUpperCase();
                return hs;
        }

}
