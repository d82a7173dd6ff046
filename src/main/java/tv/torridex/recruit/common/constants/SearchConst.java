/*
 * Integer codes 0 to 4 naming a default and the free, charged, password and team kinds.
 */
package tv.torridex.recruit.common.constants;

public interface SearchConst {

    /**
     * 默认值
     */
    public static final int DEFAULT =0;

    /**
     * 免费值、号码为1
     */
    public static final int FREE =1;

    /**
      *收费值、号码为2
     */
    public static final int CHARGE =2;


    /**
     *带密码的值、号码为3
     */
    public static final  int PASSWORD =3;

    /**
     *团队值、号码为4
     */
    public static final  int TEAM =4;

}
