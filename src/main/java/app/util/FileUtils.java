/*
 * Static helpers for files, directories, assets and external storage, most of which report failure
 * through return values (null, false, -1 or 0) or a printed stack trace instead of throwing. Byte
 * copying goes through copyStream or writeStreamToFile: copyFile builds on writeStreamToFile, and
 * moveFileTo tries renameTo before falling back to copyFile. Asset readers open streams through
 * the context's AssetManager. Writers such as saveObject and writeStringToFile first call
 * createParentDirs, which cuts the path at the last separator through getParentPath. Objects are
 * stored and restored with Java object streams in saveObject and loadObject.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.prirarel.Ut;
import com.util.StringsUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * 文件操作工具对象
 */
public class FileUtils {
  /**
   * Copies in 1 KB chunks until read returns -1 and returns the byte count. An IOException on read
   * or write ends the loop without being reported, so the total then counts only chunks written
   * before it. Neither stream is flushed or closed here.
   */
  public static long copyStream(InputStream from, OutputStream to) {
    byte[] buf = new byte[1024];
    long total = 0;
    while (true) {
      try {
        int r = from.read(buf);
        if (r == -1) {
          break;
        }
        to.write(buf, 0, r);
        total += r;
      } catch (IOException e) {
        break;
      }
    }
    return total;
  }
  
  /**
   * Returns the external storage directory's absolute path; the reflective call runs first only
   * for its side effect, and any failure there is printed and ignored.
   */
  public static String getSdcardPath() {
    String str = null;
    try {
      // 通过反射调用 Environment.setUserRequired(false)
      Class<?> localClass = Class.forName("android.os.Environment");
      // Looked up by reflection because setUserRequired is not part of the public SDK. If the
      // method is missing, the path is still read below.
      Method local = localClass.getMethod("setUserRequired", new Class[] { boolean.class });
      local.invoke(null, new Object[] { Boolean.valueOf(false) });
    } catch (Exception e) {
      e.printStackTrace();
    }
    str = Environment.getExternalStorageDirectory().getAbsolutePath();
    return str;
  }

  /**
   * 从assets目录中读取文本文件返回
   * @param context
   * @param fileName :文件名,如:config.txt
   * @return 字符串 编码UTF-8
   */
  public static String readAssetAsString(Context context, String fileName) {
    // Decodes the whole asset as UTF-8. Returns null for a null context or empty name, and also
    // when readAssetBytes returns null, because new String(null, ...) throws and the catch leaves
    // result null.
    String result = null;
    try {
      if (context != null && !StringsUtil.isStringEmpty(fileName)) {
        byte[] bytes = readAssetBytes(context, fileName);
        result = new String(bytes, "utf-8");
      }
    } catch (Exception e) {
      e.printStackTrace();
      Ut.logE("getStringFromAssets error:" + e.getMessage());
    }
    return result;
  }

  /**
   * 从assets目录中读取文件写入指定文件
   * @param context
   * @param fileName
   * @param targetFile
   */
  public static void copyAssetToFile(Context context, String fileName, File targetFile) {
    copyAssetToFile(context, fileName, targetFile, false);
  }

  /**
   * Creates missing parent directories, replaces any existing target with an empty file, then
   * copies the asset into it. A null context or target, or an empty asset name, does nothing. Both
   * streams are closed on success and on IOException.
   */
  public static void copyAssetToFile(Context context, String fileName, File targetFile, boolean override) {
    if (context == null || targetFile == null) {
      return;
    }
    FileOutputStream fos = null;
    InputStream is = null;
    try {
      if (StringsUtil.isStringEmpty(fileName)) {
        return;
      }
      File dir = targetFile.getParentFile();
      if (dir != null && !dir.exists()) {
        dir.mkdirs();
      }
      if (targetFile.exists()) {
        targetFile.delete();
        targetFile.createNewFile();
      }
      is = context.getAssets().open(fileName);
      fos = new FileOutputStream(targetFile);
      copyStream(is, fos);
      closeQuietly(fos);
      closeQuietly(is);
    } catch (IOException e) {
      e.printStackTrace();
      closeQuietly(fos);
      closeQuietly(is);
    }
  }

