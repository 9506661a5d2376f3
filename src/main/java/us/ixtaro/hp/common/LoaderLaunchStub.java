/*
 * Extends the program at run time: jars join the class path the system class loader searches, and
 * properties files merge into the system properties.
 */
package us.ixtaro.hp.common;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * The program's system class loader, to which installed jars and properties files are added.
 */
public class LoaderLaunchStub extends URLClassLoader {

	public LoaderLaunchStub(ClassLoader parent) {
		super(new URL[0], parent);
	}

	/**
	 * Works only when the JVM was started with this class as its system class loader; otherwise
	 * the cast fails.
	 */
	public static void addJar(Path jar) throws IOException {
		((LoaderLaunchStub) ClassLoader.getSystemClassLoader()).addURL(jar.toUri().toURL());
	}

	public static void addProperties(Path properties) throws IOException {
		Properties entries = new Properties();
		try (InputStream in = Files.newInputStream(properties)) {
			entries.load(in);
		}
		System.getProperties().putAll(entries);
	}
}
