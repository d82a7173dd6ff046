/*
 * Maps app beans to LitePal database classes and back via BeanPropertiesUtil.copyProperties,
 * covering user info, tokens, search history, high schools and colleges. List save methods first
 * delete all existing rows of that type and then insert the new items one by one, so each save
 * replaces the whole table. Read methods copy rows into fresh bean lists and return an empty list
 * when nothing is found. Most database and copy exceptions are caught and either ignored or
 * printed, so callers get defaults instead of errors. Instances come from a lazy holder singleton,
 * and isNullOrEmpty is a static helper.
 */
package tv.torridex.recruit.common.util;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;
import org.litepal.exceptions.DataSupportException;

import tv.torridex.recruit.bean.school.CoSchool;
import tv.torridex.recruit.bean.school.History;
import tv.torridex.recruit.bean.school.School;
import tv.torridex.recruit.bean.user.Token;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.data.db.DBCoSchool;
import tv.torridex.recruit.data.db.DBHistory;
import tv.torridex.recruit.data.db.DBSchool;
import tv.torridex.recruit.data.db.DBUserApiToken;
import tv.torridex.recruit.data.db.DBUserInfo;
import tv.torridex.recruit.data.db.DBUserToken;

public class DBUtils {

    /**
     * 判断对象是否为null或空
     *
     * @param obj
     * @return
     */
    public static boolean isNullOrEmpty(Object obj) {
        // Null counts as empty. Strings, collections and maps are empty when they have no content.
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        // An object array is empty when it has zero length or when every element is itself null or
        // empty, checked recursively. For example, {null, null} is empty but {null, "a"} is not.
        if (obj instanceof Object[]) {
            Object[] object = (Object[]) obj;
            if (object.length == 0) {
                return true;
            }
            boolean empty = true;
            for (int i = 0; i < object.length; i++) {
                if (!isNullOrEmpty(object[i])) {
                    empty = false;
                    break;
                }
            }
            return empty;
        }
        // Any other type, including numbers and primitive arrays such as int[], is never reported
        // empty.
        return false;
    }

    private static class DBBuilder {
        /**
         * Built once, on the first getInstance call, by the JVM's class initialisation.
         */
        private static DBUtils db = new DBUtils();
    }

    public static DBUtils getInstance() {
        return DBBuilder.db;
    }

    /**
     * 保存用户信息
     *
     * @param userInfo
     */
    public void saveUserInfo(UserInfo userInfo) {
        try {
            DBUserInfo dbUserInfo = new DBUserInfo();
            BeanPropertiesUtil.copyProperties(userInfo, dbUserInfo);
            // The filter "id = ?" with "1" keeps user info in a single row: a row with id 1 is
            // updated if it exists, otherwise a new row is inserted. Failures are dropped without
            // logging.
            dbUserInfo.saveOrUpdate("id = ?", "1");
        } catch (IllegalAccessException | InvocationTargetException | DataSupportException| SQLiteException e) {
        }

    }

    /**
     * 读取用户信息
     *
     * @return
     */
    public UserInfo getUserInfo() {
        try {
            // findFirst with eager set to true also loads associated models. When there is no row
            // or the copy fails, an empty UserInfo is returned, never null.
            DBUserInfo dbUserInfo = DataSupport.findFirst(DBUserInfo.class, true);
            if (dbUserInfo != null) {
                UserInfo userInfoNew = new UserInfo();
                BeanPropertiesUtil.copyProperties(dbUserInfo, userInfoNew);
                return userInfoNew;
            }
        } catch (IllegalAccessException | InvocationTargetException| DataSupportException| SQLiteException e) {
        }
        return new UserInfo();
    }

