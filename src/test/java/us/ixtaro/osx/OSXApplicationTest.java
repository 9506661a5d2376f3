package us.ixtaro.osx;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.apple.eawt.Application;

/**
 * Jobs 1 to 6: files opened with the program, before and after it is ready, and its folders.
 */
class OSXApplicationTest {

	static Path macHome(Path home) throws IOException {
		System.setProperty("user.home", home.toString());
		return Files.createDirectory(home.resolve("Library"));
	}

	static File file(Path folder, String name, String text) throws IOException {
		return Files.writeString(folder.resolve(name), text).toFile();
	}

	/**
	 * A script that appends its own name and a space to the property ran, so the property records
	 * which files ran and in what order; the same text serves the JavaScript and Ruby files.
	 */
	static File marking(Path folder, String name) throws IOException {
		return file(folder, name, "java.lang.System.setProperty('ran', java.lang.System.getProperty('ran', '') + '"
			+ name + " ')");
	}

	@Test
	void foldersAreMadeForUserPermanentAndLog(@TempDir Path home) throws IOException {
		Path library = macHome(home);
		Path user = OSXApplication.getFolder(DataTypes.USER);
		Path app = user.getFileName();
		assertEquals(library.resolve("Application Support").resolve(app), user);
		assertEquals(library.resolve(app), OSXApplication.getFolder(DataTypes.PERMANENT));
		assertEquals(library.resolve("Logs").resolve(app), OSXApplication.getFolder(DataTypes.LOG));
		for (Path folder : List.of(user, library.resolve(app), library.resolve("Logs").resolve(app)))
			assertTrue(Files.isDirectory(folder));
		// CACHE has no folder, so getFolder gives null.
		assertNull(OSXApplication.getFolder(DataTypes.CACHE));
	}

	@Test
	void openedFilesWaitForReadyThenRunInOrder(@TempDir Path home) throws IOException {
		macHome(home);
		Path jar = home.resolve("installed.jar");
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
			out.putNextEntry(new JarEntry("installed.txt"));
		}
		File properties = file(home, "opened.properties", "opened=first");
		OSXApplication app = OSXApplication.getApplication();
		// The batch mixes scripts, a failing Ruby script, a missing jar, a .txt file, a jar and a
		// properties file; late.js opens one more file from a second thread while this batch is
		// handled.
		Application.getApplication().openFiles(List.of(marking(home, "a.js"), file(home, "fails.rb", "raise 'fails'"),
			marking(home, "b.rb"), home.resolve("missing.jar").toFile(), marking(home, "c.txt"),
			marking(home, "d.hpjs"), marking(home, "e.hprb"), jar.toFile(), properties,
			file(home, "late.js", "var t = new java.lang.Thread(function() { com.apple.eawt.Application.getApplication()"
				+ ".openFiles(java.util.List.of(new java.io.File('" + file(home, "late.properties", "late=ran")
				+ "'))) }); t.start(); t.join(500)")));
		assertNull(System.getProperty("ran"));
		assertFalse(app.hasDropped());

		OSXApplication.setReady(true);
		// Only a, b, d and e ran, in list order: fails.rb threw and c.txt is no script, yet the
		// files after them were still handled.
		assertEquals("a.js b.rb d.hpjs e.hprb ", System.getProperty("ran"));
		assertTrue(app.hasDropped());
		assertTrue(Files.exists(OSXApplication.getFolder(DataTypes.PERMANENT).resolve("installed.jar")));
		assertNotNull(ClassLoader.getSystemClassLoader().getResource("installed.txt"));
		assertEquals("first", System.getProperty("opened"));
		// late.properties was handed over from another thread mid-batch, so it loads afterwards;
		// poll until its value shows up.
		assertTimeoutPreemptively(Duration.ofSeconds(9), () -> {
			while (System.getProperty("late") == null)
				Thread.sleep(9);
		});

		// Opening a changed properties file again replaces both the system property and the copy
		// kept in the user folder.
		file(home, "opened.properties", "opened=second");
		Application.getApplication().openFiles(List.of(properties));
		assertEquals("second", System.getProperty("opened"));
		assertEquals("opened=second",
			Files.readString(OSXApplication.getFolder(DataTypes.USER).resolve("opened.properties")));
	}
}
