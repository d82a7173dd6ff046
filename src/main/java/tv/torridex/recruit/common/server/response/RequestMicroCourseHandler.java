/*
 * Lists the micro-course folder as JSON, but only when the stored feature-list string from SPUtils
 * contains "微课"; otherwise it replies 401 with a text body. The listing follows the same steps as
 * the file-list handler: regular, non-hidden files, sorted through the shared Sort flag, each
 * given a type label from its extension and tagged TAG_MICROCOURSE.
 */
package tv.torridex.recruit.common.server.response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HttpContext;

import tv.torridex.andserver.RequestHandler;
import tv.torridex.andserver.util.Sort;
import tv.torridex.recruit.common.server.ServerConfig;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.SPUtils;

public class RequestMicroCourseHandler implements RequestHandler
{
	@Override
	public void handle(HttpRequest request, HttpResponse response, HttpContext context)
			throws HttpException, IOException
	{
		String vip = SPUtils.getInstance().getString("recruit_vip_fearure_list");
		// A null preference, or one without that substring, denies access; the check is a
		// substring match, so any value containing it passes.
		if (vip != null && vip.contains("微课"))
		{
			ArrayList<FileModel> fileArrayList = new ArrayList<>();

			File dirMicroCourse = ServerConfig.getDir(ServerConfig.PATH_MICROCOURSE);
			File[] filesMicroCourse = dirMicroCourse.listFiles();
			ArrayList<FileModel> filelistMicroCourse = initFileList(filesMicroCourse, FileType.TAG_MICROCOURSE);
			fileArrayList.addAll(filelistMicroCourse);

			String json = JsonUtils.toJson(fileArrayList);
			response.setEntity(new StringEntity(json, "utf-8"));
		}
		else
		{
			response.setStatusCode(HttpStatus.SC_UNAUTHORIZED);
			response.setEntity(new StringEntity("UnAuthorized!!", "utf-8"));
		}
	}

	private ArrayList<FileModel> initFileList(File[] files, int tag)
	{
		// listFiles returns null on an I/O error or a non-directory, which yields an empty list
		// and so an empty JSON array.
		if (files == null)
		{
			return new ArrayList<>();
		}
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
					// E.g. "intro.mp4" gives ext "mp4" and type "other"; "a.b.pptx" gives "pptx"
					// and type "ppt", since only the last dot counts.
					String ext = filename.substring(filename.lastIndexOf(".") + 1);
					String type;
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
