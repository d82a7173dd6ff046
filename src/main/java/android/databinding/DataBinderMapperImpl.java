/*
 * Resolves data binding lookups for the layouts listed here. It turns a layout resource id plus an
 * inflated root view into the matching binding object. It turns a root view's tag string back into
 * a layout id, and a small integer binding id into a property name. getDataBinder checks that the
 * view carries the exact tag expected for the layout before it builds anything, so the layout id
 * and the view's tag must agree. getLayoutId is the reverse map from those tag strings and yields
 * 0 for anything it does not know, while convertBrIdToString reads a fixed name table kept in a
 * nested class. No instance state is kept, so calls can come in any order and from any number of
 * callers.
 */
package android.databinding;

import android.view.View;

import tv.torridex.recruit.R;
import tv.torridex.recruit.databinding.ActAboutUsBinding;
import tv.torridex.recruit.databinding.ActAccountBinding;
import tv.torridex.recruit.databinding.ActAddVideoBinding;
import tv.torridex.recruit.databinding.ActAdsBinding;
import tv.torridex.recruit.databinding.ActAdviceFeedbackBinding;
import tv.torridex.recruit.databinding.ActChildQuestionBinding;
import tv.torridex.recruit.databinding.ActConversationBinding;
import tv.torridex.recruit.databinding.ActCreateMultiTextBinding;
import tv.torridex.recruit.databinding.ActCreateSubcourseBinding;
import tv.torridex.recruit.databinding.ActDocBinding;
import tv.torridex.recruit.databinding.ActExistedCourseBinding;
import tv.torridex.recruit.databinding.ActFuncPlayerBinding;
import tv.torridex.recruit.databinding.ActInviteSchoolBinding;
import tv.torridex.recruit.databinding.ActInvitedSchoolBinding;
import tv.torridex.recruit.databinding.ActLoginBinding;
import tv.torridex.recruit.databinding.ActMainBinding;
import tv.torridex.recruit.databinding.ActMultiPriviewBinding;
import tv.torridex.recruit.databinding.ActMultiTextDetailBinding;
import tv.torridex.recruit.databinding.ActOneKeySetBinding;
import tv.torridex.recruit.databinding.ActOrderCourseBinding;
import tv.torridex.recruit.databinding.ActOrderPreachsBinding;
import tv.torridex.recruit.databinding.ActOrgMemberBinding;
import tv.torridex.recruit.databinding.ActPhoneLoginBinding;
import tv.torridex.recruit.databinding.ActPreachBinding;
import tv.torridex.recruit.databinding.ActPreachesBinding;
import tv.torridex.recruit.databinding.ActPreviewVideoBinding;
import tv.torridex.recruit.databinding.ActQuestionDetailBinding;
import tv.torridex.recruit.databinding.ActRecordBinding;
import tv.torridex.recruit.databinding.ActRecruitMemberBinding;
import tv.torridex.recruit.databinding.ActRecruitMemberDetailBinding;
import tv.torridex.recruit.databinding.ActRecruitPreachBinding;
import tv.torridex.recruit.databinding.ActResourceABinding;
import tv.torridex.recruit.databinding.ActRichEditorBinding;
import tv.torridex.recruit.databinding.ActSchoolBinding;
import tv.torridex.recruit.databinding.ActSchoolSearchBinding;
import tv.torridex.recruit.databinding.ActSelectVideoBinding;
import tv.torridex.recruit.databinding.ActSenderBinding;
import tv.torridex.recruit.databinding.ActSplashBinding;
import tv.torridex.recruit.databinding.ActSubcourseBinding;
import tv.torridex.recruit.databinding.ActSubscriberBinding;
import tv.torridex.recruit.databinding.ActSystemMessageBinding;
import tv.torridex.recruit.databinding.ActSystemSettingBinding;
import tv.torridex.recruit.databinding.ActUploadCoursewareBinding;
import tv.torridex.recruit.databinding.ActUploadCoursewareCloudBinding;
import tv.torridex.recruit.databinding.ActUploadCoursewareLocalBinding;
import tv.torridex.recruit.databinding.DialogForbidCommnentBinding;
import tv.torridex.recruit.databinding.DialogNoticeBinding;
import tv.torridex.recruit.databinding.DialogTryPreachBinding;
import tv.torridex.recruit.databinding.DialogTryReplayBinding;
import tv.torridex.recruit.databinding.FragAddViewListBinding;
import tv.torridex.recruit.databinding.FragEditorBinding;
import tv.torridex.recruit.databinding.FragFileListBinding;
import tv.torridex.recruit.databinding.FragHomeListBinding;
import tv.torridex.recruit.databinding.FragHomeMsgBinding;
import tv.torridex.recruit.databinding.FragHomeMsgListBinding;
import tv.torridex.recruit.databinding.FragHomeMultiBinding;
import tv.torridex.recruit.databinding.FragHomePreachBinding;
import tv.torridex.recruit.databinding.FragHomeQuestionListBinding;
import tv.torridex.recruit.databinding.FragHomeResourceBinding;
import tv.torridex.recruit.databinding.FragHomeSchoolBinding;
import tv.torridex.recruit.databinding.FragHomeSystemmsgListBinding;
import tv.torridex.recruit.databinding.FragMainBinding;
import tv.torridex.recruit.databinding.FragMineBinding;
import tv.torridex.recruit.databinding.FragPreachChatBinding;
import tv.torridex.recruit.databinding.FragPreachChildListBinding;
import tv.torridex.recruit.databinding.FragPreachDetailBinding;
import tv.torridex.recruit.databinding.FragPreachListBinding;
import tv.torridex.recruit.databinding.FragPreachQuestionBinding;
import tv.torridex.recruit.databinding.FragPreachesDetailBinding;
import tv.torridex.recruit.databinding.FragQuestionDetailBinding;
import tv.torridex.recruit.databinding.FragResourceListBinding;
import tv.torridex.recruit.databinding.FragSchoolCoListBinding;
import tv.torridex.recruit.databinding.FragSchoolListBinding;
import tv.torridex.recruit.databinding.ItemAllSchoolBinding;
import tv.torridex.recruit.databinding.ItemAudienceBinding;
import tv.torridex.recruit.databinding.ItemChildQuestionBinding;
import tv.torridex.recruit.databinding.ItemChooseCourseBinding;
import tv.torridex.recruit.databinding.ItemCoSchoolBinding;
import tv.torridex.recruit.databinding.ItemCommentBinding;
import tv.torridex.recruit.databinding.ItemCommentQuestionBinding;
import tv.torridex.recruit.databinding.ItemCommentReplyBinding;
import tv.torridex.recruit.databinding.ItemConversationFromBinding;
import tv.torridex.recruit.databinding.ItemConversationMineBinding;
import tv.torridex.recruit.databinding.ItemCourseMenuBinding;
import tv.torridex.recruit.databinding.ItemCoursewareEntriesBinding;
import tv.torridex.recruit.databinding.ItemDetailBinding;
import tv.torridex.recruit.databinding.ItemEditSubcourseBinding;
import tv.torridex.recruit.databinding.ItemEditSubcourseFooterBinding;
import tv.torridex.recruit.databinding.ItemEditSubcourseHeaderBinding;
import tv.torridex.recruit.databinding.ItemForbidBinding;
import tv.torridex.recruit.databinding.ItemFuncPlayerTopcontainerBinding;
import tv.torridex.recruit.databinding.ItemFunctionBinding;
import tv.torridex.recruit.databinding.ItemManifestBinding;
import tv.torridex.recruit.databinding.ItemMsgBinding;
import tv.torridex.recruit.databinding.ItemMultiTextContentBinding;
import tv.torridex.recruit.databinding.ItemMultiTextDetailCommentBinding;
import tv.torridex.recruit.databinding.ItemMultiTextDetailCommentReplyBinding;
import tv.torridex.recruit.databinding.ItemMultiTextDetailHeaderBinding;
import tv.torridex.recruit.databinding.ItemNewBinding;
import tv.torridex.recruit.databinding.ItemOrgMember1Binding;
import tv.torridex.recruit.databinding.ItemOrgMemberBinding;
import tv.torridex.recruit.databinding.ItemPlayerTopcontainerBinding;
import tv.torridex.recruit.databinding.ItemPreachBinding;
import tv.torridex.recruit.databinding.ItemQuestionBinding;
import tv.torridex.recruit.databinding.ItemQuestionDetailBinding;
import tv.torridex.recruit.databinding.ItemQuestionDetailRightBinding;
import tv.torridex.recruit.databinding.ItemRecordCommentBinding;
import tv.torridex.recruit.databinding.ItemRecuitPreachBinding;
import tv.torridex.recruit.databinding.ItemResourceBinding;
import tv.torridex.recruit.databinding.ItemSchoolBinding;
import tv.torridex.recruit.databinding.ItemSchoolInviteBinding;
import tv.torridex.recruit.databinding.ItemSchoolInvitedBinding;
import tv.torridex.recruit.databinding.ItemSchoolSearchBinding;
import tv.torridex.recruit.databinding.ItemSearchSchoolBinding;
import tv.torridex.recruit.databinding.ItemSelectVideoBinding;
import tv.torridex.recruit.databinding.ItemSubscriptionsBinding;
import tv.torridex.recruit.databinding.ItemSystemMessageBinding;
import tv.torridex.recruit.databinding.ItemTitleBinding;
import tv.torridex.recruit.databinding.ItemVideoBinding;
import tv.torridex.recruit.databinding.MenuCenterBinding;
import tv.torridex.recruit.databinding.MenuCenterWkBinding;
import tv.torridex.recruit.databinding.NetSpeedCheckBinding;
import tv.torridex.recruit.databinding.PagestateEmptyBinding;
import tv.torridex.recruit.databinding.PagestateErrorBinding;
import tv.torridex.recruit.databinding.PagestateLoadingBinding;
import tv.torridex.recruit.databinding.PopDescribeBinding;
import tv.torridex.recruit.databinding.PopRegisterBinding;
import tv.torridex.recruit.databinding.PopUploadBigBinding;
import tv.torridex.recruit.databinding.WidgetSettingsViewBinding;

