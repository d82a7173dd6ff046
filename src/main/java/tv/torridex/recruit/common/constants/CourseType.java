/*
 * Course kind codes held as implicitly static final ints inside an annotation type.
 */
package tv.torridex.recruit.common.constants;

public @interface CourseType {

    int SingleCourse = 2;//单课

    int SeriesCourse = 1;//系列课

    int SubCourse = 3;//系列大课里面的小课
}
