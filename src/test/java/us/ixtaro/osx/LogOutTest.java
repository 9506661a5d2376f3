/*
 * Runs a small program in a separate JVM that prints values of several types through LogOut, then
 * compares everything it wrote to standard error.
 */
package us.ixtaro.osx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 7: each value printed through LogOut is one entry of the native log on standard error.
 */
class LogOutTest {

	@Test
	void printsReachTheNativeLog(@TempDir Path dir) throws Exception {
		Path source = Files.writeString(dir.resolve("Print.java"), """
			class Print {
				public static void main(String[] args) {
					us.ixtaro.osx.LogOut out = us.ixtaro.osx.LogOut.getInstance();
					out.print(true);
					out.print('c');
					out.println(42);
					out.print(7L);
					out.println(2.5);
					out.print("own break\\n");
					out.println("no break");
					out.println((Object) null);
					out.println();
				}
			}""");
		Process java = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
			System.getProperty("java.class.path"), "-Djava.library.path=target", source.toString()).start();
		// Each value becomes one line whether printed with print or println; a value already
		// ending in a newline gets no second one, and the bare println gives an empty line.
		assertEquals("true\nc\n42\n7\n2.5\nown break\nno break\nnull\n\n",
			new String(java.getErrorStream().readAllBytes()));
		assertEquals(0, java.waitFor());
	}
}