/**
 * Subclass of the data binding library's DataBinderMapper whose answers come only from switch
 * statements and one static string array. Adding or renaming a layout means keeping three places
 * in step: a case in the single-view getDataBinder, a tag case in getLayoutId, and the matching
 * binding import. Each tag literal must be spelled identically in the first two places, because
 * nothing here cross-checks them.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds no fields and does no setup, so every instance behaves the same and each method depends
   * only on its arguments and the static tables.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding for one root view. It selects a case by layoutId, and in that case it first
   * rejects a view with no tag by throwing RuntimeException. It then compares the tag with the
   * single literal expected for that layout and throws IllegalArgumentException on a mismatch. A
   * layoutId that no case names returns null instead of throwing. Example: a view tagged
   * "layout/act_login_0" with R.layout.act_login returns a new ActLoginBinding over that view and
   * the given component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Each case below either returns a binding or throws, so none needs a break and control never
    // falls through into the next case. The case labels are the R.layout constants, which a switch
    // accepts only because they are compile-time int constants.
    switch(layoutId) {
      // Sets the pattern every later case repeats with its own names: missing tag, then exact tag
      // match, then construct, otherwise reject. The message names the layout without the
      // "layout/" prefix or the "_0" suffix.
      case  R.layout.act_about_us:
      // The null check comes before the string test so that an untagged view is reported as
      // missing a tag. Without this line, the equals call below would just return false, and the
      // view would get the "invalid" exception with "Received: null" instead.
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      // The literal is the receiver of equals, so a tag of any other type never matches, for
      // example an Integer or a String held in some other object. The comparison is exact and
      // case-sensitive, and only the tag of the view passed in is read, not tags on its children.
      if ("layout/act_about_us_0".equals(view.getTag())) {
        // The component argument is passed through unchanged, so whatever the caller supplied,
        // including null, reaches the binding's constructor as is.
        return new ActAboutUsBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_about_us is invalid. Received: " + view.getTag());
      // Mismatch example: a view tagged "layout/act_about_us_0" passed with R.layout.act_account
      // reaches this case and throws IllegalArgumentException with the message "The tag for
      // act_account is invalid. Received: layout/act_about_us_0".
      case  R.layout.act_account:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_account_0".equals(view.getTag())) {
        return new ActAccountBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_account is invalid. Received: " + view.getTag());
      // The "_0" suffix is part of the required tag: a view tagged "layout/act_add_video" with no
      // suffix fails the equals test and throws, even though its layout name is correct.
      case  R.layout.act_add_video:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_add_video_0".equals(view.getTag())) {
        return new ActAddVideoBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_add_video is invalid. Received: " + view.getTag());
      // Case matters: a tag of "layout/Act_Ads_0" does not equal "layout/act_ads_0", so the call
      // throws IllegalArgumentException rather than building an ActAdsBinding.
      case  R.layout.act_ads:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_ads_0".equals(view.getTag())) {
        return new ActAdsBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_ads is invalid. Received: " + view.getTag());
      // Success here needs both inputs to agree: the caller's layoutId picks this case, and the
      // view's own tag must then be exactly "layout/act_advice_feedback_0".
      case  R.layout.act_advice_feedback:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_advice_feedback_0".equals(view.getTag())) {
        return new ActAdviceFeedbackBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_advice_feedback is invalid. Received: " + view.getTag());
      // The "layout/" prefix is also required: a tag of "act_child_question_0" alone fails,
      // because the comparison is against the full literal.
      case  R.layout.act_child_question:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_child_question_0".equals(view.getTag())) {
        return new ActChildQuestionBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_child_question is invalid. Received: " + view.getTag());
      // Worked success: layoutId R.layout.act_conversation with a view whose tag is the String
      // "layout/act_conversation_0" passes both checks and returns a fresh ActConversationBinding;
      // a new binding is built on every call.
      case  R.layout.act_conversation:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_conversation_0".equals(view.getTag())) {
        return new ActConversationBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_conversation is invalid. Received: " + view.getTag());
      // When the tag is wrong, the thrown message reads the tag again through view.getTag(), so
      // the text after "Received: " shows the tag's string form at the moment of the throw.
      case  R.layout.act_create_multi_text:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_create_multi_text_0".equals(view.getTag())) {
        return new ActCreateMultiTextBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_create_multi_text is invalid. Received: " + view.getTag());
      // The tag is read once for the null test, once for equals, and once more only if the view is
      // rejected; nothing is cached between these reads.
      case  R.layout.act_create_subcourse:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_create_subcourse_0".equals(view.getTag())) {
        return new ActCreateSubcourseBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_create_subcourse is invalid. Received: " + view.getTag());
      // Short layout names follow the same rule: only the exact string "layout/act_doc_0" is
      // accepted for R.layout.act_doc.
      case  R.layout.act_doc:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_doc_0".equals(view.getTag())) {
        return new ActDocBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_doc is invalid. Received: " + view.getTag());
      // This tag differs from the tag for item_func_player_topcontainer, so a view inflated from
      // one of these layouts cannot be bound as the other.
      case  R.layout.act_func_player:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_func_player_0".equals(view.getTag())) {
        return new ActFuncPlayerBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_func_player is invalid. Received: " + view.getTag());
      // The tags for act_invite_school and act_invited_school differ by one letter, and exact
      // matching keeps them apart. A view tagged "layout/act_invited_school_0" sent with this
      // layoutId throws.
      case  R.layout.act_invite_school:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_invite_school_0".equals(view.getTag())) {
        return new ActInviteSchoolBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_invite_school is invalid. Received: " + view.getTag());
      // The reverse case holds too: a view tagged "layout/act_invite_school_0" sent with
      // R.layout.act_invited_school is rejected with that tag in the message.
      case  R.layout.act_invited_school:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_invited_school_0".equals(view.getTag())) {
        return new ActInvitedSchoolBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_invited_school is invalid. Received: " + view.getTag());
      // Round trip: getLayoutId turns "layout/act_login_0" into R.layout.act_login, so a tag read
      // from a view can be fed through getLayoutId and then into this method for the same view.
      case  R.layout.act_login:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_login_0".equals(view.getTag())) {
        return new ActLoginBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_login is invalid. Received: " + view.getTag());
      // Surrounding whitespace is not trimmed, so a tag of "layout/act_main_0 " with a trailing
      // space does not match and throws.
      case  R.layout.act_main:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_main_0".equals(view.getTag())) {
        return new ActMainBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + view.getTag());
      // The tag literal keeps the layout name exactly as it is spelled in the resource, so
      // "act_multi_priview" must appear in the view's tag letter for letter.
      case  R.layout.act_multi_priview:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_multi_priview_0".equals(view.getTag())) {
        return new ActMultiPriviewBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_multi_priview is invalid. Received: " + view.getTag());
      case  R.layout.act_multi_text_detail:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_multi_text_detail_0".equals(view.getTag())) {
        return new ActMultiTextDetailBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_multi_text_detail is invalid. Received: " + view.getTag());
      // Underscores are part of the name: the view must carry "layout/act_one_key_set_0"; a tag
      // such as "layout/act_onekeyset_0" fails.
      case  R.layout.act_one_key_set:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_one_key_set_0".equals(view.getTag())) {
        return new ActOneKeySetBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_one_key_set is invalid. Received: " + view.getTag());
      case  R.layout.act_order_course:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_order_course_0".equals(view.getTag())) {
        return new ActOrderCourseBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_order_course is invalid. Received: " + view.getTag());
      // The required tag repeats the layout name as spelled, "act_order_preachs", and is not the
      // same string as the tag for act_preaches below.
      case  R.layout.act_order_preachs:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_order_preachs_0".equals(view.getTag())) {
        return new ActOrderPreachsBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_order_preachs is invalid. Received: " + view.getTag());
      case  R.layout.act_org_member:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_org_member_0".equals(view.getTag())) {
        return new ActOrgMemberBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_org_member is invalid. Received: " + view.getTag());
      // This layout and act_login have separate tags, so a view tagged for one and passed with the
      // other's id is rejected with IllegalArgumentException.
      case  R.layout.act_phone_login:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_phone_login_0".equals(view.getTag())) {
        return new ActPhoneLoginBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_phone_login is invalid. Received: " + view.getTag());
      // Tags are not matched by prefix: "layout/act_preaches_0" starts with "layout/act_preach"
      // but is not equal to "layout/act_preach_0", so it fails here.
      case  R.layout.act_preach:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_preach_0".equals(view.getTag())) {
        return new ActPreachBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_preach is invalid. Received: " + view.getTag());
      // Only "layout/act_preaches_0" passes this case; a view tagged "layout/act_preach_0" sent
      // with this layoutId throws.
      case  R.layout.act_preaches:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_preaches_0".equals(view.getTag())) {
        return new ActPreachesBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_preaches is invalid. Received: " + view.getTag());
      case  R.layout.act_preview_video:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_preview_video_0".equals(view.getTag())) {
        return new ActPreviewVideoBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_preview_video is invalid. Received: " + view.getTag());
      case  R.layout.act_question_detail:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_question_detail_0".equals(view.getTag())) {
        return new ActQuestionDetailBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_question_detail is invalid. Received: " + view.getTag());
      case  R.layout.act_record:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_record_0".equals(view.getTag())) {
        return new ActRecordBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_record is invalid. Received: " + view.getTag());
      case  R.layout.act_recruit_member:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_recruit_member_0".equals(view.getTag())) {
        return new ActRecruitMemberBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_recruit_member is invalid. Received: " + view.getTag());
      // A longer name that contains a shorter one, here act_recruit_member inside
      // act_recruit_member_detail, gets its own tag, and neither tag is accepted in the other's
      // case.
      case  R.layout.act_recruit_member_detail:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_recruit_member_detail_0".equals(view.getTag())) {
        return new ActRecruitMemberDetailBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_recruit_member_detail is invalid. Received: " + view.getTag());
      case  R.layout.act_recruit_preach:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_recruit_preach_0".equals(view.getTag())) {
        return new ActRecruitPreachBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_recruit_preach is invalid. Received: " + view.getTag());
      // The trailing "_a" belongs to the layout name, and the required tag adds "_0" after it,
      // giving "layout/act_resource_a_0".
      case  R.layout.act_resource_a:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_resource_a_0".equals(view.getTag())) {
        return new ActResourceABinding(component, view);
      } throw new IllegalArgumentException("The tag for act_resource_a is invalid. Received: " + view.getTag());
      case  R.layout.act_rich_editor:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_rich_editor_0".equals(view.getTag())) {
        return new ActRichEditorBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_rich_editor is invalid. Received: " + view.getTag());
      case  R.layout.act_school:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_school_0".equals(view.getTag())) {
        return new ActSchoolBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_school is invalid. Received: " + view.getTag());
      // The tag "layout/act_school_search_0" is different from the tags of item_school_search and
      // item_search_school; each of the three has its own case.
      case  R.layout.act_school_search:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_school_search_0".equals(view.getTag())) {
        return new ActSchoolSearchBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_school_search is invalid. Received: " + view.getTag());
      case  R.layout.act_select_video:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_select_video_0".equals(view.getTag())) {
        return new ActSelectVideoBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_select_video is invalid. Received: " + view.getTag());
      case  R.layout.act_sender:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_sender_0".equals(view.getTag())) {
        return new ActSenderBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_sender is invalid. Received: " + view.getTag());
      // The outcome depends only on the two checks, not on how or when the view was inflated.
      case  R.layout.act_splash:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_splash_0".equals(view.getTag())) {
        return new ActSplashBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_splash is invalid. Received: " + view.getTag());
      case  R.layout.act_subcourse:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_subcourse_0".equals(view.getTag())) {
        return new ActSubcourseBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_subcourse is invalid. Received: " + view.getTag());
      case  R.layout.act_subscriber:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_subscriber_0".equals(view.getTag())) {
        return new ActSubscriberBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_subscriber is invalid. Received: " + view.getTag());
      case  R.layout.act_system_message:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_system_message_0".equals(view.getTag())) {
        return new ActSystemMessageBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_system_message is invalid. Received: " + view.getTag());
      case  R.layout.act_system_setting:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_system_setting_0".equals(view.getTag())) {
        return new ActSystemSettingBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_system_setting is invalid. Received: " + view.getTag());
      // The three courseware layouts, this one and the cloud and local variants that follow, each
      // need their own tag, so a view tagged for a variant is rejected here.
      case  R.layout.act_upload_courseware:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_upload_courseware_0".equals(view.getTag())) {
        return new ActUploadCoursewareBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_upload_courseware is invalid. Received: " + view.getTag());
      // Rejects "layout/act_upload_courseware_0" even though that string is the start of this tag;
      // the match is whole-string.
      case  R.layout.act_upload_courseware_cloud:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_upload_courseware_cloud_0".equals(view.getTag())) {
        return new ActUploadCoursewareCloudBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_upload_courseware_cloud is invalid. Received: " + view.getTag());
      // Same rule for the local variant: only "layout/act_upload_courseware_local_0" builds an
      // ActUploadCoursewareLocalBinding.
      case  R.layout.act_upload_courseware_local:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_upload_courseware_local_0".equals(view.getTag())) {
        return new ActUploadCoursewareLocalBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_upload_courseware_local is invalid. Received: " + view.getTag());
      // Layouts whose names begin with dialog_ pass through the same checks as the act_ layouts;
      // the method treats names of every kind alike.
      case  R.layout.dialog_notice:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/dialog_notice_0".equals(view.getTag())) {
        return new DialogNoticeBinding(component, view);
      } throw new IllegalArgumentException("The tag for dialog_notice is invalid. Received: " + view.getTag());
      case  R.layout.dialog_try_preach:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/dialog_try_preach_0".equals(view.getTag())) {
        return new DialogTryPreachBinding(component, view);
      } throw new IllegalArgumentException("The tag for dialog_try_preach is invalid. Received: " + view.getTag());
      case  R.layout.dialog_try_replay:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/dialog_try_replay_0".equals(view.getTag())) {
        return new DialogTryReplayBinding(component, view);
      } throw new IllegalArgumentException("The tag for dialog_try_replay is invalid. Received: " + view.getTag());
      // The frag_ layouts below also need an exact tag on the root view passed in before any
      // binding is built.
      case  R.layout.frag_add_view_list:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_add_view_list_0".equals(view.getTag())) {
        return new FragAddViewListBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_add_view_list is invalid. Received: " + view.getTag());
      case  R.layout.frag_editor:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_editor_0".equals(view.getTag())) {
        return new FragEditorBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_editor is invalid. Received: " + view.getTag());
      case  R.layout.frag_file_list:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_file_list_0".equals(view.getTag())) {
        return new FragFileListBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_file_list is invalid. Received: " + view.getTag());
      case  R.layout.frag_home_list:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_home_list_0".equals(view.getTag())) {
        return new FragHomeListBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_home_list is invalid. Received: " + view.getTag());
      // "layout/frag_home_msg_0" and "layout/frag_home_msg_list_0" are separate tags; a
      // list-tagged view sent with this layoutId throws.
      case  R.layout.frag_home_msg:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_home_msg_0".equals(view.getTag())) {
        return new FragHomeMsgBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_home_msg is invalid. Received: " + view.getTag());
      case  R.layout.frag_home_msg_list:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_home_msg_list_0".equals(view.getTag())) {
        return new FragHomeMsgListBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_home_msg_list is invalid. Received: " + view.getTag());
      case  R.layout.frag_home_multi:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_home_multi_0".equals(view.getTag())) {
        return new FragHomeMultiBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_home_multi is invalid. Received: " + view.getTag());
      case  R.layout.frag_home_preach:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_home_preach_0".equals(view.getTag())) {
        return new FragHomePreachBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_home_preach is invalid. Received: " + view.getTag());
      case  R.layout.frag_home_question_list:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_home_question_list_0".equals(view.getTag())) {
        return new FragHomeQuestionListBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_home_question_list is invalid. Received: " + view.getTag());
      case  R.layout.frag_home_resource:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_home_resource_0".equals(view.getTag())) {
        return new FragHomeResourceBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_home_resource is invalid. Received: " + view.getTag());
      case  R.layout.frag_home_school:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_home_school_0".equals(view.getTag())) {
        return new FragHomeSchoolBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_home_school is invalid. Received: " + view.getTag());
      // The name "frag_home_systemmsg_list" is matched as written, with "systemmsg" run together,
      // so the view's tag must read the same way.
      case  R.layout.frag_home_systemmsg_list:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_home_systemmsg_list_0".equals(view.getTag())) {
        return new FragHomeSystemmsgListBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_home_systemmsg_list is invalid. Received: " + view.getTag());
      case  R.layout.frag_main:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_main_0".equals(view.getTag())) {
        return new FragMainBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_main is invalid. Received: " + view.getTag());
      case  R.layout.frag_mine:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_mine_0".equals(view.getTag())) {
        return new FragMineBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_mine is invalid. Received: " + view.getTag());
      case  R.layout.frag_preach_chat:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_preach_chat_0".equals(view.getTag())) {
        return new FragPreachChatBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_preach_chat is invalid. Received: " + view.getTag());
      case  R.layout.frag_preach_child_list:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_preach_child_list_0".equals(view.getTag())) {
        return new FragPreachChildListBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_preach_child_list is invalid. Received: " + view.getTag());
      // Singular and plural names differ: this case accepts only "layout/frag_preach_detail_0",
      // not the tag of frag_preaches_detail.
      case  R.layout.frag_preach_detail:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_preach_detail_0".equals(view.getTag())) {
        return new FragPreachDetailBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_preach_detail is invalid. Received: " + view.getTag());
      case  R.layout.frag_preach_list:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_preach_list_0".equals(view.getTag())) {
        return new FragPreachListBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_preach_list is invalid. Received: " + view.getTag());
      case  R.layout.frag_preach_question:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_preach_question_0".equals(view.getTag())) {
        return new FragPreachQuestionBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_preach_question is invalid. Received: " + view.getTag());
      // Accepts only "layout/frag_preaches_detail_0"; a view tagged for frag_preach_detail sent
      // with this layoutId is rejected.
      case  R.layout.frag_preaches_detail:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_preaches_detail_0".equals(view.getTag())) {
        return new FragPreachesDetailBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_preaches_detail is invalid. Received: " + view.getTag());
      case  R.layout.frag_question_detail:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_question_detail_0".equals(view.getTag())) {
        return new FragQuestionDetailBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_question_detail is invalid. Received: " + view.getTag());
      case  R.layout.frag_resource_list:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_resource_list_0".equals(view.getTag())) {
        return new FragResourceListBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_resource_list is invalid. Received: " + view.getTag());
      // The tag for frag_school_co_list is not the tag for frag_school_list, so a view inflated
      // from either layout is bound only through its own case.
      case  R.layout.frag_school_co_list:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_school_co_list_0".equals(view.getTag())) {
        return new FragSchoolCoListBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_school_co_list is invalid. Received: " + view.getTag());
      case  R.layout.frag_school_list:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/frag_school_list_0".equals(view.getTag())) {
        return new FragSchoolListBinding(component, view);
      } throw new IllegalArgumentException("The tag for frag_school_list is invalid. Received: " + view.getTag());
      // The item_ layouts that follow are each checked against their own tag in the same way as
      // the screen layouts above.
      case  R.layout.item_all_school:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_all_school_0".equals(view.getTag())) {
        return new ItemAllSchoolBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_all_school is invalid. Received: " + view.getTag());
      case  R.layout.item_audience:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_audience_0".equals(view.getTag())) {
        return new ItemAudienceBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_audience is invalid. Received: " + view.getTag());
      case  R.layout.item_child_question:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_child_question_0".equals(view.getTag())) {
        return new ItemChildQuestionBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_child_question is invalid. Received: " + view.getTag());
      case  R.layout.item_choose_course:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_choose_course_0".equals(view.getTag())) {
        return new ItemChooseCourseBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_choose_course is invalid. Received: " + view.getTag());
      // Tag "layout/item_co_school_0" is needed here; "layout/item_all_school_0" or
      // "layout/item_school_0" is rejected with IllegalArgumentException.
      case  R.layout.item_co_school:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_co_school_0".equals(view.getTag())) {
        return new ItemCoSchoolBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_co_school is invalid. Received: " + view.getTag());
      // item_comment, item_comment_question and item_comment_reply each have separate cases, so
      // the exact tag decides which binding class may be built.
      case  R.layout.item_comment:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_comment_0".equals(view.getTag())) {
        return new ItemCommentBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + view.getTag());
      case  R.layout.item_comment_question:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_comment_question_0".equals(view.getTag())) {
        return new ItemCommentQuestionBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_comment_question is invalid. Received: " + view.getTag());
      case  R.layout.item_comment_reply:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_comment_reply_0".equals(view.getTag())) {
        return new ItemCommentReplyBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_comment_reply is invalid. Received: " + view.getTag());
      // The "from" and "mine" conversation layouts have separate tags; sending a view tagged for
      // one with the other's id throws instead of building the wrong binding.
      case  R.layout.item_conversation_from:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_conversation_from_0".equals(view.getTag())) {
        return new ItemConversationFromBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_conversation_from is invalid. Received: " + view.getTag());
      case  R.layout.item_conversation_mine:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_conversation_mine_0".equals(view.getTag())) {
        return new ItemConversationMineBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_conversation_mine is invalid. Received: " + view.getTag());
      case  R.layout.item_course_menu:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_course_menu_0".equals(view.getTag())) {
        return new ItemCourseMenuBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_course_menu is invalid. Received: " + view.getTag());
      case  R.layout.item_courseware_entries:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_courseware_entries_0".equals(view.getTag())) {
        return new ItemCoursewareEntriesBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_courseware_entries is invalid. Received: " + view.getTag());
      case  R.layout.item_detail:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_detail_0".equals(view.getTag())) {
        return new ItemDetailBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_detail is invalid. Received: " + view.getTag());
      // Header and footer variants of item_edit_subcourse follow; each needs its own suffixed name
      // in the tag, for example "layout/item_edit_subcourse_header_0" for the header.
      case  R.layout.item_edit_subcourse:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_edit_subcourse_0".equals(view.getTag())) {
        return new ItemEditSubcourseBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_edit_subcourse is invalid. Received: " + view.getTag());
      case  R.layout.item_edit_subcourse_footer:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_edit_subcourse_footer_0".equals(view.getTag())) {
        return new ItemEditSubcourseFooterBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_edit_subcourse_footer is invalid. Received: " + view.getTag());
      case  R.layout.item_edit_subcourse_header:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_edit_subcourse_header_0".equals(view.getTag())) {
        return new ItemEditSubcourseHeaderBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_edit_subcourse_header is invalid. Received: " + view.getTag());
      case  R.layout.item_forbid:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_forbid_0".equals(view.getTag())) {
        return new ItemForbidBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_forbid is invalid. Received: " + view.getTag());
      // Differs from the item_player_topcontainer tag only by "func_", so only the full string
      // "layout/item_func_player_topcontainer_0" builds this binding.
      case  R.layout.item_func_player_topcontainer:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_func_player_topcontainer_0".equals(view.getTag())) {
        return new ItemFuncPlayerTopcontainerBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_func_player_topcontainer is invalid. Received: " + view.getTag());
      case  R.layout.item_function:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_function_0".equals(view.getTag())) {
        return new ItemFunctionBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_function is invalid. Received: " + view.getTag());
      case  R.layout.item_manifest:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_manifest_0".equals(view.getTag())) {
        return new ItemManifestBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_manifest is invalid. Received: " + view.getTag());
      case  R.layout.item_msg:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_msg_0".equals(view.getTag())) {
        return new ItemMsgBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_msg is invalid. Received: " + view.getTag());
      case  R.layout.item_multi_text_content:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_multi_text_content_0".equals(view.getTag())) {
        return new ItemMultiTextContentBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_multi_text_content is invalid. Received: " + view.getTag());
      // The comment-reply layout's tag starts with this layout's tag, but equality is required, so
      // neither view is accepted in the other's case.
      case  R.layout.item_multi_text_detail_comment:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_multi_text_detail_comment_0".equals(view.getTag())) {
        return new ItemMultiTextDetailCommentBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_multi_text_detail_comment is invalid. Received: " + view.getTag());
      case  R.layout.item_multi_text_detail_comment_reply:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_multi_text_detail_comment_reply_0".equals(view.getTag())) {
        return new ItemMultiTextDetailCommentReplyBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_multi_text_detail_comment_reply is invalid. Received: " + view.getTag());
      case  R.layout.item_multi_text_detail_header:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_multi_text_detail_header_0".equals(view.getTag())) {
        return new ItemMultiTextDetailHeaderBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_multi_text_detail_header is invalid. Received: " + view.getTag());
      case  R.layout.item_new:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_new_0".equals(view.getTag())) {
        return new ItemNewBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_new is invalid. Received: " + view.getTag());
      // Only "layout/item_org_member_0" matches here; a view tagged for item_org_member_1 sent
      // with this layoutId throws.
      case  R.layout.item_org_member:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_org_member_0".equals(view.getTag())) {
        return new ItemOrgMemberBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_org_member is invalid. Received: " + view.getTag());
      // The name already ends in "_1", and the "_0" suffix is added after it, giving
      // "layout/item_org_member_1_0". Passing "layout/item_org_member_0" with this layoutId fails.
      case  R.layout.item_org_member_1:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_org_member_1_0".equals(view.getTag())) {
        return new ItemOrgMember1Binding(component, view);
      } throw new IllegalArgumentException("The tag for item_org_member_1 is invalid. Received: " + view.getTag());
      case  R.layout.item_player_topcontainer:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_player_topcontainer_0".equals(view.getTag())) {
        return new ItemPlayerTopcontainerBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_player_topcontainer is invalid. Received: " + view.getTag());
      case  R.layout.item_preach:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_preach_0".equals(view.getTag())) {
        return new ItemPreachBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_preach is invalid. Received: " + view.getTag());
      case  R.layout.item_question:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_question_0".equals(view.getTag())) {
        return new ItemQuestionBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_question is invalid. Received: " + view.getTag());
      // "layout/item_question_detail_right_0" starts with this layout's tag but is a different
      // string, so it is rejected here and accepted only in the next case.
      case  R.layout.item_question_detail:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_question_detail_0".equals(view.getTag())) {
        return new ItemQuestionDetailBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_question_detail is invalid. Received: " + view.getTag());
      case  R.layout.item_question_detail_right:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_question_detail_right_0".equals(view.getTag())) {
        return new ItemQuestionDetailRightBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_question_detail_right is invalid. Received: " + view.getTag());
      case  R.layout.item_record_comment:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_record_comment_0".equals(view.getTag())) {
        return new ItemRecordCommentBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_record_comment is invalid. Received: " + view.getTag());
      // The literal keeps the layout name as spelled, "item_recuit_preach", so the view's tag must
      // match that spelling and not the spelling in act_recruit_preach.
      case  R.layout.item_recuit_preach:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_recuit_preach_0".equals(view.getTag())) {
        return new ItemRecuitPreachBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_recuit_preach is invalid. Received: " + view.getTag());
      case  R.layout.item_resource:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_resource_0".equals(view.getTag())) {
        return new ItemResourceBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_resource is invalid. Received: " + view.getTag());
      case  R.layout.item_school:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_school_0".equals(view.getTag())) {
        return new ItemSchoolBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_school is invalid. Received: " + view.getTag());
      case  R.layout.item_school_invite:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_school_invite_0".equals(view.getTag())) {
        return new ItemSchoolInviteBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_school_invite is invalid. Received: " + view.getTag());
      case  R.layout.item_school_invited:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_school_invited_0".equals(view.getTag())) {
        return new ItemSchoolInvitedBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_school_invited is invalid. Received: " + view.getTag());
      // item_school_search and item_search_school use the same words in a different order, and
      // their tags are different strings, so each is accepted only in its own case.
      case  R.layout.item_school_search:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_school_search_0".equals(view.getTag())) {
        return new ItemSchoolSearchBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_school_search is invalid. Received: " + view.getTag());
      case  R.layout.item_search_school:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_search_school_0".equals(view.getTag())) {
        return new ItemSearchSchoolBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_search_school is invalid. Received: " + view.getTag());
      case  R.layout.item_select_video:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_select_video_0".equals(view.getTag())) {
        return new ItemSelectVideoBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_select_video is invalid. Received: " + view.getTag());
      case  R.layout.item_subscriptions:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_subscriptions_0".equals(view.getTag())) {
        return new ItemSubscriptionsBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_subscriptions is invalid. Received: " + view.getTag());
      case  R.layout.item_system_message:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_system_message_0".equals(view.getTag())) {
        return new ItemSystemMessageBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_system_message is invalid. Received: " + view.getTag());
      case  R.layout.item_title:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_title_0".equals(view.getTag())) {
        return new ItemTitleBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + view.getTag());
      case  R.layout.item_video:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/item_video_0".equals(view.getTag())) {
        return new ItemVideoBinding(component, view);
      } throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + view.getTag());
      // "layout/menu_center_0" and "layout/menu_center_wk_0" are distinct, so a view tagged for
      // the _wk layout is rejected here.
      case  R.layout.menu_center:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/menu_center_0".equals(view.getTag())) {
        return new MenuCenterBinding(component, view);
      } throw new IllegalArgumentException("The tag for menu_center is invalid. Received: " + view.getTag());
      case  R.layout.menu_center_wk:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/menu_center_wk_0".equals(view.getTag())) {
        return new MenuCenterWkBinding(component, view);
      } throw new IllegalArgumentException("The tag for menu_center_wk is invalid. Received: " + view.getTag());
      case  R.layout.net_speed_check:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/net_speed_check_0".equals(view.getTag())) {
        return new NetSpeedCheckBinding(component, view);
      } throw new IllegalArgumentException("The tag for net_speed_check is invalid. Received: " + view.getTag());
      // The three pagestate layouts, empty, error and loading, each need their own tag, like every
      // other case.
      case  R.layout.pagestate_empty:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/pagestate_empty_0".equals(view.getTag())) {
        return new PagestateEmptyBinding(component, view);
      } throw new IllegalArgumentException("The tag for pagestate_empty is invalid. Received: " + view.getTag());
      case  R.layout.pagestate_error:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/pagestate_error_0".equals(view.getTag())) {
        return new PagestateErrorBinding(component, view);
      } throw new IllegalArgumentException("The tag for pagestate_error is invalid. Received: " + view.getTag());
      case  R.layout.pagestate_loading:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/pagestate_loading_0".equals(view.getTag())) {
        return new PagestateLoadingBinding(component, view);
      } throw new IllegalArgumentException("The tag for pagestate_loading is invalid. Received: " + view.getTag());
      // The two pop_ layouts in this switch behave like the rest; a third pop_ layout,
      // pop_describe, is handled in the second switch below.
      case  R.layout.pop_register:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/pop_register_0".equals(view.getTag())) {
        return new PopRegisterBinding(component, view);
      } throw new IllegalArgumentException("The tag for pop_register is invalid. Received: " + view.getTag());
      case  R.layout.pop_upload_big:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/pop_upload_big_0".equals(view.getTag())) {
        return new PopUploadBigBinding(component, view);
      } throw new IllegalArgumentException("The tag for pop_upload_big is invalid. Received: " + view.getTag());
    }
    // Reached only when the first switch named no case for layoutId, because every case there
    // returns or throws. The four layouts here follow the same tag rule, and a layoutId that
    // matches no case in either switch falls through to the final return.
    switch(layoutId) {
      // Example: a view tagged "layout/act_existed_course_0" with R.layout.act_existed_course
      // returns an ActExistedCourseBinding, even though the other act_ layouts are handled in the
      // first switch.
      case  R.layout.act_existed_course:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/act_existed_course_0".equals(view.getTag())) {
        return new ActExistedCourseBinding(component, view);
      } throw new IllegalArgumentException("The tag for act_existed_course is invalid. Received: " + view.getTag());
      // The tag literal repeats the layout name exactly as spelled, "dialog_forbid_commnent", so
      // the view's tag must use that same spelling to be accepted.
      case  R.layout.dialog_forbid_commnent:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/dialog_forbid_commnent_0".equals(view.getTag())) {
        return new DialogForbidCommnentBinding(component, view);
      } throw new IllegalArgumentException("The tag for dialog_forbid_commnent is invalid. Received: " + view.getTag());
      // A view tagged "layout/pop_describe_0" builds a PopDescribeBinding here; any other non-null
      // tag throws with "pop_describe" named in the message.
      case  R.layout.pop_describe:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/pop_describe_0".equals(view.getTag())) {
        return new PopDescribeBinding(component, view);
      } throw new IllegalArgumentException("The tag for pop_describe is invalid. Received: " + view.getTag());
      // The last case in the method; no layout handled after it, so any other layoutId reaches the
      // null return below.
      case  R.layout.widget_settings_view:
      if (view.getTag() == null) throw new RuntimeException("view must have a tag");
      if ("layout/widget_settings_view_0".equals(view.getTag())) {
        return new WidgetSettingsViewBinding(component, view);
      } throw new IllegalArgumentException("The tag for widget_settings_view is invalid. Received: " + view.getTag());
    }
    // An unknown layoutId, such as 0 or a layout that no case here names, gives null rather than
    // an exception, so callers must check for null. In that case the view's tag is never read, so
    // a tagless view does not throw on this path.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its layout resource id. A null tag and any
   * unknown string both give 0, so 0 is the single "not found" answer. Example:
   * "layout/frag_mine_0" gives R.layout.frag_mine.
   */
  @Override
  public int getLayoutId(String tag) {
    // Must stay ahead of the switch: a switch on a null String throws NullPointerException, so
    // this test turns a missing tag into the 0 result.
    if (tag == null) {
      return 0;
    }
    // A switch on a String uses equals, so matching is exact and case-sensitive, and the order of
    // the cases below has no effect on the result. Java rejects duplicate case labels, so each tag
    // string maps to only one layout.
    switch(tag) {
      // The cases are not in alphabetical order; where a tag sits in this list does not change the
      // result.
      case "layout/item_resource_0":
        return R.layout.item_resource;
      case "layout/item_school_invited_0":
        return R.layout.item_school_invited;
      case "layout/act_child_question_0":
        return R.layout.act_child_question;
      case "layout/pop_register_0":
        return R.layout.pop_register;
      case "layout/act_subcourse_0":
        return R.layout.act_subcourse;
      case "layout/act_resource_a_0":
        return R.layout.act_resource_a;
      case "layout/act_rich_editor_0":
        return R.layout.act_rich_editor;
      case "layout/frag_home_preach_0":
        return R.layout.frag_home_preach;
      case "layout/item_comment_0":
        return R.layout.item_comment;
      case "layout/item_search_school_0":
        return R.layout.item_search_school;
      case "layout/item_multi_text_detail_header_0":
        return R.layout.item_multi_text_detail_header;
      case "layout/act_recruit_preach_0":
        return R.layout.act_recruit_preach;
      case "layout/dialog_notice_0":
        return R.layout.dialog_notice;
      case "layout/act_upload_courseware_0":
        return R.layout.act_upload_courseware;
      case "layout/item_preach_0":
        return R.layout.item_preach;
      // This tag's layout is bound in the second switch of getDataBinder, but here it sits in the
      // same single switch as the rest, so the split there has no counterpart here.
      case "layout/act_existed_course_0":
        return R.layout.act_existed_course;
      case "layout/act_multi_text_detail_0":
        return R.layout.act_multi_text_detail;
      case "layout/frag_add_view_list_0":
        return R.layout.frag_add_view_list;
      case "layout/act_preview_video_0":
        return R.layout.act_preview_video;
      case "layout/item_co_school_0":
        return R.layout.item_co_school;
      case "layout/item_multi_text_content_0":
        return R.layout.item_multi_text_content;
      case "layout/act_recruit_member_detail_0":
        return R.layout.act_recruit_member_detail;
      case "layout/frag_home_school_0":
        return R.layout.frag_home_school;
      case "layout/act_one_key_set_0":
        return R.layout.act_one_key_set;
      // The full string including the layout's own "_1" is the key, so
      // "layout/item_org_member_1_0" maps here and "layout/item_org_member_0" maps to the plain
      // item_org_member layout.
      case "layout/item_org_member_1_0":
        return R.layout.item_org_member_1;
      case "layout/act_subscriber_0":
        return R.layout.act_subscriber;
      case "layout/item_all_school_0":
        return R.layout.item_all_school;
      case "layout/act_invited_school_0":
        return R.layout.act_invited_school;
      case "layout/item_comment_question_0":
        return R.layout.item_comment_question;
      case "layout/frag_home_question_list_0":
        return R.layout.frag_home_question_list;
      case "layout/frag_home_multi_0":
        return R.layout.frag_home_multi;
      case "layout/act_recruit_member_0":
        return R.layout.act_recruit_member;
      case "layout/act_add_video_0":
        return R.layout.act_add_video;
      case "layout/frag_home_list_0":
        return R.layout.frag_home_list;
      case "layout/act_create_multi_text_0":
        return R.layout.act_create_multi_text;
      case "layout/item_edit_subcourse_header_0":
        return R.layout.item_edit_subcourse_header;
      case "layout/frag_preach_chat_0":
        return R.layout.frag_preach_chat;
      case "layout/item_school_0":
        return R.layout.item_school;
      case "layout/item_course_menu_0":
        return R.layout.item_course_menu;
      case "layout/frag_preach_child_list_0":
        return R.layout.frag_preach_child_list;
      case "layout/item_title_0":
        return R.layout.item_title;
      case "layout/item_edit_subcourse_0":
        return R.layout.item_edit_subcourse;
      // Like the other layouts from the second switch of getDataBinder, pop_describe is found by
      // this one switch.
      case "layout/pop_describe_0":
        return R.layout.pop_describe;
      case "layout/act_invite_school_0":
        return R.layout.act_invite_school;
      case "layout/frag_preach_list_0":
        return R.layout.frag_preach_list;
      case "layout/item_function_0":
        return R.layout.item_function;
      case "layout/item_comment_reply_0":
        return R.layout.item_comment_reply;
      case "layout/frag_school_list_0":
        return R.layout.frag_school_list;
      case "layout/item_org_member_0":
        return R.layout.item_org_member;
      case "layout/menu_center_0":
        return R.layout.menu_center;
      case "layout/item_player_topcontainer_0":
        return R.layout.item_player_topcontainer;
      case "layout/act_account_0":
        return R.layout.act_account;
      case "layout/act_school_search_0":
        return R.layout.act_school_search;
      case "layout/dialog_try_preach_0":
        return R.layout.dialog_try_preach;
      case "layout/act_sender_0":
        return R.layout.act_sender;
      case "layout/act_system_setting_0":
        return R.layout.act_system_setting;
      case "layout/act_advice_feedback_0":
        return R.layout.act_advice_feedback;
      case "layout/item_func_player_topcontainer_0":
        return R.layout.item_func_player_topcontainer;
      // Both "layout/item_question_detail_right_0" and "layout/item_question_detail_0" are listed
      // as separate keys, so the longer tag is not taken for the shorter one.
      case "layout/item_question_detail_right_0":
        return R.layout.item_question_detail_right;
      case "layout/frag_school_co_list_0":
        return R.layout.frag_school_co_list;
      case "layout/item_question_0":
        return R.layout.item_question;
      case "layout/act_conversation_0":
        return R.layout.act_conversation;
      // The key keeps the layout name spelled "recuit", so a tag spelled
      // "layout/item_recruit_preach_0" matches nothing and gives 0.
      case "layout/item_recuit_preach_0":
        return R.layout.item_recuit_preach;
      case "layout/act_order_course_0":
        return R.layout.act_order_course;
      case "layout/item_courseware_entries_0":
        return R.layout.item_courseware_entries;
      case "layout/item_system_message_0":
        return R.layout.item_system_message;
      case "layout/act_about_us_0":
        return R.layout.act_about_us;
      case "layout/frag_preach_question_0":
        return R.layout.frag_preach_question;
      case "layout/item_forbid_0":
        return R.layout.item_forbid;
      case "layout/act_multi_priview_0":
        return R.layout.act_multi_priview;
      case "layout/item_manifest_0":
        return R.layout.item_manifest;
      case "layout/pagestate_empty_0":
        return R.layout.pagestate_empty;
      case "layout/pagestate_loading_0":
        return R.layout.pagestate_loading;
      case "layout/item_choose_course_0":
        return R.layout.item_choose_course;
      case "layout/act_phone_login_0":
        return R.layout.act_phone_login;
      case "layout/dialog_try_replay_0":
        return R.layout.dialog_try_replay;
      case "layout/net_speed_check_0":
        return R.layout.net_speed_check;
      case "layout/item_edit_subcourse_footer_0":
        return R.layout.item_edit_subcourse_footer;
      case "layout/pagestate_error_0":
        return R.layout.pagestate_error;
      case "layout/act_main_0":
        return R.layout.act_main;
      case "layout/item_multi_text_detail_comment_reply_0":
        return R.layout.item_multi_text_detail_comment_reply;
      case "layout/frag_question_detail_0":
        return R.layout.frag_question_detail;
      case "layout/item_conversation_from_0":
        return R.layout.item_conversation_from;
      case "layout/item_audience_0":
        return R.layout.item_audience;
      case "layout/act_question_detail_0":
        return R.layout.act_question_detail;
      case "layout/act_splash_0":
        return R.layout.act_splash;
      case "layout/item_detail_0":
        return R.layout.item_detail;
      case "layout/item_conversation_mine_0":
        return R.layout.item_conversation_mine;
      case "layout/item_video_0":
        return R.layout.item_video;
      case "layout/act_upload_courseware_local_0":
        return R.layout.act_upload_courseware_local;
      case "layout/act_ads_0":
        return R.layout.act_ads;
      case "layout/pop_upload_big_0":
        return R.layout.pop_upload_big;
      case "layout/act_doc_0":
        return R.layout.act_doc;
      case "layout/act_system_message_0":
        return R.layout.act_system_message;
      case "layout/item_question_detail_0":
        return R.layout.item_question_detail;
      case "layout/act_select_video_0":
        return R.layout.act_select_video;
      case "layout/frag_main_0":
        return R.layout.frag_main;
      case "layout/frag_mine_0":
        return R.layout.frag_mine;
      case "layout/frag_file_list_0":
        return R.layout.frag_file_list;
      case "layout/act_preaches_0":
        return R.layout.act_preaches;
      case "layout/item_msg_0":
        return R.layout.item_msg;
      case "layout/item_new_0":
        return R.layout.item_new;
      case "layout/item_subscriptions_0":
        return R.layout.item_subscriptions;
      case "layout/item_child_question_0":
        return R.layout.item_child_question;
      case "layout/act_preach_0":
        return R.layout.act_preach;
      case "layout/frag_home_resource_0":
        return R.layout.frag_home_resource;
      case "layout/act_upload_courseware_cloud_0":
        return R.layout.act_upload_courseware_cloud;
      case "layout/frag_preach_detail_0":
        return R.layout.frag_preach_detail;
      case "layout/menu_center_wk_0":
        return R.layout.menu_center_wk;
      case "layout/item_school_invite_0":
        return R.layout.item_school_invite;
      case "layout/frag_preaches_detail_0":
        return R.layout.frag_preaches_detail;
      case "layout/item_multi_text_detail_comment_0":
        return R.layout.item_multi_text_detail_comment;
      case "layout/item_select_video_0":
        return R.layout.item_select_video;
      case "layout/frag_editor_0":
        return R.layout.frag_editor;
      // The tag for widget_settings_view is handled by the same single switch as the rest of the
      // keys.
      case "layout/widget_settings_view_0":
        return R.layout.widget_settings_view;
      case "layout/frag_home_msg_0":
        return R.layout.frag_home_msg;
      // The key uses the same spelling as the tag literal in getDataBinder,
      // "dialog_forbid_commnent", so the round trip for that view works only with that spelling.
      case "layout/dialog_forbid_commnent_0":
        return R.layout.dialog_forbid_commnent;
      case "layout/frag_home_msg_list_0":
        return R.layout.frag_home_msg_list;
      case "layout/item_school_search_0":
        return R.layout.item_school_search;
      case "layout/act_func_player_0":
        return R.layout.act_func_player;
      case "layout/act_create_subcourse_0":
        return R.layout.act_create_subcourse;
      case "layout/act_record_0":
        return R.layout.act_record;
      case "layout/act_org_member_0":
        return R.layout.act_org_member;
      case "layout/frag_home_systemmsg_list_0":
        return R.layout.frag_home_systemmsg_list;
      case "layout/act_school_0":
        return R.layout.act_school;
      case "layout/act_order_preachs_0":
        return R.layout.act_order_preachs;
      case "layout/item_record_comment_0":
        return R.layout.item_record_comment;
      case "layout/frag_resource_list_0":
        return R.layout.frag_resource_list;
      // Round-trip example: "layout/act_login_0" maps to R.layout.act_login, which getDataBinder
      // then accepts with the same tag to build an ActLoginBinding.
      case "layout/act_login_0":
        return R.layout.act_login;
      // An unmatched tag, for example "layout/act_login_1" or "layout/unknown_0", breaks out here
      // and reaches the 0 return.
      default:
        break;
    }
    // Android never assigns 0 as a resource id, so 0 cannot be confused with a real layout.
    // Callers can treat it as "no layout" for both a null tag and an unknown one.
    return 0;
  }

  /**
   * Turns a binding id into a property name by using it as an index into InnerBrLookup.sKeys. It
   * gives null when the index is out of range instead of throwing ArrayIndexOutOfBoundsException.
   * Example: localId 3 gives "avatar", and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are checked: a negative id such as -1 fails the first test, and an id equal to
    // the array length fails the second. The array holds 74 names, so 73 gives "visible" and 74
    // gives null.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      // Returns the array element itself, so the result is the name stored at that position, for
      // example 72 gives "viewModel".
      return InnerBrLookup.sKeys[localId];
    }
    // Out-of-range ids give null, so a caller that prints the result must allow for a missing
    // name.
    return null;
  }

  /**
   * Overload for a binding built from several views. It returns null for every layoutId and
   * ignores its arguments, so no layout in this mapper can be bound this way, and callers get only
   * null from it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Unconditional null: neither the views array nor its length is examined, so even an empty or
    // null array returns without error.
    return null;
  }

  /**
   * Holder for the name table that convertBrIdToString reads; keeping it in a static nested class
   * means the array is created only when that class is first used.
   */
  private static class InnerBrLookup {
    /**
     * Position is meaning: each index is returned for the id of the same number, so inserting,
     * removing or reordering a name shifts every later id to a different name. The names are in
     * character-code order, which puts "_all" first at index 0 and "createCommand" before
     * "createdAt", because capital letters sort before lowercase ones. Nothing in this class
     * writes to the array after it is built.
     */
    static String[] sKeys = {
      "_all",
      "addExistedCourseCommand",
      "audience",
      "avatar",
      "avatarUrl",
      "backCommand",
      "birthday",
      "buttonText",
      "command",
      "comment",
      "content",
      "course",
      "createCommand",
      "createSubCourseCommand",
      "createdAt",
      "describe",
      "description",
      "displayName",
      "downloadingsize",
      "entry",
      "function",
      "functionColor",
      "functionCommand",
      "functionInvisible",
      "functionVisible",
      "gender",
      "hasCard",
      "header",
      "id",
      "introduce",
      "inviteMsg",
      "isChecked",
      "isChosen",
      "isDownloading",
      "isQuestion",
      "isReply",
      "isSelect",
      "isUploading",
      "item",
      "lineInvisible",
      "logo",
      "mComment",
      "mReply",
      "mUser",
      "name",
      "orderSeriesCourseCommand",
      "orgName",
      "payType",
      "phone",
      "position",
      "progress",
      "realName",
      "result",
      "show",
      "showTryPreach",
      "size",
      "status",
      "statusBackground",
      "statusColor",
      "statusVisible",
      "streamDetail",
      "subscriber",
      "textColor",
      "time",
      "title",
      "titleBackground",
      "total",
      "truncateAt",
      "type",
      "uri",
      "username",
      "uuid",
      "viewModel",
      "visible"
    };
  }
}
