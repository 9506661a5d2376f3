import java.io.File;
import java.util.Arrays;
import java.util.stream.Collectors;

import com.apple.eawt.Application;

import us.ixtaro.osx.DataTypes;
import us.ixtaro.osx.LogOut;
import us.ixtaro.osx.OSXApplication;

/**
 * Example: the program starts while the desktop hands it the files named on the command line.
 */
public class OpenFiles {

	public static void main(String[] args) {
		System.setOut(LogOut.getInstance());
		System.setErr(LogOut.getInstance());
		OSXApplication app = OSXApplication.getApplication();
		// Files handed over before setReady(true) wait; the tests expect them to run only once the
		// program is ready.
		Application.getApplication().openFiles(Arrays.stream(args).map(File::new).collect(Collectors.toList()));
		OSXApplication.setReady(true);
		for (DataTypes type : DataTypes.values())
			System.out.println(type + ": " + OSXApplication.getFolder(type));
		System.out.println("dropped: " + app.hasDropped());
	}
}
