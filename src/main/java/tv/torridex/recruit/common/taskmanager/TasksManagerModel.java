package tv.torridex.recruit.common.taskmanager;

/**
 * 下载任务: what to fetch and where to save it; id is FileDownloader's id for that pair.
 */
public class TasksManagerModel {

    private final int id;
    private final String url;
    private final String name;
    private final String path;

    TasksManagerModel(int id, String url, String name, String path) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.path = path;
    }

    int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }
}
