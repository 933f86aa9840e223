/*
 * Copies ddmlib shell output into a given stream, flushing after every chunk so readers see it at
 * once.
 */
package com.zalnonia.device;

import com.android.ddmlib.IShellOutputReceiver;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 将shell的输出原样写入输出流
 * 
 */
public class ShellOutputReceiver implements IShellOutputReceiver {
	private OutputStream out;

	public ShellOutputReceiver(OutputStream out) {
		this.out = out;
	}

	@Override
	public void addOutput(byte[] data, int offset, int length) {
		try {
			out.write(data, offset, length);
			out.flush();
		} catch (IOException e) {
			// Write errors are only printed, so later chunks are still attempted.
			e.printStackTrace();
		}
	}

	@Override
	public void flush() {
		try {
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isCancelled() {
		return false;
	}
}
