package com.dratatia.singlescreen.handler;

import android.app.Activity;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Prints the stack trace of any uncaught exception to standard output, then hands the exception
 * to the handler that was the default before this one, which ends the process.
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

	private final String LINE_SEPARATOR = "\n";

	private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();

	/**
	 * The activity argument is accepted but not kept.
	 */
	public MyExceptionHandler(Activity activity) {
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		StringWriter stackTrace = new StringWriter();
		exception.printStackTrace(new PrintWriter(stackTrace));
		StringBuilder errorReport = new StringBuilder();
		errorReport.append("************ CAUSE OF ERROR --------------\n\n");
		errorReport.append(stackTrace.toString());
		System.out.println(errorReport);
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, exception);
		}
	}


}
