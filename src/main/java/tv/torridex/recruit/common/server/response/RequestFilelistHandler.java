/*
 * Answers with a JSON array of the regular, non-hidden files in the target folder, each tagged
 * TAG_TARGET and labelled with a coarse type taken from its extension. The folder is created if
 * absent, and when listing fails the array is empty.
 */
package tv.torridex.recruit.common.server.response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;

import tv.torridex.andserver.RequestHandler;
import tv.torridex.andserver.util.Sort;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.util.JsonUtils;

public class RequestFilelistHandler implements RequestHandler
{
	@Override
	public void handle(HttpRequest request, HttpResponse response, HttpContext context)
			throws HttpException, IOException
	{
		ArrayList<FileModel> fileArrayList = new ArrayList<>();

		File dirTarget = ServerConfig.getDir(ServerConfig.PATH_TARGET);
		File[] filesTarget = dirTarget.listFiles();
		ArrayList<FileModel> filelistTarget = initFileList(filesTarget, FileType.TAG_TARGET);
		fileArrayList.addAll(filelistTarget);

		String json = JsonUtils.toJson(fileArrayList);
		response.setEntity(new StringEntity(json, "utf-8"));
	}

	private ArrayList<FileModel> initFileList(File[] files, int tag)
	{
		if (files == null)
		{
			return new ArrayList<>();
		}
		// Sort.IsReverse is a static flag shared by every caller of Sort, so it is set right
		// before each sort.
		Sort.IsReverse = true;
		files = Sort.sortFiles(files);
		ArrayList<FileModel> list = new ArrayList<>();
		for (File file : files)
		{
			if (file.isFile())
			{
				String filename = file.getName();
				if (!filename.startsWith("."))
				{
					// With no dot, lastIndexOf gives -1 and the whole name becomes the extension,
					// e.g. "README" yields ext "README" and type "other".
					String ext = filename.substring(filename.lastIndexOf(".") + 1);
					String type;
					// Matching is case-sensitive: "a.PDF" maps to "other", not "pdf".
					switch (ext)
					{
						case "pdf":
							type = "pdf";
							break;
						case "doc":
						case "docx":
							type = "word";
							break;
						case "xls":
						case "xlsx":
							type = "excel";
							break;
						case "ppt":
						case "pptx":
							type = "ppt";
							break;
						case "png":
							type = "png";
							break;
						default:
							type = "other";
							break;
					}
					FileModel model = new FileModel();
					model.filename = filename;
					model.type = type;
					model.tag = tag;
					list.add(model);
				}
			}
		}
		return list;
	}
}
