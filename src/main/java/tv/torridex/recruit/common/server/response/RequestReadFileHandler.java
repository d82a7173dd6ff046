/*
 * Streams a file for inline viewing from the micro-course folder (tag "0") or the target folder
 * (any other tag). The filename is URL-decoded twice before lookup, and the file must exist and
 * resolve under the chosen folder; otherwise the reply is 404 with an empty body.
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

public class RequestReadFileHandler implements RequestHandler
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
		// Two decodes handle a name encoded twice: "%2541" becomes "%41" and then "A".
		String decodeFileName = CommonUtils.URLDecode(CommonUtils.URLDecode(filename));
		File file = new File(dir, decodeFileName);
		if (isInsideDir(dir, file) && file.exists())
		{
			response.setStatusCode(HttpStatus.SC_OK);
			// Inline disposition asks the client to display the file rather than save it; the
			// header keeps the raw parameter.
			response.setHeader("Content-Disposition", "inline;filename=" + filename);
			response.setHeader("Content-Type", CommonUtils.getFileMimeType(file.getName()));
			FileInputStream inputStream = new FileInputStream(file);
			// The length is taken from available() on the just-opened stream.
			InputStreamEntity inputStreamEntity = new InputStreamEntity(inputStream,
					inputStream.available());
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
		// Only paths strictly below the canonical folder pass; the trailing separator rejects the
		// folder itself.
		String base = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}
}
