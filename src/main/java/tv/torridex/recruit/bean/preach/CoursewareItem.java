package tv.torridex.recruit.bean.preach;

import java.io.File;

import tv.torridex.recruit.bean.resource.ResourceItem;

/**
 * 课件: a local file offered in the file lists, described like a resource file (name, size, MIME
 * type, path, newest first).
 */
public class CoursewareItem extends ResourceItem {

    public CoursewareItem(File file) {
        super(file);
    }
}
