package us.ixtaro.scripting;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.jruby.embed.LocalContextScope;
import org.jruby.embed.ScriptingContainer;

/**
 * Runs a Ruby file with JRuby and returns when it ends.
 */
public final class rbs {

	public static void main(String[] args) throws Exception {
		ScriptingContainer ruby = new ScriptingContainer(LocalContextScope.SINGLETHREAD);
		try (InputStream script = Files.newInputStream(Paths.get(args[0]))) {
			ruby.runScriptlet(script, args[0]);
		} finally {
			// Shuts JRuby down even when the script raises an error.
			ruby.terminate();
		}
	}
}
