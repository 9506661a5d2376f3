package com.apple.eawt;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the macOS Java runtime's AppEvent: only the open-files event.
 */
public class AppEvent {

	public static class OpenFilesEvent extends AppEvent {
		private final List<File> files;

		public OpenFilesEvent(List<File> files) {
			this.files = files;
		}

		public List<File> getFiles() {
			return files;
		}
	}
}
