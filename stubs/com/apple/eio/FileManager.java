package com.apple.eio;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the macOS Java runtime's FileManager: the user's Application Support and Logs
 * folders under user.home/Library, as on a Mac.
 */
public class FileManager {
	public static final short kUserDomain = -32763;

	public static int OSTypeToInt(String type) {
		int value = 0;
		for (int i = 0; i < 4; i++)
			value = value << 8 | type.charAt(i);
		return value;
	}

	/**
	 * domain is ignored here, unlike the real FileManager.
	 */
	public static String findFolder(short domain, int type) throws FileNotFoundException {
		String name = type == OSTypeToInt("asup") ? "Application Support"
			: type == OSTypeToInt("logs") ? "Logs" : null;
		if (name == null)
			throw new FileNotFoundException("No folder of type " + type);
		File folder = new File(System.getProperty("user.home"), "Library/" + name);
		folder.mkdir();
		return folder.getPath();
	}
}
