/*
 * Handles a delete request: the tag picks the micro-course folder ("0") or the target folder, and
 * the URL-decoded filename is deleted only if it exists under that folder. Success posts a
 * file-list-changed message on the UI thread and answers 200 with an empty body; any other outcome
 * answers 404.
 */
package tv.torridex.recruit.common.server.response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;

import timber.log.Timber;

import tv.torridex.andserver.RequestHandler;
import tv.torridex.andserver.util.CommonUtils;
import tv.torridex.andserver.util.HttpRequestParser;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.util.MainLooper;

public class RequestDeleteFileHandler implements RequestHandler
{
	@Override
	public void handle(HttpRequest request, HttpResponse response, HttpContext context)
			throws HttpException, IOException
	{
		Map<String, String> params = HttpRequestParser.parse(request);
		Timber.i("Params: " + params.toString());
		String tag = params.get("tag");
		File dir;
		// A missing or unrecognised tag falls to the target folder, e.g. tag "1" or no tag at all.
		if (Integer.toString(FileType.TAG_MICROCOURSE).equals(tag)) // 微课
		{
			dir = ServerConfig.getDir(ServerConfig.PATH_MICROCOURSE);
		}
		else // 资料
		{
			dir = ServerConfig.getDir(ServerConfig.PATH_TARGET);
		}
		String filename = CommonUtils.URLDecode(params.get("filename"));
		File file = new File(dir, filename);
		if (isInsideDir(dir, file) && file.exists())
		{
			// A failed delete, such as a non-empty directory, falls through to the 404 below.
			boolean delete = file.delete();
			if (delete)
			{
				// 通知 UI 变更
				MainLooper.runOnUiThread(
						() -> Messager.getDefault().sendNoMsg("Token_FileEntries_Changed"));
				response.setStatusCode(HttpStatus.SC_OK);
				StringEntity stringEntity = new StringEntity("");
				response.setEntity(stringEntity);
				return;
			}
		}
		response.setStatusCode(HttpStatus.SC_NOT_FOUND);
		StringEntity stringEntity = new StringEntity("");
		response.setEntity(stringEntity);
	}

	private static boolean isInsideDir(File dir, File file) throws IOException
	{
		// The trailing separator makes the folder itself fail the check, and a name like "../x"
		// canonicalises outside it, so both return false.
		String base = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}
}
