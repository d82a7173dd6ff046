package tv.torridex.recruit.bean.oss;

/**
 * size arrives as text, for example "1609041"; parse it before doing arithmetic.
 */
public class UpdateOss {

    /**
     * filename : ss.jpg
     * size : 1609041
     * url : def/2017/10/27/f53455ee-1dda-4465-a874-fad343397e61.jpg
     */

    public String filename;
    public String size;
    public String url;

}
