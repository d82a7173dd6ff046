/*
 * Merges one list into another without duplicates, and makes new empty lists.
 */
package tv.torridex.recruit.common.util;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "unused"})
public class ListUtils {

    public static <T> List addToList(List<T> list , List<? extends T> newData){
        if(list == null || newData == null){
            return list;
        }
        for (Object o: newData){
            // indexOf compares with equals, so an item is skipped if it equals anything already
            // present, including items added earlier in this loop. The list passed in is changed
            // in place and returned.
            if(list.indexOf(o) <= -1){
                list.add((T) o);
            }
        }
        return list;
    }

    public static <T> List<T> empty(){
        return new ArrayList<>();
    }

}