    /**
     * 保存用户 token
     *
     * @param token
     */
    public void saveToken(Token token) {
        if (token == null) return;
        DBUserToken dbUserToken = new DBUserToken();
        try {
            BeanPropertiesUtil.copyProperties(token, dbUserToken);
            // The old rows are deleted only after the copy has succeeded, so a copy failure leaves
            // the previous token in place. The table is then left with just the new row.
            DataSupport.deleteAll(DBUserToken.class);
            dbUserToken.save();
        } catch (IllegalAccessException | InvocationTargetException| DataSupportException| SQLiteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 保存用户 token
     *
     * @param activeToken
     */
    public void saveTokenString(String activeToken) {
        if (activeToken == null) return;
        DBUserToken dbUserToken = new DBUserToken();
        Token token = new Token();
        token.setToken(activeToken);
        try {
            BeanPropertiesUtil.copyProperties(token, dbUserToken);
            // Unlike saveToken, this updates the row matched by id "1" rather than clearing the
            // table first.
            dbUserToken.saveOrUpdate("id = ?", "1");
        } catch (IllegalAccessException | InvocationTargetException| DataSupportException| SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除Token
     */
    public void deleteToken() {
        try {
            // Clears both the user token table and the API token table; errors are ignored.
            DataSupport.deleteAll(DBUserToken.class);
            DataSupport.deleteAll(DBUserApiToken.class);
        } catch (DataSupportException | SQLiteException e) {
        }

    }

    /**
     * 获取 用户token
     *
     * @return
     */
    public String getToken() {
        try {
            // Returns the token of the first token row, or null when there is none or the query
            // fails.
            DBUserToken dbUserToken = DataSupport.findFirst(DBUserToken.class);
            if (dbUserToken != null) {
                return dbUserToken.getToken();
            }
        } catch (DataSupportException | SQLiteException e) {
        }
        return null;
    }

    /**
     * 删除所有
     */
    public void removeAll() {
        // Deletes the database named shouboke, then switches LitePal back to its default
        // configuration so later calls still have a database to use.
        LitePal.deleteDatabase("shouboke");
        LitePal.useDefault();
    }

    public void saveSearchHistory(List<History> historyList) {
        try {
            // Old history is removed even when historyList is null or empty, so passing an empty
            // list clears the history.
            DataSupport.deleteAll(DBHistory.class);
        } catch (DataSupportException | SQLiteException e) {
        }
        if (historyList != null && historyList.size() > 0) {
            for (History history : historyList) {
                try {
                    DBHistory dbHistory = new DBHistory();
                    BeanPropertiesUtil.copyProperties(history, dbHistory);
                    // Each item has its own try, so one failed copy or insert skips only that
                    // entry.
                    dbHistory.save();
                } catch (IllegalAccessException | InvocationTargetException| DataSupportException| SQLiteException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public List<History> getHistories() {
        List<History> list = new ArrayList<>();
        // findAll is outside the try, so a database exception here reaches the caller. A copy
        // failure stops the loop and returns the items copied so far.
        List<DBHistory> dbList = DataSupport.findAll(DBHistory.class);
        if (dbList != null) {
            try {
                for (DBHistory dbHistory : dbList) {
                    History history = new History();
                    BeanPropertiesUtil.copyProperties(dbHistory, history);
                    list.add(history);
                }
            } catch (IllegalAccessException | InvocationTargetException| DataSupportException| SQLiteException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public void saveSchoolList(List<School> schoolList) {
        try {
            DataSupport.deleteAll(DBSchool.class);
        } catch (DataSupportException | SQLiteException e) {
        }
        if (schoolList != null && schoolList.size() > 0) {
            for (School school : schoolList) {
                try {
                    DBSchool dbSchool = new DBSchool();
                    BeanPropertiesUtil.copyProperties(school, dbSchool);
                    dbSchool.save();
                } catch (IllegalAccessException | InvocationTargetException| DataSupportException| SQLiteException e) {
                    e.printStackTrace();
                }

            }
        }
    }
    public List<DBSchool> getDBSchool() {
        // Returns the database objects themselves, without copying them into School beans.
        List<DBSchool> dbList = DataSupport.findAll(DBSchool.class);
        return dbList;
    }

    public List<School> getSchools() {
        Date startDate=new Date(System.currentTimeMillis());
        List<School> list = new ArrayList<>();
        List<DBSchool> dbList = DataSupport.findAll(DBSchool.class);
        Date endDate=new Date(System.currentTimeMillis());
        // Timestamps around the query and around the copy loop log each duration in milliseconds
        // under the tag "Data".
        Log.d("Data", String.valueOf(endDate.getTime()-startDate.getTime()));
        if (dbList != null) {
            try {
                Date iteratonDate=new Date(System.currentTimeMillis());
                for (DBSchool dbSchool : dbList) {
                    School school = new School();
                    BeanPropertiesUtil.copyProperties(dbSchool, school);
                    list.add(school);
                }
                Date endDate1=new Date(System.currentTimeMillis());
                Log.d("Data", String.valueOf(endDate1.getTime()-iteratonDate.getTime()));
            } catch (IllegalAccessException | InvocationTargetException| DataSupportException| SQLiteException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 根据 高中名称查找支持的高中
     * @param schoolName
     * @return
     */
    public List<School> selectSchoolBySchoolName(String schoolName) {
        List<School> list = new ArrayList<>();
        // Substring match: schoolName is wrapped in wildcards, so "abc" becomes "%abc%" and
        // matches any name containing it.
        List<DBSchool> dbList = DataSupport.where("school_name LIKE ?", "%"+schoolName+"%").find(DBSchool.class);
        if (dbList != null) {
            try {
                for (DBSchool dbSchool : dbList) {
                    School school = new School();
                    BeanPropertiesUtil.copyProperties(dbSchool, school);
                    list.add(school);
                }
            } catch (IllegalAccessException | InvocationTargetException| DataSupportException| SQLiteException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 根据高中id查找支持
     * @param schoolId
     * @return
     */
    public List<School> selectSchoolBySchoolId(String schoolId) {
        List<School> list = new ArrayList<>();
        // Exact match on the schoolId column; the result is a list even though usually one row is
        // expected.
        List<DBSchool> dbList = DataSupport.where("schoolId = ?", schoolId).find(DBSchool.class);
        if (dbList != null) {
            try {
                for (DBSchool dbSchool : dbList) {
                    School school = new School();
                    BeanPropertiesUtil.copyProperties(dbSchool, school);
                    list.add(school);
                }
            } catch (IllegalAccessException | InvocationTargetException| DataSupportException| SQLiteException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 根据省份查找支持的高中
     *
     * @param choiceSchools
     * @return
     */
    public List<School> selectSchoolByProvince(ArrayList<String> choiceSchools) {
        List<School> list = new ArrayList<>();
        List<DBSchool> dbList;
        // choiceSchools holds a province at index 0 and a type at index 1, so it needs at least
        // two entries. "全国" at index 0 drops the province filter and "全部" at index 1 drops the
        // type filter; for example, ["全国", "全部"] loads every school.
        if (choiceSchools.get(0).equals("全国"))
            if (choiceSchools.get(1).equals("全部"))
                dbList = DataSupport.findAll(DBSchool.class);
            else {
                dbList = DataSupport.where("type=?", choiceSchools.get(1)).find(DBSchool.class);
            }
        else {
                if (choiceSchools.get(1).equals("全部"))
                    dbList = DataSupport.where("province" + " like ?", "%" + choiceSchools.get(0) + "%").find(DBSchool.class);
                else {
                    // The province uses LIKE with wildcards on both sides, so a partial name
                    // matches, while type must match exactly.
                    dbList = DataSupport.where("province" + " like ? and type=?", "%" + choiceSchools.get(0) + "%", choiceSchools.get(1)).find(DBSchool.class);
                }
            }

            if (dbList != null) {
                try {
                    for (DBSchool dbSchool : dbList) {
                        School school = new School();
                        BeanPropertiesUtil.copyProperties(dbSchool, school);
                        list.add(school);
                    }
                } catch (IllegalAccessException | InvocationTargetException| DataSupportException| SQLiteException e) {
                    e.printStackTrace();
                }
            }
            return list;
        }


    /**
     * 保存所有大学列表
     * @param collegeSchoolList
     */
    public void saveCoList(List<CoSchool> collegeSchoolList) {
        try {
            // Replace pattern: the college table is cleared even for a null or empty list, then
            // each college is saved on its own.
            DataSupport.deleteAll(DBCoSchool.class);
        } catch (DataSupportException | SQLiteException e) {
        }
        if (collegeSchoolList != null && collegeSchoolList.size() > 0) {
            for (CoSchool CoSchool : collegeSchoolList) {
                try {
                    DBCoSchool DBCoSchool = new DBCoSchool();
                    BeanPropertiesUtil.copyProperties(CoSchool, DBCoSchool);
                    DBCoSchool.save();
                } catch (IllegalAccessException | InvocationTargetException| DataSupportException| SQLiteException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 获取所有保存的学校列表
     * @return
     */
    public List<CoSchool> getDBCoSchool() {
        List<CoSchool> list = new ArrayList<>();
        // Copies every stored college into a new CoSchool list. A copy failure stops the loop
        // early.
        List<DBCoSchool> dbList = DataSupport.findAll(DBCoSchool.class);
        if (dbList != null) {
            try {
                for (DBCoSchool dbSchool : dbList) {
                    CoSchool school = new CoSchool();
                    BeanPropertiesUtil.copyProperties(dbSchool, school);
                    list.add(school);
                }
            } catch (IllegalAccessException | InvocationTargetException| DataSupportException| SQLiteException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 根据高中id 查找对应的大学列表
     * @param schoolId
     * @return
     */
    public List<CoSchool> selectCoSchoolBySchoolId(String schoolId) {
        List<CoSchool> list = new ArrayList<>();
        // Colleges linked to a high school through the high_school_id column.
        List<DBCoSchool> dbList = DataSupport.where("high_school_id = ?", schoolId).find(DBCoSchool.class);
        if (dbList != null) {
            try {
                for (DBCoSchool dbSchool : dbList) {
                    CoSchool school = new CoSchool();
                    BeanPropertiesUtil.copyProperties(dbSchool, school);
                    list.add(school);
                }
            } catch (IllegalAccessException | InvocationTargetException| DataSupportException| SQLiteException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
