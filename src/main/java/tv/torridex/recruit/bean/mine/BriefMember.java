package tv.torridex.recruit.bean.mine;

import tv.torridex.recruit.bean.user.UserItem;

/**
 * 招生成员 (/api-gkb/briefUser/GetUserListByStreamId): the user and the profile they filled in.
 */
public class BriefMember {

    private UserItem user;
    private BriefMemberDetail userextend;

    public UserItem getUser() {
        return user;
    }

    public BriefMemberDetail getUserextend() {
        return userextend;
    }

}
