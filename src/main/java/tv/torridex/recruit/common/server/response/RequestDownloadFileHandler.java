/*
 * Serves a file from the micro-course folder (tag "0") or the target folder (any other tag) as an
 * attachment download. The filename parameter is URL-decoded once to locate the file, which must
 * exist and resolve under the chosen folder; otherwise the reply is 404 with an empty body.
 */
package tv.torridex.recruit.common.server.response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;

import timber.log.Timber;

import tv.torridex.andserver.RequestHandler;
import tv.torridex.andserver.util.CommonUtils;
import tv.torridex.andserver.util.HttpRequestParser;
import tv.torridex.recruit.common.server.ServerConfig;

public class RequestDownloadFileHandler implements RequestHandler
{

	@Override
	public void handle(HttpRequest request, HttpResponse response, HttpContext context)
			throws HttpException, IOException
	{
		Map<String, String> params = HttpRequestParser.parse(request);
		Timber.i("Params: " + params.toString());
		String tag = params.get("tag");
		File dir;
		if (Integer.toString(FileType.TAG_MICROCOURSE).equals(tag)) // 微课
		{
			dir = ServerConfig.getDir(ServerConfig.PATH_MICROCOURSE);
		}
		else // 资料
		{
			dir = ServerConfig.getDir(ServerConfig.PATH_TARGET);
		}
		String filename = params.get("filename");
		String decodeName = CommonUtils.URLDecode(filename);
		File file = new File(dir, decodeName);
		if (isInsideDir(dir, file) && file.exists())
		{
			response.setStatusCode(HttpStatus.SC_OK);
			// The file's length becomes the entity length, so the response streams exactly that
			// many bytes from the opened stream.
			long l = file.length();
			// The header carries the filename as received, still encoded, while the lookup used
			// the decoded form.
			response.setHeader("Content-Disposition", "attachment;filename=" + filename);
			response.setHeader("Content-Type", CommonUtils.getFileMimeType(file.getName()));
			FileInputStream instream = new FileInputStream(file);
			InputStreamEntity inputStreamEntity = new InputStreamEntity(instream, l);
			response.setEntity(inputStreamEntity);
		}
		else
		{
			response.setStatusCode(HttpStatus.SC_NOT_FOUND);
			StringEntity stringEntity = new StringEntity("");
			response.setEntity(stringEntity);
		}
	}

	private static boolean isInsideDir(File dir, File file) throws IOException
	{
		// Compares canonical paths with a trailing separator, so only entries strictly below dir
		// pass; the folder itself or "../" escapes do not.
		String base = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}
}
