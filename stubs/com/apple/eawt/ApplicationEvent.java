package com.apple.eawt;

/**
 * Stand-in for the macOS Java runtime's ApplicationEvent: the file of an open-file event.
 */
public class ApplicationEvent {
	private final String filename;

	public ApplicationEvent(String filename) {
		this.filename = filename;
	}

	public String getFilename() {
		return filename;
	}
}
