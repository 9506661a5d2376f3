package com.apple.eawt;

/**
 * Stand-in for the macOS Java runtime's ApplicationAdapter: the older listener, doing nothing.
 */
public class ApplicationAdapter {
	public void handleOpenFile(ApplicationEvent event) {
	}

	public void handleQuit(ApplicationEvent event) {
	}
}
