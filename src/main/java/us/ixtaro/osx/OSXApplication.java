/*
 * Connects the application to macOS file-open events and maps data categories to per-user folders.
 * A lazily created singleton registers an open-files handler. Files that arrive before
 * setReady(true) are queued in a shared list guarded by its own lock, then processed in one batch
 * when readiness turns on. Processing depends on the extension: scripts run directly, while jar
 * and properties files are copied into application folders and registered with the loader stub. If
 * registering the handler throws, an older listener is added instead, which handles single files
 * without queueing and exits on quit.
 */
package us.ixtaro.osx;

import com.apple.eawt.AppEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import us.ixtaro.hp.common.LoaderLaunchStub;
import us.ixtaro.scripting.JSS;
import us.ixtaro.scripting.rbs;

public final class OSXApplication {
	/**
	 * Set when any non-empty batch reaches doDropped; read by hasDropped.
	 */
	boolean dropped = false;
	private static OSXApplication instance = null;
	private com.apple.eawt.Application eawtApp = null;
	private static boolean ready = false;
	private static ArrayList<File> droppedFiles = new ArrayList<File>();
	/**
	 * Folder name appended under each resolved base directory.
	 */
	private final static String app = "HalfPipe";

	private OSXApplication() {
		eawtApp = com.apple.eawt.Application.getApplication();
		try {
			eawtApp.setOpenFileHandler(new com.apple.eawt.OpenFilesHandler() {

				@Override
				public void openFiles(AppEvent.OpenFilesEvent ev) {
					final File[] files = ev.getFiles().toArray(new File[0]);
					// Queue files until the application is ready
					synchronized (droppedFiles) {
						if (!ready) {
							for (final File f : files)
								droppedFiles.add(f);
							return;
						}
					}
					doDropped(files);
				}
			});
		} catch (Exception e) {
			eawtApp.addApplicationListener(new com.apple.eawt.ApplicationAdapter() {
				public void handleOpenFile(com.apple.eawt.ApplicationEvent ev) {
					File file = new File(ev.getFilename());
					doDropped(new File[] { file });
				}

				@Override
				public void handleQuit(com.apple.eawt.ApplicationEvent ev) {
					System.exit(0);
				}
			});
		}
	}

	/**
	 * Only USER, PERMANENT and LOG resolve to a folder; other types return null, as does a lookup
	 * that throws FileNotFoundException. mkdir creates only the final folder level.
	 */
	public static Path getFolder(final DataTypes option) {
		File f = null;
		try {
			if (option == DataTypes.USER) {
				f = new File(com.apple.eio.FileManager.findFolder(
					com.apple.eio.FileManager.kUserDomain,
					com.apple.eio.FileManager.OSTypeToInt("asup")), app);
				if (!f.exists())
					f.mkdir();
				return f.toPath();
			} else if (option == DataTypes.PERMANENT) {
				f = new File(System.getProperty("user.home") + "/Library/" + app);
				if (!f.exists())
					f.mkdir();
				return f.toPath();
			} else if (option == DataTypes.LOG) {
				f = new File(com.apple.eio.FileManager.findFolder(
					com.apple.eio.FileManager.kUserDomain,
					com.apple.eio.FileManager.OSTypeToInt("logs")), app);
				if (!f.exists())
					f.mkdir();
				return f.toPath();
			} else {
				return null;
			}
		} catch (FileNotFoundException fnex) {
			fnex.printStackTrace();
			return null;
		}
	}

	public static File getFolder(final String extension) {
		return null;
	}

	public static OSXApplication getApplication() {
		if (instance == null)
			instance = new OSXApplication();
		return instance;
	}

	/**
	 * Each file is handled on its own: a Throwable from one is printed and the loop goes on.
	 * Extensions are matched case-sensitively, and unrecognized ones are skipped.
	 */
	private void doDropped(File[] files) {
		if (files == null || files.length == 0)
			return;
		dropped = true;
		for (File file : files) {
			String path = file.getPath();
			try {
				if (path.endsWith(".js") || path.endsWith(".hpjs")) {
					JSS.mainWithLoader(new String[] { path }, this.getClass().getClassLoader());
				} else if (path.endsWith(".rb") || path.endsWith(".hprb")) {
					rbs.main(new String[] { path });
				} else if (path.endsWith(".jar")) {
					// The copy replaces any jar of the same name in the PERMANENT folder before
					// the stub is given its path.
					Path jar = Paths.get(getFolder(DataTypes.PERMANENT).toString(),
						file.getName());
					Files.copy(file.toPath(), jar,
						StandardCopyOption.REPLACE_EXISTING);
					LoaderLaunchStub.addJar(jar);
				} else if (path.endsWith(".properties")) {
					Path properties = Paths.get(getFolder(DataTypes.USER)
						.toString(), file.getName());
					Files.copy(file.toPath(), properties,
						StandardCopyOption.REPLACE_EXISTING);
					LoaderLaunchStub.addProperties(properties);
				}
			} catch (Throwable tossed) {
				tossed.printStackTrace();
			}
		}
	}

	/**
	 * Uses instance directly, so getApplication must have run first. The queue is flushed only on
	 * a false-to-true change, under the droppedFiles lock, so the handler cannot add files between
	 * the batch copy and clear.
	 */
	synchronized static public void setReady(boolean isReady) {
		synchronized (droppedFiles) {
			if (!ready && isReady) {
				instance.doDropped(droppedFiles.toArray(new File[0]));
				droppedFiles.clear();
			}
			ready = isReady;
		}
	}

	public boolean hasDropped() {
		return dropped;
	}
}
