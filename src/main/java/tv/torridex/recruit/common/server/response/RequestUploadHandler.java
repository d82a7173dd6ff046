/*
 * Accepts multipart POST uploads and saves each file part into a save folder, by default the
 * target folder, by way of a temp folder. Each part is first written to the temp folder under its
 * submitted name, then renamed into the save folder when the two differ; after the whole request a
 * file-list-changed message is posted on the UI thread. Replies are plain text: 403 for
 * non-multipart requests, 500 when a folder is unusable or any part fails, 200 otherwise.
 */
package tv.torridex.recruit.common.server.response;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;

import timber.log.Timber;

import tv.torridex.andserver.RequestHandler;
import tv.torridex.andserver.upload.HttpFileUpload;
import tv.torridex.andserver.upload.HttpUploadContext;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.util.MainLooper;

public class RequestUploadHandler implements RequestHandler
{

	/**
	 * 需要上传文件的路径，上传成功，文件将保存至此目录
	 */
	private File mSavePath;

	/**
	 * 上传需要的临时目录
	 */
	private File mTempPath;

	public RequestUploadHandler()
	{
		this.mSavePath = ServerConfig.getDir(ServerConfig.PATH_TARGET);
		this.mTempPath = ServerConfig.getDir(ServerConfig.PATH_TEMP);
	}

	/**
	 * Leaves the temp folder null, so handle() later falls back to writing straight into the save
	 * folder.
	 */
	public RequestUploadHandler(File savePath)
	{
		this.mSavePath = savePath;
	}

	@SuppressWarnings("ResultOfMethodCallIgnored")
	@Override
	public void handle(HttpRequest request, HttpResponse response, HttpContext context)
			throws HttpException, IOException
	{
		// 是否有上传resource
		if (HttpFileUpload.isMultipartContentWithPost(request))
		{
			// The fallback is stored in the field, so it persists for later requests.
			if (mTempPath == null) // 没有制定临时目录
				mTempPath = mSavePath;

			if (!mSavePath.exists())
				Timber.d("mkdirs:" + mSavePath.mkdirs());

			if (!mTempPath.exists())
				Timber.d("mkdirs:" + mTempPath.mkdirs());

			// 临时目录或保存目录是文件
			if (!mTempPath.isDirectory() || !mSavePath.isDirectory())
			{
				response(500, "The server can not save the file.", response);
			}
			else
			{
				try
				{
					processFileUpload(request, mTempPath, mSavePath);
					// 通知 UI 变更
					MainLooper.runOnUiThread(
							() -> Messager.getDefault().sendNoMsg("Token_FileEntries_Changed"));
					response(200, "Ok.", response);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					response(500, "Save the file when the handleError occurs.", response);
				}
			}
		}
		else
		{
			response(403, "You must upload file.", response);
		}
	}

	private void response(int statusCode, String msg, HttpResponse response) throws IOException
	{
		response.setStatusCode(statusCode);
		StringEntity stringEntity = new StringEntity(msg, "utf-8");
		response.setEntity(stringEntity);
	}

	/**
	 * 处理上传的文件
	 */
	private void processFileUpload(HttpRequest request, File temp, File save) throws Exception
	{

		// Parts up to 1 MiB (1024 * 1024 bytes) stay in memory; larger ones are buffered on disk
		// in temp.
		DiskFileItemFactory fileItemFactory = new DiskFileItemFactory(1024 * 1024, temp);

		HttpFileUpload fileUpload = new HttpFileUpload(fileItemFactory);

		List<FileItem> items = fileUpload.parseRequest(new HttpUploadContext((HttpEntityEnclosingRequest) request));

		for (FileItem fileItem : items)
		{
			if (fileItem.isFormField())
			{
				String name = fileItem.getName();
				String value = fileItem.getString();
			}
			else
			{
				File tempFile = new File(temp, fileItem.getName());
				File saveFile = new File(save, fileItem.getName());
				// A part whose name resolves outside either folder aborts the request; parts
				// already saved stay, and the caller answers 500.
				if (!isInsideDir(temp, tempFile) || !isInsideDir(save, saveFile))
				{
					throw new IOException("Invalid file name: " + fileItem.getName());
				}
				fileItem.write(tempFile);


				// When both folders are the same, the write above already placed the file.
				if (!save.getAbsolutePath().equals(temp.getAbsolutePath()))
				{
					tempFile.renameTo(saveFile);
				}
			}
		}
	}

	private static boolean isInsideDir(File dir, File file) throws IOException
	{
		String base = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}
}
