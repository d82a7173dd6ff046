/*
 * Holds static server settings: the port and a set of folders under a "高考宝" directory on external
 * storage. getDir resolves a name against that base and creates the folder on demand, which is how
 * the request handlers get their working folders.
 */
package tv.torridex.recruit.common.server;

import android.os.Environment;

import java.io.File;

/**
 * 服务器配置
 */
public class ServerConfig
{
	public static int port = 8080;

	private static File basePath = new File(Environment.getExternalStorageDirectory(), "高考宝");

	public static final String PATH_TEMP = "temp";
	/**
	 * Unlike its neighbours, this constant is a full absolute path rather than a folder name to
	 * pass to getDir.
	 */
	public static final String PATH_EXCEL = new File(basePath, "excel").getAbsolutePath();
	public static final String PATH_RECORD = "record";
	public static final String PATH_TARGET = "target";
	public static final String PATH_QRCODE = "qrcode";
	public static final String PATH_APKS = "apks";
	public static final String PATH_MICROCOURSE = "micro_course";
	public static final String PATH_CARD = "card";

	public static String documentRootPath = basePath + File.separator + "www";
	public static File tempPath = new File(basePath, PATH_TEMP);
	public static File targetPath = new File(basePath, PATH_TARGET);
	public static File qrcodePath = new File(basePath, PATH_QRCODE);
	public static File ExcelPath = new File(basePath, "excel");
	public static File cardPath = new File(basePath, PATH_CARD);
	public static File apkPath = new File(basePath, PATH_APKS);
	public static File microCoursePath = new File(basePath, PATH_MICROCOURSE);
	public static File cashPath = new File(basePath, "logs");


	public static File getDir(String dirName)
	{
		File dir = new File(basePath, dirName);
		// Missing folders, including parents, are created; an existing one is returned unchanged.
		if (!dir.exists())
			dir.mkdirs();
		return dir;
	}
}
