/*
 * Resource type strings, file and trash, plus a limit of 20.
 */
package tv.torridex.recruit.common.constants;

public interface ResourceConst {

    String Type_File = "file";

    String Type_Trash = "trash";


    int Limit = 20;
}
