/*
 * Models a system message in a form that Gson can read and data binding can observe: the message
 * text and times, its sender, attached ext info, and an Identificate block with organisation
 * extras. @SerializedName ties Java fields to differently named JSON keys, such as create to
 * createdAt and sender to user. Every nested type is static, extends BaseObservable and is
 * Serializable, so the whole object tree can be passed as one Serializable.
 */
package tv.torridex.recruit.bean.message;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SystemMessageItem extends BaseObservable implements Serializable {

     public String type;
     public String msgId;
     public String _id;
     public String content;
     @SerializedName("create")
     public String createdAt;

     public Identificate identificate;
     @SerializedName("sender")
     public User user;

     @SerializedName("extinfo")
     public ExtInfo extInfo;

     public boolean deleted;
     @Bindable
     public int status;
     public String target;
     public String jumpto;
     public String updatedAt;
     public int timeStamp;


     public static class User extends BaseObservable implements Serializable {
          @SerializedName("id")
          @Bindable
          public String _id;
          @Bindable
          public String displayName;
          @Bindable
          public String avatarUrl;
     }

     public static class ExtInfo extends BaseObservable implements Serializable {
          public String orgId;
          public String orgName;
          public String logo;
          public String expire;
          public String identificate;
          public boolean isExpire;
          /**
           * The JSON key status lands in opStatus, a string, which is distinct from the int status
           * of the outer message.
           */
          @SerializedName("status")
          public String opStatus;
          @Bindable
          public String inviteMsg;
          @Bindable
          public String payType;
     }

     public static class Identificate extends BaseObservable implements Serializable {
          @Bindable
          public String _id;
          @Bindable
          public String introduce;
           public OrgExtra orgExtra;
           public List<String> tags;


          public static class OrgExtra extends BaseObservable implements Serializable {
               public int orgId;
               public String licenseId;
               @Bindable
               public String orgName;
               @Bindable
               public String logo;
               public String licensePhotos;
               public String comName;
               public List<IndividualUser> individualUser;

               public static class IndividualUser extends BaseObservable implements Serializable {
                    public String pageType;
                    public String user;
               }
          }
     }
}
