package com.apple.eawt;

/**
 * Stand-in for the macOS Java runtime's OpenFilesHandler.
 */
public interface OpenFilesHandler {
	void openFiles(AppEvent.OpenFilesEvent event);
}
