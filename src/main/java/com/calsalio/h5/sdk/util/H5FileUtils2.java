/*
 * Manages the on-disk H5 package area: it picks the h5 directory, extracts a zip archive into it
 * and measures folder sizes. The h5 directory is the app's external files directory when storage
 * is mounted, and otherwise sits under the data directory. unzip walks the archive entries,
 * recreating folder entries and sending file entries through extractEntry and createEntryFile.
 * Both kinds are checked with isWithinDir, so no output lands outside the h5 directory. The zip is
 * closed and deleted after extraction whether or not it succeeds. Checked IOExceptions are passed
 * on unchecked through rethrow.
 */
package com.calsalio.h5.sdk.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.calsalio.h5.sdk.manager.HetH5SdkManager;
import com.calsalio.log.Logc;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class H5FileUtils2 {

	public static final String PAGE_DIR = "/page";
	public static final String TAG = HetH5SdkManager.COMMON_TAG + H5FileUtils2.class.getName();

	/**
	 * 判断外部存储空间是否挂载
	 *
	 * @return
	 */
	public static boolean isExternalStorageMounted() {

		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * h5文件存储路径
	 *
	 * @param context
	 * @return
	 */
	public static String getH5Dir(Context context) {

		String dir = null;
		if (isExternalStorageMounted()) {
			File path = context.getExternalFilesDir(null);//SD卡的路径 不需要动态申请权限 卸载应用时会自动删除
			dir = path + "/h5/";
		} else {
			dir = Environment.getDataDirectory().getAbsolutePath() + "/h5/";
		}
		return dir;
	}

	public static String getCacheDir(Context context) {
		File cacheDir;
		// getDir creates the directory when needed and returns it either way.
		cacheDir = context.getDir("cache", Context.MODE_PRIVATE);
		return cacheDir.getPath();
	}

	/**
	 * 获取文件夹大小
	 *
	 * @param dir
	 * @return
	 */
	public static Long getDirSize(Context context, String dir) {
		// -1 means an empty argument or an exception while summing, which lets callers tell
		// failure apart from an empty folder (0).
		long folderSize = -1;
		if (!TextUtils.isEmpty(dir)) {
			try {
				File file = new File(dir);
				folderSize = getFolderSize(file);
			} catch (Exception e) {
				Logc.e(TAG, e.toString());
			}
		}
		return folderSize;
	}

	/**
	 * 获取common文件夹路径
	 *
	 * @param context
	 * @return
	 */
	public static String getCommonDir(Context context) {

		String commonDir = null;
		String h5Dir = getH5Dir(context);
		if (!TextUtils.isEmpty(h5Dir)) {
			// h5Dir already ends in a slash, so this path holds a double slash, which File treats
			// as one; null is returned while the folder does not exist.
			commonDir = h5Dir + "/common/";
			if (!new File(commonDir).exists()) {
				commonDir = null;
			}
		}

		return commonDir;
	}

	public static boolean fileExists(String filePath) {
		File file = new File(filePath);
		return file.exists();
	}

	/**
	 * 解压
	 */
	public static synchronized String unzip(Context context, String zipPath) throws IOException {

		File zip = null;
		ZipFile zipFile = null;
		ZipEntry zipEntry = null;
		String path = "";
		// A null context or empty zipPath skips all work and returns null.
		if (!TextUtils.isEmpty(zipPath) && context != null) {
			try {
				try {
					path = getH5Dir(context);
					zip = new File(zipPath);
					zipFile = new ZipFile(zip);
					Enumeration entries = zipFile.entries(); // 枚举zip文件内的文件
					File file = new File(path);
					if (!file.exists()) {
						// mkdir creates only the last level, so the parent of the h5 directory
						// must already exist.
						file.mkdir();
					}
					while (entries.hasMoreElements()) {

						ZipEntry entry = (ZipEntry) entries.nextElement();
						zipEntry = entry;
						// 当碰到文件夹的时候
						if (entry.isDirectory()) {
							String entryName = path + entry.getName();
							// 新建文件夹
							File folder = new File(entryName);
							// A name such as ../x resolves outside the root and aborts the whole
							// unzip with null.
							if (!isWithinDir(new File(path), folder)) {
								return null;
							}
							// An existing folder of that name is removed with its contents first,
							// so stale files do not survive; mkdir then makes only this one level.
							deleteRecursively(folder);//如果存在先删除，在新建
							folder.mkdir();
						} else {
							// false covers an escaping name, a file at the archive root, or a
							// write error; extraction stops with null and files already written
							// stay on disk.
							boolean hasChild = extractEntry(path, entry, zipFile);// 调用解压到文件的方法
							// 如果解压出现错误，直接退出方法，不再继续
							if (!hasChild) {
								return null;
							}
						}

					}
					// close the zipFile 至关重要
				} catch (FileNotFoundException e) {
					// Only FileNotFoundException is swallowed; if it came from opening the
					// archive, zipEntry is still null and null is returned.
					Logc.e(TAG, e.toString());
				} finally {
					if (zipFile != null) {
						zipFile.close();
					}
					if (zip != null) {
						// The archive is deleted even after a failure or early return, so a retry
						// must supply the zip again.
						zip.delete();
					}

				}
			} catch (IOException e) {
				// Other IOExceptions, including one from close in the finally block, propagate
				// unchanged.
				throw rethrow(e);
			}
			if (zipEntry != null) {
				String name = zipEntry.getName();
				if (TextUtils.isEmpty(name)) {
					return null;
				} else {
					// This is the first segment of the last entry processed: "demo/js/app.js"
					// gives "demo".
					return name.split("/")[0];
				}
			}
		}
		return null;
	}

	/**
	 * * 解压某一个文件到文件夹
	 *
	 * @param
	 * @param entry
	 * @return true：解压完成 false：未完成，出现异常
	 */
	public static boolean extractEntry(String path, ZipEntry entry, ZipFile zipFile) {
		// Stays true unless an IOException occurs while copying or closing.
		boolean hasFile = true;
		InputStream is = null;
		FileOutputStream fos = null;

		OutputStream bos = null;
		if (path == null || entry == null || zipFile == null) {
			return false;
		}

		try {
			// Copies in 1024-byte chunks until read returns -1.
			byte[] byt = new byte[1024];
			int count;
			File entryFile = createEntryFile(path, entry.getName());// 创建文件
			if (null == entryFile) {
				return false;
			}
			fos = new FileOutputStream(entryFile);
			if (null == fos) {
				return false;
			}
			bos = new BufferedOutputStream(fos);
			// 输入流
			is = new BufferedInputStream(zipFile.getInputStream(entry));
			// 读出输入流的数据，并写入到输出流里
			while ((count = is.read(byt, 0, byt.length)) != -1) {
				bos.write(byt, 0, count);
			}
		} catch (FileNotFoundException e) {
			hasFile = false;
			Logc.e(TAG, e.toString());
		} catch (IOException e) {
			hasFile = false;
			Logc.e(TAG, e.toString());
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				// bos is closed before fos so that its buffered bytes reach the file first.
				if (bos != null) {
					bos.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				hasFile = false;
				Logc.e(TAG, e.toString());
			}

		}
		return hasFile;
	}


	/**
	 * Deletes children depth-first, then the directory. If listFiles returns null, deleting the
	 * directory is still attempted. A path that is neither a file nor a directory is ignored.
	 */
	public static void deleteRecursively(File file) {
		if (file.isFile()) {
			file.delete();
			return;
		}

		if (file.isDirectory()) {
			File[] childFiles = file.listFiles();
			if (childFiles == null || childFiles.length == 0) {
				file.delete();
				return;
			}

			for (File childFile : childFiles) {
				deleteRecursively(childFile);
			}
			file.delete();
		}
	}

	/**
	 * 加载文件路径，名称是“创建”文件,如果名字是/a/b/c，则在路径path下创建/a/b文件夹,并创建c文件
	 *
	 * @param path 路径
	 * @param name 名称
	 * @return 创建出来的文件
	 */
	public static File createEntryFile(String path, String name) {
		if (null == path || null == name) {
			return null;
		}
		String[] names;
		int i;
		File root;
		try {
			// Example: path /h5/ and name a/b/c.js give the folder /h5/a/b and the file c.js. A
			// name without a slash has length 1 and falls through to null, so a file at the
			// archive root is rejected.
			names = name.split("/");
			root = new File(path);
			int length = names.length;
			if (length > 1) {
				for (i = 0; i < length - 1; i++) {
					root = new File(root, names[i]);
				}
				File entryFile = new File(root, names[names.length - 1]);
				// Checked before mkdirs, so no folder is created for an escaping name.
				if (!isWithinDir(new File(path), entryFile)) {
					return null;
				}
				if (!root.exists()) {
					root.mkdirs();
				}
				return entryFile;
			}
		} catch (Exception e) {
			Logc.e(TAG, e.toString());
		}

		return null;
	}

	/**
	 * 获取文件夹大小
	 *
	 * @param file File实例
	 * @return long 文件夹大小（long类型）
	 */
	public static long getFolderSize(File file) {
		// Sums file sizes recursively; a null or missing file counts as 0.
		long size = 0;
		if (file == null || !file.exists()) {
			return 0;
		}
		File[] fileList = file.listFiles();
		for (File fileTemp : fileList) {
			if (fileTemp.isDirectory()) {
				size = size + getFolderSize(fileTemp);
			} else {
				size = size + getFileSize(fileTemp);
			}
		}
		return size;
	}

	/**
	 * 获取文件的大小,单位为字节 byte,1kb = 1024byte ,1M = 1024kb
	 *
	 * @param file 确定的文件
	 * @return 文件的大小
	 */
	public static long getFileSize(File file) {
		long size = 0;
		try {
			if (file == null || !file.exists()) {
				// A missing file is created empty and counted as 0.
				file.createNewFile();
			} else {
				FileInputStream fis = new FileInputStream(file);
				try {
					// The size is read from available() on a freshly opened stream.
					size = fis.available();
				} finally {
					fis.close();
				}
			}
		} catch (IOException e) {
			throw rethrow(e);
		}
		return size;
	}

	private static boolean isWithinDir(File dir, File file) {
		try {
			String dirPath = dir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			// Canonical paths resolve .. and symbolic links, and the separator suffix keeps
			// /data/h5x from counting as inside /data/h5; an IOException counts as outside.
			return filePath.equals(dirPath) || filePath.startsWith(dirPath + File.separator);
		} catch (IOException e) {
			Logc.e(TAG, e.toString());
			return false;
		}
	}

	// 不声明地重新抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Erasure makes this cast unchecked, so a checked exception escapes without being
		// declared; the RuntimeException return type only lets callers write throw rethrow(e).
		throw (T) thrown;
	}


}
