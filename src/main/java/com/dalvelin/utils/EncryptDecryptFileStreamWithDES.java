/*
 * Provides three independent helpers that share only static fields. encrypt turns a string into a
 * decimal digit string built from String hash codes, with no cipher involved; decryptString runs a
 * PBEWithMD5AndDES cipher in decrypt mode over a string's bytes using the fixed passkey; decrypt
 * reads a salted PBEWithMD5AndDES file and writes the plaintext to a named file inside a given
 * directory. decrypt keeps its two streams in static fields, so they stay set between calls.
 */
package com.dalvelin.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptDecryptFileStreamWithDES {
	
	/**
	 * Kept static so the catch block in decrypt can reach and close whichever streams were opened
	 * before the failure.
	 */
	private static FileInputStream inFile;
	private static FileOutputStream outFile;
	
	private static String passkey = "YOUR_PASSKEY";
	
	
	public static String encrypt (String Str) throws Exception{
		
		String key = Str;
		String matching_key = "abcdefgh-ijkl-mnop-qrst-uvwxyzabcdef";
		int R;
		
		// The two int hashes are added with ordinary int wrap-around and the sign is then dropped,
		// so the same input always yields the same digits.
		R = (Math.abs(hashCode(key)+hashCode(matching_key)));

	return R+"";	
	}
	
	public static int hashCode(String Str) {
		
		// Concatenating with "" turns a null argument into the text "null" instead of throwing.
		return (""+Str).hashCode();
	}
	
	public static String decryptString(String Str) throws Exception{
		SecretKeySpec key = new SecretKeySpec(passkey.getBytes(), "PBEWithMD5AndDES");
	    Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
	    cipher.init(Cipher.DECRYPT_MODE, key);
	    // Both the input bytes and the decrypted result use the platform default charset.
	    String Str1= new String(cipher.doFinal(Str.getBytes()));
	    
	return 	Str1;
	
	}
	
	
	
	public static  void decrypt(String in, String out, String Dir) {

		try {
			String password = "YOUR_PASSWORD";

			System.out.println("Internal --------->" + Dir + "    " + out + "  " + in);

			File directory = new File(Dir);

			File mypath = new File(directory, out);

			outFile = new FileOutputStream(mypath);

			inFile = new FileInputStream(in);

			System.out.println("Internal --------->" + mypath);

			PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray());

			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");

			SecretKey key = keyFactory.generateSecret(pbeKeySpec);

			// the first 8 bytes of the file hold the salt
			byte[] salt = new byte[8];

			// The loop below starts reading right after these 8 bytes, so only the rest of the
			// file is treated as ciphertext.
			inFile.read(salt);

			int iterationCount = 100;
			// Decryption only succeeds if the same salt, password and iteration count of 100 were
			// used when the file was written.
			PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, iterationCount);

			Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");

			cipher.init(Cipher.DECRYPT_MODE, key, pbeParamSpec);

			byte[] input = new byte[64];
			int bytesRead;

			// update can return null when a 64-byte chunk does not finish a block; doFinal
			// afterwards emits the last block and strips padding.
			while ((bytesRead = inFile.read(input)) != -1) {
				byte[] output = cipher.update(input, 0, bytesRead);
				if (output != null) {
					outFile.write(output);
				}
			}
			byte[] output = cipher.doFinal();
			if (output != null) {
				outFile.write(output);
			}

			inFile.close();
			outFile.flush();
			outFile.close();
			
		} catch (Exception e) {
			System.out.println("encrypt => " + e);
			e.printStackTrace();
			try {
				outFile.close();
				inFile.close();
			} catch (Exception e1) {
			}
		}

	}

}
