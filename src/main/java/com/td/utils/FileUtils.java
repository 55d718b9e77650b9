/*
 * Gathers file helpers around one root directory, which getRootDir works out once and caches in
 * ROOT_DIR. getFileRoot, getFileString, getFile and getInputStream build their paths by appending
 * to that root. The copy and read helpers move data in fixed-size blocks until read returns -1.
 * Errors are mostly caught and printed, and the caller sees them as a null or false return, or not
 * at all for the void copy and append methods. getRootDir needs Utils.getActivity() to be non-null
 * on its first call.
 */
package com.td.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.td.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;

public class FileUtils {
	/**
	 * Block size of 4096 bytes, used by the copy loops in copyAssetsFromFile, getBytes and
	 * openPngResource.
	 */
	private static final int BLOCK_SIZE = 4 * 1024;
	private static final String tag="jtlm";
	public static int _1M = 1 * 1024 * 1024;
	
	/**
	 * Cached root path, null until the first getRootDir call fills it. After that, the stored
	 * value is returned without further checks.
	 */
	public static String ROOT_DIR = null;

	/**
	 * Copies an asset into bakFile, creating its parent directories first. Returns bakFile on
	 * success, and null if opening, reading or writing throws.
	 */
	public static File copyAssetsFromFile(Context ctx,String assetName,File bakFile){
		
		byte[]buf=new byte[BLOCK_SIZE];
		File newFile=bakFile;
		try{
			if(!newFile.getParentFile().exists()){
				newFile.getParentFile().mkdirs();
			}
			InputStream is=ctx.getAssets().open(assetName);
			DataOutputStream out=new DataOutputStream(new FileOutputStream(newFile));
			while(true){
				int n=is.read(buf);
				if(n== -1)break;
				out.write(buf,0,n);
			}
			out.flush();
			out.close();
			is.close();
		}catch(Exception e){
			e.printStackTrace();
			newFile=null;
		}
		return newFile;
		
	}
	/**
	 * 读取指定文件的byte数组。
	 * @param file
	 * @return
	 */
	public static byte[] getBytes(File file){
		// Reads the whole file into memory. An empty file yields an empty array, while a file that
		// cannot be opened or read yields null, so the two cases can be told apart.
		byte[] data=null;
		try{
			DataInputStream din=new DataInputStream(new FileInputStream(file));
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			byte[] buf=new byte[BLOCK_SIZE];
			while(true){
				int n=din.read(buf);
				if(n== -1)
					break;
				baos.write(buf,0,n);
			}
			din.close();
			data=baos.toByteArray();
		}catch(Exception e){
			e.printStackTrace();
			data=null;
		}
		return data;
	}
	/**
	 * Closes the given stream when done, so the caller must not use it afterwards. Returns null on
	 * any exception.
	 */
	public static byte[] getBytes(InputStream is) {
		byte[] data = null;
		try {
			DataInputStream din = new DataInputStream(is);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buf = new byte[BLOCK_SIZE];
			while (true) {
				int n = din.read(buf);
				if (n == -1)
					break;
				baos.write(buf, 0, n);
			}
			is.close();
			din.close();
			data = baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	/**
	 * 复制文件
	 * 
	 * @param src
	 * @param des
	 */
	public static void copyFile(File src, File des) {
		// Binary copy that creates or overwrites des. Failures are printed, not thrown, so the
		// caller gets no signal that the copy is incomplete.
		FileInputStream fis = null;
		FileOutputStream fos = null;
		byte[] buf = new byte[2048];

		try {
			fis = new FileInputStream(src);
			fos = new FileOutputStream(des);

			int count;
			while ((count = fis.read(buf)) != -1) {
				fos.write(buf, 0, count);
			}
			fos.flush();
		} catch (Exception e) {
			System.err.println("FileStreamsTest: " + e.getMessage());
			e.printStackTrace();
		} finally {

			try {
				if (fis != null)
					fis.close();
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				System.err.println("FileStreamsTest: " + e.getMessage());
				e.printStackTrace();
			}
		}
	}
	/**
	 * readLine strips line endings and each line is written back with newLine, so "a\nb" becomes
	 * "a\nb\n". Both sides use the default charset.
	 */
	public static void copyFile(String src, String des) {
		BufferedReader bfreader = null;
		BufferedWriter bfwriter = null;
		try {
			String line = null;
			bfreader = new BufferedReader(new FileReader(src));
			bfwriter = new BufferedWriter(new FileWriter(des));
			line = bfreader.readLine();
			while (line != null) {
				bfwriter.write(line);
				bfwriter.newLine();
				line = bfreader.readLine();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bfreader != null)
					bfreader.close();
				if (bfwriter != null)
					bfwriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 在指定文件后累加字符串内容--尾部添加法(即原文件内容不变)
	 * 
	 * @param file 目标文件
	 * @param content 需添加的字符串内容
	 */
	public static void appendMethodA(File file, String content) {
	    RandomAccessFile randomFile = null;
	    try {
	        // 打开一个随机访问文件流，按读写方式
	    	randomFile = new RandomAccessFile(file, "rw");
	        // 文件长度，字节数
	        long fileLength = randomFile.length();
	        // 将写文件指针移到文件尾。
	        randomFile.seek(fileLength);
	        // Written in the default charset, as appendMethodB does.
	        randomFile.write(content.getBytes());
	        
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    finally{
			if(randomFile != null){
			    try {
			    	randomFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}		
		}
	}
	/**
	 * 在指定文件后累加字符串内容--FileWriter法(即原文件内容不变)
	 * 
	 * @param file 目标文件
	 * @param content 需添加的字符串内容
	 */
	public static void appendMethodB(File file, String content) {
	    FileWriter writer = null;
	    try {
	        // 打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件
	    	writer = new FileWriter(file, true);
	        writer.write(content);
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    finally{
			if(writer != null){
			    try {
			    	writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}		
		}
	}
	/**
	 * 根据相对路径获取根目录下的文件。
	 * 
	 * @param file
	 * @return
	 */
	public static File getFile(String file) {
		String path = FileUtils.getFileString(file);
		if (null == path) {
			return null;
		}
		return new File(path);
	}
	public static FileInputStream getFileInputStream(String file) {
		FileInputStream is=null;		
		try {
			is=new FileInputStream(FileUtils.getFile(file));
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return is;
	}
	/**
	 * For example, with root /x/ the name save/a.dat gives /x/save/a.dat.
	 */
	public static String getFileString(String file) {
		// Plain concatenation with no separator added: the root always ends with "/".
		return getFileRoot() +file;
	}

	/**
	 * A file of that name under the root takes precedence over the bundled classpath resource. For
	 * the resource lookup, a name without a leading slash is resolved against this class's
	 * package. Returns null if neither exists or opening fails.
	 */
	public static final InputStream getInputStream(String name) {
		InputStream is = null;
		try {
			String rootpath = getFileRoot() +name;
			File file = new File(rootpath);
			if (file.exists()) {
				is = new FileInputStream(file);
			}
			else {
				is = FileUtils.class.getResourceAsStream(name);
			}
		} catch (Exception e) {
			
		}
		return is;
	}

	/**
	 * Deletes any existing file at path and creates an empty one. The File is returned even if
	 * creating it failed.
	 */
	public static File createNewFile(String path){
		File file=new File(path);
		if(file != null&& file.exists()){
			file.delete();
		}
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
	public static String getFileRoot(){
		return getRootDir();
	}
	public static String getFileRootList(){
		return getFileRoot() + "list";
	}
	public static String getFileRootPlot(){
		return getFileRoot() + "plot";
	}

	/**
	 * Falls back to the fixed path when no activity is available or the package lookup fails.
	 * Otherwise it uses the app's data directory plus /lib/.
	 */
	public static String getLibsRoot(){
		String rom = "/data/data/com.td.load/lib/";
		if (Utils.getActivity() != null){
			PackageManager pm = Utils.getActivity().getPackageManager();
			try {
				ApplicationInfo appInfo = pm.getApplicationInfo(Utils.getActivity().getPackageName(), 0);
				rom = appInfo.dataDir + "/lib/";
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return rom;
	}
	/**
	 * Same lookup as getLibsRoot, but ending in /files_root/. The directory is created when the
	 * lookup succeeds.
	 */
	public static String getRomRoot(){
		String rom = "/data/data/com.td.load/files/";
		if (Utils.getActivity() != null){
			PackageManager pm = Utils.getActivity().getPackageManager();
			try {
				ApplicationInfo appInfo = pm.getApplicationInfo(Utils.getActivity().getPackageName(), 0);
				rom = appInfo.dataDir + "/files_root/";
				File dir = new File(rom);
				dir.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rom;
	}


	/**
	 * The first call asks StorageList for a writable location for subpath. If it gives one, the
	 * root is that location, a slash and subpath; with tag jtlm and package p, the root ends in
	 * /jtlm/p/. If it gives none, the app's internal files directory is used instead. The
	 * directory is then created and the result cached.
	 */
	public static String getRootDir()
	{
		if (null == ROOT_DIR) {
			String subpath = "/" + tag + "/" + Utils.getActivity().getPackageName() + "/";
			StorageList storageList = new StorageList(Utils.getActivity());
			ROOT_DIR = storageList.getWritePath(subpath);
			if (null == ROOT_DIR) {
				ROOT_DIR = "" + Utils.getActivity().getFilesDir().getAbsolutePath() + "/";
			} else {
				ROOT_DIR += "/" + subpath;
			}
			File rootdir = new File(ROOT_DIR);
			rootdir.mkdirs();
			System.out.println("ROOT_DIR is = " + ROOT_DIR);
		}
		return ROOT_DIR;
	}
	/**
	 * 若资源缺少PNG文件头，则补回文件头与IEND块后返回。
	 */
	public static final InputStream openPngResource(String name) {
		// Reads the first four bytes. If they match the start of the PNG signature, the stream is
		// reopened by name, because readInt has already consumed them. Otherwise the output is the
		// 8-byte signature, those four bytes, the rest of the data and a 12-byte IEND chunk, so a
		// 100-byte resource becomes 120 bytes. Any failure returns null, including a missing
		// resource or one shorter than four bytes.
		DataInputStream din=null;
		InputStream retIn = null;
		try {
			InputStream is = getInputStream(name);
			din = new DataInputStream(is);
			int magic = din.readInt();
			if (magic == 0x89504e47) {
				din.close();
				return getInputStream(name);
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeInt(0x89504e47);// PNG signature
			dos.writeInt(0x0d0a1a0a);// PNG signature
			dos.writeInt(magic);
			byte[] buf = new byte[BLOCK_SIZE];
			while (true) {
				int n = din.read(buf);
				if (n <= 0)
					break;
				dos.write(buf, 0, n);
			}
			dos.writeInt(0x00000000);
			dos.writeInt(0x49454e44);
			dos.writeInt(0xae426082); 
			din.close();
			byte[] data = baos.toByteArray();
			retIn = new ByteArrayInputStream(data);
		} catch (Exception e) {
		}
		return retIn;
	}
	
	public static BufferedReader readBufferFromFile(String filepath) {
		return readBufferFromFile(new File(filepath));
	}
	/**
	 * 
	 * @param file
	 * @return
	 */
	public static BufferedReader readBufferFromFile(File file) {
		// Decodes with the default charset. Returns null instead of throwing when the file cannot
		// be opened.
		BufferedReader din = null;
		try {
			din = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
		} catch (Exception e) {
			din = null;
		}
		return din;
	}
	
	public static DataInputStream readFromFile(String filepath) {
		return readFromFile(new File(filepath));
	}
	public static DataInputStream readFromFile(File file) {
		DataInputStream din;
		try {
			din = new DataInputStream(new FileInputStream(file));
			return din;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	public static boolean writeStringToFile(String filePath, String content, String encode) {
		return writeStringToFile(new File(filePath), content, encode);
	}
	
	/**
	 * A null or empty encode uses the default charset; otherwise the named charset is used, and an
	 * unknown name makes the call return false. The file is overwritten, and a failure while the
	 * try-with-resources closes the writer also returns false.
	 */
	public static boolean writeStringToFile(File file, String content, String encode) {
		boolean isSucess = false;
		try (OutputStreamWriter out = (encode == null || encode.length() == 0) ? new OutputStreamWriter(new FileOutputStream(file))
					: new OutputStreamWriter(new FileOutputStream(file), encode)) {
			out.write(content);        //调用write(String)方法实现
			isSucess = true;
		} catch (Exception e) {
			e.printStackTrace();
			isSucess = false;
		}
		return isSucess;
	}
	
	/**
	 * A regular file at the path is removed first, because mkdirs cannot create a directory where
	 * a file exists.
	 */
	public static void createDestFolder(String desFolder) {
		File file = new File(desFolder);
		if (true == file.isFile()) {
			file.delete();
		}
		file.mkdirs();
	}
	
	// 递归删除文件
	static public boolean deleteDir(File path) {
		// Deletes children depth first and returns false at the first one that cannot be deleted,
		// leaving the rest in place. A plain file is simply deleted.
		if (path.isDirectory()) {
			String[] children = path.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(path, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return path.delete();
	}
	
}
