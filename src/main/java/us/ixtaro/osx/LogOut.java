/*
 * Routes PrintStream output to native logPrint calls in the library loaded at class
 * initialization, instead of to the wrapped stream. One shared instance wraps an in-memory byte
 * stream. Print overloads hand values straight to native code, while println overloads and both
 * write methods go through print, and close and flush do nothing.
 */
package us.ixtaro.osx;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;

public class LogOut extends PrintStream implements Serializable {

	static {
		// Must run before any output, since every print path ends in one of the native logPrint
		// methods declared below.
		System.loadLibrary("hp");
	}

	native private static void logPrint(boolean b);
	native private static void logPrint(char c);
	native private static void logPrint(int i);
	native private static void logPrint(long l);
	native private static void logPrint(float f);
	native private static void logPrint(double d);
	native private static void logPrint(String s);

	private static final LogOut instance;

	static {
		// The byte stream only satisfies the PrintStream constructor; the overridden print and
		// write methods send text to native code instead.
		instance = new LogOut(new ByteArrayOutputStream());
	}

	public LogOut(OutputStream os) {
		super(os);
	}

	public static LogOut getInstance() {
		return instance;
	}

	@Override
	public void close() {		
	}

	@Override
	public void print(boolean b) {
		logPrint(b);
	}

	@Override
	public void print(char c) {
		logPrint(c);
	}

	@Override
	public void print(int i) {
		logPrint(i);
	}

	@Override
	public void print(long l) {
		logPrint(l);		
	}

	@Override
	public void print(float f) {
		logPrint(f);
	}

	@Override
	public void print(double d) {
		logPrint(d);
	}

	@Override
	public void print(char[] s) {
		logPrint(new String(s));
	}

	@Override
	public void print(String s) {
		logPrint(s);
	}

	@Override
	public void print(Object o) {
		print(String.valueOf(o));
	}

	/**
	 * No println overload adds a line separator; each passes its value unchanged to print, and
	 * println() sends an empty string.
	 */
	@Override
	public void println(boolean x) {
		print(x);
	}

	@Override
	public void println(char x) {
		print(x);
	}

	@Override
	public void println(int x) {
		print(x);
	}

	@Override
	public void println(long x) {
		print(x);
	}

	@Override
	public void println(float x) {
		print(x);
	}

	@Override
	public void println(double x) {
		print(x);		
	}

	@Override
	public void println(char[] x) {
		print(x);
	}

	@Override
	public void println() {
		print("");
	}

	@Override
	public void println(String x) {
		print(x);
	}

	@Override
	public void println(Object x) {
		print(x);
	}

	@Override
	public void write(int b) {
		print((char)b);
	}
	
	/**
	 * Bytes are decoded with the platform default charset, e.g. off 1 and len 3 logs bytes 1 to 3
	 * as one string.
	 */
	@Override
	public void write(byte[] buf, int off, int len) {
		print(new String(buf,off,len));
	}

	@Override
	public void flush() {
	}
}
