package us.ixtaro.scripting;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

/**
 * Runs a JavaScript file with the engine that the given class loader finds.
 */
public final class JSS {

	public static void mainWithLoader(String[] args, ClassLoader loader) throws Exception {
		ScriptEngine engine = new ScriptEngineManager(loader).getEngineByName("javascript");
		// Gives the engine the script's path so its errors can name the file.
		engine.put(ScriptEngine.FILENAME, args[0]);
		try (Reader script = Files.newBufferedReader(Paths.get(args[0]))) {
			engine.eval(script);
		}
	}
}
