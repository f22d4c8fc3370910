/*
 * Static helpers for whole-file text IO: write a string as UTF-8, read a file back as UTF-8, read
 * it line by line wrapping each line, and copy one file to another. The channel-based methods take
 * an exclusive lock for writing and a shared lock for reading, held until the channel closes.
 * Every method catches its exceptions and prints them, then returns false, an empty or partial
 * result, or nothing.
 */
package com.calsalio.log.io;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

public class ReadWriteUtils {
	
	/** 用FileChannel和ByteBuffer，并加上NIO的加锁功能，
	来完成一个写入数据的操作，写入成功返回true */
	public static boolean writeToFile(String outFilePath, String msg) {
		FileOutputStream out = null;
		FileChannel fcOut = null;
		try {
			byte[] messages = msg.getBytes(Charset.forName("UTF-8"));
			// This constructor truncates an existing file, so the file ends up holding only msg.
			out = new FileOutputStream(outFilePath);
			fcOut = out.getChannel();
			// Exclusive lock over the whole file, released when the channel is closed in finally.
			fcOut.lock();
			ByteBuffer buffer = ByteBuffer.wrap(messages);
			buffer.put(messages);
			// After put the position equals the byte count; flip sets the limit there and the
			// position to 0, so write sends every byte.
			buffer.flip();
			fcOut.write(buffer);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (out != null)
					out.close();
				if (fcOut != null)
					fcOut.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 用FileChannle和ByteBuffer，并加上NIO的加锁功能，来完成一个读取数据的操作 */
	public static StringBuilder readFile(String filePath) {
		FileInputStream in = null;
		FileChannel fcIn = null;
		StringBuilder message = new StringBuilder();
		try {
			Charset charset = Charset.forName("UTF-8");
			in = new FileInputStream(filePath);
			fcIn = in.getChannel();
			fcIn.lock(0, Long.MAX_VALUE, true);
			ByteBuffer buffer = ByteBuffer.allocate(1024);// 申请固定大小缓冲区
			// Raw bytes are gathered and decoded only once at the end, so a multi-byte UTF-8
			// character split across two 1024-byte reads still decodes correctly.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			while (fcIn.read(buffer) > 0) {
				buffer.flip();// 将写模式转换为读模式
				bytes.write(buffer.array(), 0, buffer.limit());
				buffer.clear();// 清空缓冲区，将读模式转换为写模式
			}
			// On failure nothing is appended, so an empty builder comes back.
			message.append(new String(bytes.toByteArray(), charset));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null)
					in.close();
				if (fcIn != null)
					fcIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return message;
	}

	/** 用BufferedReader逐行读取文件，每行前后分别拼接startMsg和endMsg */
	public static StringBuilder readFileAndAppend(String startMsg,
			String endMsg, String filePath) {
		FileInputStream in = null; // 文件字节输入流
		StringBuilder message = new StringBuilder();
		BufferedReader dr = null;
		try {
			in = new FileInputStream(filePath);
			// This reader uses the platform default charset, not UTF-8 as readFile does.
			dr = new BufferedReader(new InputStreamReader(in));
			String line = dr.readLine();
			while (line != null) {
				// readLine strips line terminators, so endMsg takes their place: with start "["
				// and end "]\n" the line abc becomes [abc] and a newline.
				message.append(startMsg + line + endMsg);
				line = dr.readLine();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return message;
	}

	/**
	 * 其读取的步骤:1.准备一个Buffer用来存放Channel读取到的数据 2.使用Channel对象的read方法将数据写入到buffer中
	 * 3.在对buffer进行相关操作以便于读取： buffer.filp();
	 * 4.根据需要从buffer里读取数据,其它类似可参照读取数据: buffer.clear();
	 */
	public static void readFileByBybeBuffer(String fromFilePath,
			String outFilePath) {
		FileInputStream in = null;
		FileOutputStream out = null;
		FileChannel fcIn = null;
		FileChannel fcOut = null;
		try {
			in = new FileInputStream(fromFilePath);
			out = new FileOutputStream(outFilePath);
			fcIn = in.getChannel();
			fcOut = out.getChannel();
			fcIn.lock(0, Long.MAX_VALUE, true);
			fcOut.lock();
			ByteBuffer buffer = ByteBuffer.allocate(1024);// 申请固定大小缓冲区
			while (true) {
				buffer.clear();// 清空缓冲区，将读模式转化为写模式
				// A read of 0 bytes loops again; only -1 means end of file.
				int r = fcIn.read(buffer);
				if (r == -1) {
					break;
				}
				buffer.flip();// 将写模式转换为读模式
				fcOut.write(buffer);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null && out != null)
				try {
					in.close();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (fcIn != null && fcOut != null)
				try {
					fcIn.close();
					fcOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}
}
