package tv.torridex.recruit.bean.preach;

/**
 * 子课程的时间段, the list CreateSubcourseViewModel keeps (and locks on) for its child courses'
 * times; nothing reads its members yet.
 */
public class SubCourseTimeModel {
}
