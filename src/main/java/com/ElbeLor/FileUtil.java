/*
 * Static helpers over java.io.File that test and delete a path, and that give the external storage
 * root as an absolute path.
 */
package com.ElbeLor;

import android.os.Environment;

import java.io.File;

public class FileUtil {
	
	public static boolean isExistFile(String path) {
		return new File(path).exists();
	}
	
	public static String getExternalStorageDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	public static void deleteFile(String path) {
		new File(path).delete();
	}
}
