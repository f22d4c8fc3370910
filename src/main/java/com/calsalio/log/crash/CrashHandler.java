/*
 * Installs a process-wide handler for uncaught exceptions that closes the current page and session
 * through StatisticManager, writes the stack trace as a crash log, waits five seconds, then passes
 * the exception to the previous default handler.
 */
package com.calsalio.log.crash;

import com.calsalio.log.StatisticManager;
import com.calsalio.log.save.LogConstant;
import com.calsalio.log.save.impl.HetLogWriterImpl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Created when the class loads, so the constructor captures whatever default handler exists
	 * then, before init replaces it.
	 */
	private static CrashHandler INSTANCE = new CrashHandler();
	private final Thread.UncaughtExceptionHandler mDfltExceptionHandler;

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	private CrashHandler() {
		//获取默认的exception handler,一般为null 记录下来
		mDfltExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public void init() {
		//将自定义的thread 和 exception handler进行绑定
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		//记录页面停留时间 此时就停止了,不然在程序开销超过会话时间,将会使用此时间为会话截至时间
		StatisticManager.onPause();

		//获取最终的stacktrace
		final Writer writer = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(writer);
		e.printStackTrace(printWriter);
		// Each cause in the chain is printed again after the top trace, walking getCause until
		// null.
		Throwable cause = e.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		final String stacktrace = writer.toString();
		HetLogWriterImpl.getInstance().writeCrashAndWarnLog(t,stacktrace, LogConstant.CRASH_LOG);

		//让程序在延时睡眠5s后,结束程序
		try {
			// The pause runs on the crashing thread before delegation.
			Thread.sleep(5000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		//如果之前制定了系统的ExceptionHandler,则转交给系统的ExceptionHandler进行Handler
		if (mDfltExceptionHandler != null) {
			mDfltExceptionHandler.uncaughtException(t, e);
		}
	}
}