  /**
   * 关闭IO流，不抛出异常
   * @param closeable
   */
  public static void closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

  }

  /**
   * 移动文件
   * @param from
   * @param to
   */
  public static void moveFileTo(File from, File to) {
    // Null arguments do nothing, and whether the move worked is not reported to the caller.
    if (from == null || to == null) {
      return;
    }
    // renameTo can fail, for example across filesystems. The fallback copies, and deletes the
    // source only once the copy succeeded.
    if (!from.renameTo(to) && copyFile(from.getAbsolutePath(), to.getAbsolutePath())) {
      deleteFile(from.getAbsolutePath());
    }
  }

  /**
   * 把字符串数组保存入文件
   * @param file
   * @param lines
   */
  public static void writeLines(File file, String[] lines) {
    // Truncates the file, since FileWriter is opened without append, and writes each line plus
    // "\n", flushing after every line so an IOException keeps the lines already written. lines
    // must not be null.
    BufferedWriter bw = null;
    try {
      bw = new BufferedWriter(new FileWriter(file));
      int count = lines.length;
      for (int i = 0; i < count; i++) {
        bw.write(lines[i] + "\n");
        bw.flush();
      }
      closeQuietly(bw);
    } catch (IOException e) {
      e.printStackTrace();
      closeQuietly(bw);
    }
  }

  /**
   * 判断指定的路径是否存在
   * @param file
   * @return
   */
  public static boolean isExistingPath(File file) {
    // True only for an existing path that is a regular file or a directory; null or any other kind
    // of entry gives false.
    if (file == null || !file.exists() || (!file.isFile() && !file.isDirectory())) {
      return false;
    }
    return true;
  }

  /**
   * 把INPUT STREAM存入文件
   * @param is
   * @param outputFile
   * @return
   */
  public static boolean writeStreamToFile(InputStream is, String outputFile) {
    // Copies in 4 KB chunks, creating or truncating outputFile, whose parent directory must
    // already exist. On success both streams are closed, including the caller's input, and true is
    // returned. On failure only the output is closed and false is returned. A null stream or empty
    // path returns false without touching the file.
    boolean result = false;
    FileOutputStream os = null;
    try {
      if (is != null && !TextUtils.isEmpty(outputFile)) {
        os = new FileOutputStream(new File(outputFile));
        byte buffer[] = new byte[4096];
        int index = -1;
        while (true) {
          index = is.read(buffer, 0, buffer.length);
          if (index != -1) {
            os.write(buffer, 0, index);
          } else {
            break;
          }
        }
        os.flush();
        result = true;
        closeQuietly(os);
        closeQuietly(is);
      }
    } catch (Exception e) {
      e.printStackTrace();
      closeQuietly(os);
    }
    return result;
  }

  /**
   * 序列化指定的对象并保存到指定路径
   * @param o
   * @param filePath
   */
  public static boolean saveObject(Object o, String filePath) {
    // Creates parent directories and truncates any existing file before writing. o must be
    // Serializable; otherwise writeObject throws NotSerializableException, an IOException, so the
    // method returns false.
    if (o == null || !StringsUtil.isValue(filePath)) {
      return false;
    }

    File cacheFile = new File(filePath);
    ObjectOutputStream oos = null;
    FileOutputStream fos = null;
    try {
      FileUtils.createParentDirs(filePath);
      if (!cacheFile.exists()) {
        cacheFile.createNewFile();
      }
      fos = new FileOutputStream(cacheFile);
      oos = new ObjectOutputStream(fos);
      oos.writeObject(o);
      oos.flush();
      fos.flush();
      oos.close();
      fos.close();
      return true;
    } catch (IOException e) {
      e.printStackTrace();
      closeQuietly(oos);
      closeQuietly(fos);
    }
    return false;
  }

  /**
   * 判断指定的路径是否存在
   * @param sPath
   *            路径名称
   * @return 是否存在
   */
  public static boolean isExistingPath(String sPath) {
    // sPath must not be null, as the File constructor throws on null.
    File file = new File(sPath);
    return isExistingPath(file);
  }

  /**
   * 拷贝文件
   * @param originFile
   * @param destFile
   * @return
   */
  public static boolean copyFile(String originFile, String destFile) {
    // Deletes an existing destination first, then copies through writeStreamToFile, which closes
    // the input on success; closeQuietly then closes it again. Empty paths or a missing source
    // give false.
    boolean result = false;
    try {
      if (TextUtils.isEmpty(originFile) || TextUtils.isEmpty(destFile)) {
        return result;
      }
      File destFileFile = new File(destFile);
      if (destFileFile.exists()) {
        destFileFile.delete();
      }
      FileInputStream in = new FileInputStream(new File(originFile));
      result = writeStreamToFile(in, destFile);
      closeQuietly(in);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * 写文件
   * @param reqFilePathName
   * @param reqStr
   */
  public synchronized static boolean writeStringToFile(String reqFilePathName, String reqStr, boolean append) {
    // Static synchronized, so calls through this method lock on the FileUtils class and never
    // interleave their writes. Empty text or path returns false without writing. Parent
    // directories are created first, any exception gives false, and the writer is closed in
    // finally either way.
    if (TextUtils.isEmpty(reqStr) || TextUtils.isEmpty(reqFilePathName))
      return false;

    FileWriter fw = null;
    try {
      createParentDirs(reqFilePathName);

      fw = new FileWriter(reqFilePathName, append);
      fw.write(reqStr);
      fw.flush();
    } catch(Exception e) {
      return false;
    } finally {
      closeQuietly(fw);
    }
    return true;
  }

  /** 获取SDCARD可用存储空间 */
  public static long getAvailableStorageSize(Context context) {
    // Both factors are widened to long before multiplying, so 4096 bytes × 1,000,000 blocks =
    // 4,096,000,000 bytes does not overflow int arithmetic.
    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
    @SuppressWarnings("deprecation")
    long blockSize = statFs.getBlockSize();
    @SuppressWarnings("deprecation")
    long availableBlocks = statFs.getAvailableBlocks();
    long availableSize = blockSize * availableBlocks;
    return availableSize;
  }

  /**
   * Joins lines with no separator, because readLine strips line endings, so "a\nb" reads back as
   * "ab". Decodes with the platform default charset. Returns null when the path is not an existing
   * file, and the text read so far if an IOException interrupts.
   */
  public static String readFileToString(String filePath) {
    StringBuffer sb = new StringBuffer();
    File f = new File(filePath);
    if (f.isFile() && f.exists()) {
      InputStreamReader isr = null;
      BufferedReader br = null;
      try {
        isr = new InputStreamReader(new FileInputStream(f));
        br = new BufferedReader(isr);
        String mimeTypeLine = null;
        while ((mimeTypeLine = br.readLine()) != null) {
          sb.append(mimeTypeLine);
        }
        return sb.toString();
      } catch (IOException e) {
        e.printStackTrace();
        return sb.toString();
      } finally {
        closeQuietly(br);
        closeQuietly(isr);
      }
    }
    return null;
  }
  
  /**
   * 清空制定文件夹下的所有内容，不删除文件夹本身
   * @param dir
   */
  public static void clearDirectory(File dir) {
    // Empties dir but keeps dir itself: subdirectories go through deleteRecursively, and files get
    // deleteOnExit followed by delete. Failures are not reported, and a null or non-directory
    // argument does nothing.
    if (dir == null || !dir.isDirectory()) {
      return;
    }

    File[] files = dir.listFiles();

    if (files == null) {
      return;
    }
    for (int i = 0; i < files.length; i++) {
		if(!files[i].exists()) {
			continue;
		}
		if (files[i].isDirectory()) {
			deleteRecursively(files[i]);
		} else {
			files[i].deleteOnExit();
			files[i].delete();
		}
    }
  }

  /**
   * 将文件从一个目录移动到另一个
   * @param fromFile
   * @param toFile
   */
  public static void moveFile(String fromFile, String toFile) {
    if (StringsUtil.isStringEmpty(fromFile) || StringsUtil.isStringEmpty(toFile)) {
      return;
    }
    moveFileTo(new File(fromFile), new File(toFile));
  }

  /**
   * Sizes the buffer from available() and fills it with a single read. Returns null for a null
   * context or empty name, and for a missing asset, where openAssetStream returns null,
   * available() then throws and the error is logged.
   */
  public static byte[] readAssetBytes(Context context, String fileName) {
    byte[] result = null;
    InputStream is = null;
    try {
      if (context != null && !StringsUtil.isStringEmpty(fileName)) {
        is = openAssetStream(context, fileName);
        result = new byte[is.available()];
        is.read(result);
      }
    } catch (Exception e) {
      Ut.logE("getByteDataFromAssets error:" + e.getMessage());
    } finally {
      try {
        if (is != null) {
          is.close();
        }
      } catch (Exception e) {
        Ut.logE("getByteDataFromAssets error:" + e.getMessage());
      }
    }
    return result;
  }

  /**
   * Returns null instead of throwing when the context is null, the name is empty or the asset
   * cannot be opened. The caller owns the stream and must close it.
   */
  public static InputStream openAssetStream(Context context, String fileName) {
    InputStream is = null;
    try {
      if (context != null && !TextUtils.isEmpty(fileName)) {
        is = context.getAssets().open(fileName);
      }
    } catch (Exception e) {
      Ut.logE("getInputStreamByAssetsName error:" + e.getMessage());
    }
    return is;
  }

  /**
   * Delete a file or directory and its contents recursively.
   * @param file File to delete.
   * @return {@code true} if the file or directory is successfully deleted,
   *         {@code false} otherwise.
   */
  public static boolean deleteRecursively(File file) {
    // Depth-first: children are deleted before their directory, and the first failing child stops
    // the walk with false, leaving the remaining entries in place. If list() returns null, the
    // resulting exception is caught and false is returned. A null or missing file also gives
    // false.
    if (file != null && file.exists()) {
      try {
        if (file.isDirectory()) {
          String[] children = file.list();
          for (int i = 0; i < children.length; i++) {
            boolean success = deleteRecursively(new File(file, children[i]));
            if (!success) {
              return false;
            }
          }
          file.deleteOnExit();
          return file.delete();
        } else {
          file.deleteOnExit();
          return file.delete();
        }
      } catch (Exception e) {
        return false;
      }

    } else {
      return false;
    }
  }

  /**
   * 递归删除指定文件或文件夹
   * @param absoluteFile
   */
  public static boolean deleteRecursively(String absoluteFile) {
    if (StringsUtil.isStringEmpty(absoluteFile)) {
      return false;
    }
    return deleteRecursively(new File(absoluteFile));
  }

  /**
   * 判断一个文件是否具有指定的后缀名
   * @param filePath
   * @param matchExtension
   * @return
   */
  public static boolean matchesExtension(String filePath, String matchExtension) {
    // For a directory, searches its whole tree and returns true at the first matching file. For a
    // file, compares the extension exactly, case-sensitive and without the dot, so "txt" matches
    // "a.txt" but ".txt" and "TXT" do not. A missing path gives false.
    if (StringsUtil.isStringEmpty(filePath) || StringsUtil.isStringEmpty(matchExtension)) {
      return false;
    }
    File file = new File(filePath);
    if (!file.exists()) {
      return false;
    }
    if (file.isDirectory()) {
      File[] directoryFiles = file.listFiles();
      for (File subDirectoryFile : directoryFiles != null ? directoryFiles : new File[0]) {
        if (matchesExtension(subDirectoryFile.getAbsolutePath(), matchExtension)) {
          return true;
        }
      }
    } else {
      return matchExtension.equals(getFileExtension(filePath));
    }
    return false;
  }

  /**
   * 获取文件大小
   * @param file
   * @return 文件大小(byte)
   */
  public static long getFileSize(File file) {
    // -1 marks a missing path, as distinct from 0 for an empty file. For a directory this is
    // File.length() of the directory itself, not the total of its contents; getFolderSize gives
    // that.
    if (!isExistingPath(file))
      return -1;
    return file.length();
  }

  /** 重命名指定路径的文件 */
  public static void renameFileInPlace(String filePath, String newName) {
    // The new name is placed in the original's directory, so filePath needs a parent component. If
    // the name is taken, a message is shown and nothing is renamed; a missing original is ignored.
    File originalFile = new File(filePath);// 原文件
    File newFile = new File(originalFile.getParentFile().getAbsolutePath() + File.separator + newName);
    if (!originalFile.exists()) {
      return;
    }
    if (newFile.exists()) {
      MessageHelper.show(newName + "已经存在！");
    } else {
      originalFile.renameTo(newFile);
    }
  }

  /**
   * Delete a file. May be even on external storage.
   * @param path The path of file to be deleted
   * @return True if successfully deleted, false otherwise
   */
  public static boolean deleteFile(String path) {
    // Returns the result of delete() and registers deleteOnExit afterwards. An empty path, a
    // missing file or an exception gives false.
    if (!TextUtils.isEmpty(path)) {
      try {
        File file = new File(path);
        if (file.exists()) {
          boolean deleted = file.delete();
          file.deleteOnExit();
          return deleted;
        }
      } catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    }

    return false;
  }

  /**
   * 获取文件(夹)大小
   * @param f 文件或文件夹
   * @return 文件(夹)大小
   */
  public static long getFolderSize(File f) {
    // Sums file lengths over the whole tree, counting a null or missing file as 0.
    long size = 0;
    if (f != null && f.exists()) {
      if (f.isFile()) {
        size += f.length();
      } else if (f.isDirectory()) {
        // listFiles returns null for an unreadable directory, which then counts as empty.
        File flist[] = f.listFiles();
        for (int i = 0; flist != null && i < flist.length; i++) {
          size = size + getFolderSize(flist[i]);
        }
      }
    }
    return size;
  }

  /**
   * 删除文件夹及其内容
   * @param path
   * @return
   */
  public static boolean deleteFolder(String path) {
    // The trailing separator added here is dropped again by File's path normalization. Deletes
    // files and subfolders depth-first, stops at the first failure with false, then deletes the
    // folder itself. A missing path, a plain file or an unlistable directory gives false. path
    // must not be null.
    path = path.endsWith(File.separator) ? path : path + File.separator;
    File folder = new File(path);
    // 判断目录或文件是否存在
    if (!folder.exists()) { // 不存在返回 false
      return false;
    } else {
      if (folder.isDirectory()) { // 如果是文件夹
        File[] files = folder.listFiles(); // 声明目录下所有的文件 files[];
        if (files == null) { // 如果无法列出文件
          return false;
        } else {
          boolean flag = true;
          for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
            if (files[i].isFile()) { // 如果是文件
              flag = deleteFile(files[i].getAbsolutePath()); // 删除文件
              if (!flag)
                break;
            } else {
              flag = deleteFolder(files[i].getAbsolutePath()); // 递规的方式删除文件夹
              if (!flag)
                break; // 跳出循环
            }
          }
          if (!flag) {
            return false;
          }
          if (folder.delete()) { // 删除文件夹
            return true;
          } else {
            return false;
          }
        }
      } else { // 如果不是文件夹返回false
        return false;
      }
    }
  }

  /**
   * 创建文件的时候，同时创建父亲目录
   * @param file
   * @return
   * @throws IOException
   */
  public static boolean createFileWithParents(File file) throws IOException {
    // A null file counts as success, and so does a file that already exists. Otherwise creates
    // missing parent directories, then the file, returning false if either step fails. An
    // IOException from createNewFile is passed to the caller.
    if (file == null) {
      return true;
    }
    if (!file.exists()) {
      File parent = file.getParentFile();
      if (!parent.exists()) {
        // create parent directory
        boolean result = parent.mkdirs();
        if (!result) {
          return false;
        }
      }
      boolean result = file.createNewFile();
      if (!result) {
        return false;
      }
    }
    return true;
  }

  /**
   * 创建新目录
   * @param directoryName
   * @return
   */
  public static boolean createDirectory(String directoryName) {
    // Returns false when the path already exists, even as a directory, so false does not mean the
    // directory is absent.
    File file = new File(directoryName);
    // 判断目录不存在
    if (!file.exists()) {
      return file.mkdirs();
    } else {
      return false;
    }
  }

  /**
   * 创建文件时，如果其父目录不存在，则创建父目录
   * @param path
   * @return
   */
  public static boolean createParentDirs(String path) {
    // For "a/b/c.txt" creates "a/b". A path without a separator gives an empty parent and returns
    // false; an existing parent directory gives true; otherwise the mkdirs result is returned.
    String parentPath = getParentPath(path);
    if (TextUtils.isEmpty(parentPath)) {
      return false;
    }
    File parentFile = new File(parentPath);
    if (parentFile.exists() && parentFile.isDirectory()) {
      return true;
    } else {
      return parentFile.mkdirs();
    }
  }

  /**
   * 获取父路径
   * @param sPath
   * @return 父路径
   */
  public static String getParentPath(String sPath) {
    // Cuts at the last separator: "/x/y.txt" gives "/x", "y.txt" gives "", and "/y.txt" also gives
    // "" since that separator is at index 0. Null or empty input is returned as-is.
    String sParent = "";
    if (TextUtils.isEmpty(sPath))
      return sPath;
    int tail = sPath.lastIndexOf(File.separator);
    if (tail == -1) {
      return sParent;
    }
    sParent = sPath.substring(0, tail);
    return sParent;
  }

  /**
   * 读取文件大小，单位：字节
   */
  public static long getFileSizeBytes(String fileName) {
    // Takes the size from FileInputStream.available(); a missing file, or an exception while
    // opening or reading, leaves 0.
    File file = new File(fileName);
    long size = 0;
    if (file.exists()) {
      try {
        FileInputStream fis = new FileInputStream(file);
        size = fis.available();
        fis.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return size;
  }

  /**
   * 获取文件名后缀
   * @param filePath
   * @return
   */
  public static String getFileExtension(String filePath) {
    // Returns the text after the last dot only if that dot follows the last separator: "a/b.txt"
    // gives "txt", "a.dir/b" gives "", "b." gives "". Null or empty input is returned as-is.
    if (StringsUtil.isStringEmpty(filePath)) {
      return filePath;
    }

    int extenPosi = filePath.lastIndexOf(".");
    int filePosi = filePath.lastIndexOf(File.separator);
    if (extenPosi == -1) {
      return "";
    }
    String ext = (filePosi >= extenPosi) ? "" : filePath.substring(extenPosi + 1);
    return ext;
  }

  /**
   * 从指定路径加载对象
   * @param filePath
   */
  public static Object loadObject(String filePath) {
    // Returns null if the file is missing, unreadable, or names a class that is not present.
    Object o = null;
    // Both streams are closed in finally, and the caller casts the result back to the type
    // saveObject wrote.
    if (StringsUtil.isValue(filePath)) {
      File cacheFile = new File(filePath);
      if (cacheFile.exists()) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
          fis = new FileInputStream(cacheFile);
          ois = new ObjectInputStream(fis);
          o = ois.readObject();
        } catch (IOException e) {
          e.printStackTrace();
        } catch (ClassNotFoundException e) {
          e.printStackTrace();
        } finally {
          closeQuietly(ois);
          closeQuietly(fis);
        }
      }
    }
    return o;
  }

  /**
   * 获取SDCARD总存储空间
   * @return 格式化后的大小
   */
  public String getTotalStorageSize(Context context) {
    // The only instance method here, so it needs a FileUtils object. Block size × block count is
    // computed as long, then formatted by Formatter.formatFileSize into a size string with units.
    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
    long blockSize = statFs.getBlockSize();
    long totalBlocks = statFs.getBlockCount();
    long totalSize = blockSize * totalBlocks;
    String sizeString= Formatter.formatFileSize(context, totalSize);
    return sizeString;
  }
}
