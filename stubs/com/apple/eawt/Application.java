package com.apple.eawt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the macOS Java runtime's Application (the host, not rebuilt): keeps the program's
 * handler and listeners, and openFiles plays the desktop handing over the files a user opened.
 */
public class Application {
	private static final Application instance = new Application();
	private OpenFilesHandler handler;
	private final List<ApplicationAdapter> listeners = new ArrayList<ApplicationAdapter>();

	public static Application getApplication() {
		return instance;
	}

	public void setOpenFileHandler(OpenFilesHandler handler) {
		this.handler = handler;
	}

	public void addApplicationListener(ApplicationAdapter listener) {
		listeners.add(listener);
	}

	public void openFiles(List<File> files) {
		if (handler != null) {
			handler.openFiles(new AppEvent.OpenFilesEvent(files));
			return;
		}
		for (ApplicationAdapter listener : listeners)
			for (File file : files)
				listener.handleOpenFile(new ApplicationEvent(file.getPath()));
	}
}
