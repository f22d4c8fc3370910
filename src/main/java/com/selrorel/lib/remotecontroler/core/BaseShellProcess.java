package com.selrorel.lib.remotecontroler.core;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Runs one command line as a process and hands each line it prints (output and errors) to
 * {@link #dealInput}.
 * <ul>
 * <li>{@link #excute} runs the command to its end.</li>
 * <li>{@link #exec} starts an interactive command (such as {@code adb shell}) and blocks while it
 * runs; other threads write to it with {@link #sendCmd}.</li>
 * </ul>
 */
public abstract class BaseShellProcess {
	private static final String TAG = "BaseShellProcess";
	private Process process;
	private OutputStream input;

	/** Called with each line the process prints, on the thread that runs it. */
	protected abstract void dealInput(String string);

	/** Runs the command and waits for it to end; returns its exit code, -1 when it cannot run. */
	public int excute(String cmd) {
		return run(cmd, false);
	}

	/** Starts the command with its input kept open for {@link #sendCmd}; returns when it has ended. */
	public int exec(String cmd) {
		return run(cmd, true);
	}

	private int run(String cmd, boolean interactive) {
		Process p;
		try {
			p = new ProcessBuilder(cmd.trim().split("\\s+")).redirectErrorStream(true).start();
		} catch (IOException e) {
			Log.e(TAG, "cannot run " + cmd.trim() + ": " + e.getMessage());
			return -1;
		}
		// Published under the lock taken by sendCmd and isRunning. notifyAll wakes threads waiting
		// on this object for a process to start.
		synchronized (this) {
			process = p;
			input = p.getOutputStream();
			notifyAll();
		}
		try {
			if (!interactive) {
				// A one-shot command gets its input closed, so a command reading stdin sees its
				// end instead of waiting.
				input.close();
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"));
			String line;
			// Reads until the process closes its output. waitFor is reached only after every line
			// has gone to dealInput.
			while ((line = reader.readLine()) != null) {
				dealInput(line);
			}
			return p.waitFor();
		} catch (IOException e) {
			Log.e(TAG, cmd.trim() + ": " + e.getMessage());
			return -1;
		} catch (InterruptedException e) {
			// If the wait is interrupted, the process is killed and the interrupt flag is set
			// again for the caller.
			p.destroy();
			Thread.currentThread().interrupt();
			return -1;
		}
	}

	/** Writes the text to the running interactive command; dropped when none is running. */
	public synchronized void sendCmd(String cmd) {
		if (input == null) {
			Log.e(TAG, "no process to send to: " + cmd.trim());
			return;
		}
		try {
			// The text is sent as given. The caller adds the newline that ends a command.
			input.write(cmd.getBytes("UTF-8"));
			input.flush();
		} catch (IOException e) {
			Log.e(TAG, "send failed: " + e.getMessage());
		}
	}

	/** True while the started process runs. */
	public synchronized boolean isRunning() {
		return process != null && process.isAlive();
	}
}
