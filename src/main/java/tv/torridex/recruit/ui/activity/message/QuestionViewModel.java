package tv.torridex.recruit.ui.activity.message;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.torridex.recruit.base.AppCallback;
import tv.torridex.recruit.bean.ListItemsResult;
import tv.torridex.recruit.bean.SingleResult;
import tv.torridex.recruit.bean.mqtt.StreamMqttMessage;
import tv.torridex.recruit.bean.preach.AudienceMessage;
import tv.torridex.recruit.bean.preach.Comment;
import tv.torridex.recruit.bean.preach.Preach;
import tv.torridex.recruit.bean.preach.PreachChatQuestion;
import tv.torridex.recruit.bean.preach.PreachCommentAnswer;
import tv.torridex.recruit.bean.preach.PreachQuestion;
import tv.torridex.recruit.bean.preach.PreachQuestionList;
import tv.torridex.recruit.bean.preach.PreachQuestionListItem;
import tv.torridex.recruit.bean.user.UserInfo;
import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.messager.Messager;
import tv.torridex.recruit.common.util.DBUtils;
import tv.torridex.recruit.common.util.JsonUtils;
import tv.torridex.recruit.common.util.TimeUtils;
import tv.torridex.recruit.common.util.ToastUtils;
import tv.torridex.recruit.data.http.ApiEngine;
import tv.torridex.recruit.data.http.transformer.SimpleTransformer;
import tv.torridex.recruit.ui.basevm.AMqttViewModel;

/**
 * Loads all questions of a stream and sorts them into tab lists. It also turns live MQTT events
 * into questions and answers, and ignores every unread question on demand.
 */
public class QuestionViewModel extends AMqttViewModel<QuestionViewModel.QuestionCallBack> {

    private PreachQuestionListItem mPreachQuestionItem;
    private Preach mPreach;
    List<PreachQuestion> historyQuestions = new ArrayList<>();
    List<PreachQuestion> newQuestions = new ArrayList<>();
    public QuestionViewModel(Context context, QuestionCallBack callBack) {
        super(context, callBack);
        // streamQuestion sends each loaded list on this key, so historyQuestions tracks the latest
        // load for ignore-all.
        Messager.getDefault().register(this, "Question_IngoreAll", PreachQuestionList.class, this::getHistoryQuestions);
        Messager.getDefault().register(this, "Question_IngoreCount", Integer.class, this::ingoreCount);

        // A reload request. init must have run first, because mPreachQuestionItem supplies the
        // stream id.
        Messager.getDefault().register(this, "refresh_qustion", () -> {
            streamQuestion(mPreachQuestionItem.getStreamInfo().getStreamId());
        });
    }

    /**
     * unReadCount starts from the item's unread count, rises by one per live question and falls by
     * one per successful ignore. tempUnReadCount snapshots it when ignore-all starts. For example,
     * with 3 unread, the third successful ignore brings the snapshot to 0 and triggers a reload.
     */
    private int unReadCount = 0, tempUnReadCount = 0;


    /**
     * With nothing unread, only a toast is shown and no ignore request is sent.
     */
    public ReplyCommand ingoreAllCommand = () -> {
        tempUnReadCount = unReadCount;
        if (tempUnReadCount == 0) {
            ToastUtils.show("没有可忽略的提问");
            return;
        }
        ingoreHistoryQuestions();
        ingoreNewQuestions();
    };

    public void getHistoryQuestions(PreachQuestionList questionList) {
        if (questionList == null) {
            return;
        }
        historyQuestions.clear();
        historyQuestions = null;
        historyQuestions = questionList.getQuestions();
    }

    /**
     * Each counter is reduced only while positive, but by the full count, so 2 minus 5 leaves -3.
     */
    public void ingoreCount(int count) {
        if (unReadCount > 0)
            unReadCount -= count;
        if (tempUnReadCount > 0)
            tempUnReadCount -= count;


    }

    /**
     * The unread count is taken even when the stream id is empty. In that case no detail or
     * question request is made.
     */
    public void init(PreachQuestionListItem mPreachQuestionItem) {
        this.mPreachQuestionItem = mPreachQuestionItem;
        unReadCount = this.mPreachQuestionItem.getUnreadCount();
        String streamId = this.mPreachQuestionItem.getStreamInfo().getStreamId();
        if (TextUtils.isEmpty(streamId)) {
            return;
        }
        requestDetail(streamId);
        streamQuestion(streamId);
    }

    /**
     * When msg is "2", the MQTT credentials come from the response. Otherwise the client id is the
     * stored user's uid. With no stored user, MQTT is never set up. The connection is made only
     * when both the chat channel and the chat URL are non-empty.
     */
    public void requestDetail(String streamId) {
        showLoading();
        addDispose(ApiEngine.getInstance().preach_detail_GET(streamId)
                .compose(SimpleTransformer.create())
                .subscribe(responseBody -> {
                    dismissLoading();
                    SingleResult<Preach> result = JsonUtils.parseObject(responseBody, new
                            TypeToken<SingleResult<Preach>>() {
                            }.getType());
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                        return;
                    }
                    mPreach = result.getData();
                    if (mPreach.getMsg().equals("2")) {
                        userName = mPreach.getUserName();
                        password = mPreach.getPassWord();
                        clientId = mPreach.getClientId();
                    } else {
                        UserInfo userInfo = DBUtils.getInstance().getUserInfo();
                        if (userInfo == null) {
                            return;
                        }
                        clientId = userInfo.getUid();
                    }
                    if (mPreach != null && !TextUtils.isEmpty(mPreach.getChatChannel()) && !TextUtils.isEmpty(mPreach.getChatUrl())) {
                        initializeMqtt(mPreach.getChatUrl(), mPreach.getChatChannel());
                        connectMqtt();
                    }
                }, this::handleError));
    }

    /**
     * Returns true for the types handled below and false for any other. Every message must carry a
     * string "type" field.
     */
    @Override
    protected boolean handleMqttMessage(String message) {
        JsonParser parser = new JsonParser();
        JsonElement mJson = parser.parse(message);
        JsonObject object = mJson.getAsJsonObject();
        String type = object.get("type").getAsString();
        switch (type) {
            case "message":
                Messager.getDefault().send(new Comment(2, message), "Message_MqttComment");
                break;
            case "audience_num":
                JsonUtils.parseObject(message, AudienceMessage.class).getMetaInfo();
                break;
            case "pubForbid":
                Messager.getDefault().send(new Comment(2, message), "Message_MqttComment");
                Messager.getDefault().send(new Comment(2, message), "ChatForbid_MqttComment");
                break;
            case "question":
                StreamMqttMessage mqttMessage = JsonUtils.parseObject(message, StreamMqttMessage.class);
                if (mqttMessage == null) break;
                PreachQuestion question = new PreachQuestion();
                String content = mqttMessage.getContent();
                // Content containing "{" is read as JSON carrying a question id. Plain text leaves
                // the id unset, and ingoreQuestion then skips that question.
                if (!TextUtils.isEmpty(content) && content.contains("{")) {
                    PreachChatQuestion chatQuestion = JsonUtils.parseObject(content, PreachChatQuestion.class);
                    question.setId(chatQuestion.getQuestionId());
                    content = chatQuestion.getContent();
                }
                question.setContent(content);
                question.setCreatedAt(mqttMessage.getCreatedat());
                PreachQuestion.UserInfoBean userInfoBean = new PreachQuestion.UserInfoBean();
                userInfoBean.setAvatarUrl(mqttMessage.getAvatarurl());
                userInfoBean.setDisplayName(mqttMessage.getDisplayName());
                userInfoBean.setUserId(mqttMessage.getUser());
                question.setUserInfo(userInfoBean);
                // Status 0 counts the live question as unread, so ignore-all includes it.
                question.setStatus(0);
                newQuestions.add(question);
                unReadCount++;
                Messager.getDefault().send(question, "Question_MqttComment");
                break;
            // An answer becomes an item authored by the organisation, and the original asker's
            // question is attached as its reply target.
            case "answer":
                StreamMqttMessage answerMessage = JsonUtils.parseObject(message, StreamMqttMessage.class);
                PreachCommentAnswer preachCommentAnswer = JsonUtils.parseObject(answerMessage.getContent(), PreachCommentAnswer.class);
                if (answerMessage == null || preachCommentAnswer == null) break;
                PreachQuestion question1 = new PreachQuestion();
                question1.setContent(preachCommentAnswer.getAnswer());
                question1.setCreatedAt(answerMessage.getCreatedat());
                PreachQuestion.UserInfoBean userInfoBean1 = new PreachQuestion.UserInfoBean();
                userInfoBean1.setAvatarUrl(preachCommentAnswer.getOrgLogo());
                userInfoBean1.setDisplayName(preachCommentAnswer.getOrgName());
                userInfoBean1.setUserId(preachCommentAnswer.getOrgId());
                question1.setUserInfo(userInfoBean1);

                PreachQuestion question2 = new PreachQuestion();
                question2.setContent(preachCommentAnswer.getQuestion());
                question2.setCreatedAt(preachCommentAnswer.getCreatedat());
                PreachQuestion.UserInfoBean userInfoBean2 = new PreachQuestion.UserInfoBean();
                userInfoBean2.setAvatarUrl(answerMessage.getAvatarurl());
                userInfoBean2.setDisplayName(answerMessage.getDisplayName());
                userInfoBean2.setUserId(answerMessage.getUser());
                question2.setUserInfo(userInfoBean2);
                question1.setReplyQuestion(question2);
                Messager.getDefault().send(question1, "Answer_MqttComment");
                break;
            case "thumbUp":
                Messager.getDefault().send("Mqtt_ThumbUp");
                break;
            default:
                return false;
        }
        return true;
    }


    private void streamQuestion(String streamId) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("streamId", streamId);
        // A single page with a very large limit fetches the whole list in one request.
        map.put("limit", 100000);
        map.put("page", 1);
        addDispose(ApiEngine.getInstance().preach_comment_question_list_GET(map)
                .compose(SimpleTransformer.create())
                .subscribe(responeBody -> {
                    dismissLoading();
                    SingleResult<ListItemsResult<PreachQuestion>> result = JsonUtils.parseObject
                            (responeBody, new TypeToken<SingleResult<ListItemsResult<PreachQuestion>>>() {
                            }.getType());
                    if (result == null) return;
                    if (result.getCode() != 0) {
                        ToastUtils.show(result.getMsg());
                        return;
                    }
                    notReactQuestions.clear();
                    reactQuestions.clear();
                    ignoreQuestions.clear();
                    allQuestions.clear();
                    List<PreachQuestion> list = result.getData().getItems();
                    if (list != null) {
                        Messager.getDefault().send(new PreachQuestionList(list), "Question_IngoreAll");
                        // Ascending creation order puts each question ahead of its replies, so the
                        // lookup below finds the earlier question already collected.
                        Collections.sort(list, QuestionViewModel::compareByCreateTime);
                        for (PreachQuestion question :
                                list) {
                            // replies point at an earlier question through their reply id
                            if (!question.getReplyId().equals("A1")) {
                                for (PreachQuestion nextQuestion :
                                        questions) {
                                    if (question.getReplyId().equals(nextQuestion.getId())) {
                                        question.setReplyQuestion(nextQuestion);
                                        break;
                                    }
                                }
                                // A reply goes to the replied tab whatever its status. Non-replies
                                // with a status other than 0, 1 or 2 appear only under all.
                                reactQuestions.add(question);
                            } else {
                                questions.add(question);
                                switch (question.getStatus()) {
                                    case 0:
                                        notReactQuestions.add(question);
                                        break;
                                    case 1:
                                        reactQuestions.add(question);
                                        break;
                                    case 2:
                                        ignoreQuestions.add(question);
                                        break;
                                }
                            }
                            allQuestions.add(question);
                        }
                        mCallback.onQuestionLoad();

                    }
                }, this::handleError));

    }

    /**
     * Orders by the timestamp that TimeUtils derives from createdAt. Equal createdAt strings fall
     * back to display name, and a null on either side counts as equal.
     */
    public static int compareByCreateTime(PreachQuestion o1, PreachQuestion o2) {
        if (o1 == null || o2 == null) {
            return 0;
        }
        if (o1.getCreatedAt().equals(o2.getCreatedAt())) {
            if (o1.getUserInfo().getDisplayName() == null) return 0;
            else {
                if (o2.getUserInfo() == null || o2.getUserInfo().getDisplayName() == null) return 0;
                return o1.getUserInfo().getDisplayName().compareTo(o2.getUserInfo().getDisplayName());
            }
        } else {
            return Long.compare(TimeUtils.getTimeStamp(o1.getCreatedAt()), TimeUtils.getTimeStamp(o2.getCreatedAt()));
        }
    }

    /**
     * Only status 0, meaning unreplied, is ignored. Already replied or ignored questions are left
     * alone.
     */
    private void ingoreHistoryQuestions() {
        if (historyQuestions.size() > 0) {
            for (PreachQuestion question :
                    historyQuestions) {
                if (question.getStatus() == 0)
                    ingoreQuestion(question);
            }
        }
    }

    private void ingoreNewQuestions() {
        if (newQuestions.size() > 0) {
            for (PreachQuestion question :
                    newQuestions) {
                if (question.getStatus() == 0)
                    ingoreQuestion(question);
            }
        } else {
            ToastUtils.show("已忽略所有未回复提问");
        }
    }

    /**
     * A null question or an empty id sends nothing and leaves the counters untouched. A non-zero
     * result code also leaves them unchanged.
     */
    public void ingoreQuestion(PreachQuestion question) {
        if (question == null) return;
        if (TextUtils.isEmpty(question.getId())) return;
        addDispose(ApiEngine.getInstance().preach_question_ignore_GET(question.getId())
                .compose(SimpleTransformer.create())
                .subscribe(responseBody -> {
                    SingleResult<String> result = JsonUtils.parseObject(responseBody, new
                            TypeToken<SingleResult<String>>() {
                            }.getType());
                    if (result.getCode() != 0) {
                        return;
                    }
                    question.setStatus(2);
                    tempUnReadCount -= 1;
                    unReadCount -= 1;
                    // Only the success that brings the snapshot to exactly 0 reloads the list. The
                    // reload needs mPreach, so requestDetail must have succeeded first.
                    if (tempUnReadCount == 0) {
                        streamQuestion(mPreach.getStreamId());
                        ToastUtils.show("已忽略所有未回复提问");
                    }
                }, this::handleError));
    }

    /**
     * questions holds the non-reply questions used to link replies. The other four lists back the
     * tabs.
     */
    List<PreachQuestion> questions = new ArrayList<>();
    public List<PreachQuestion> allQuestions = new ArrayList<>();
    List<PreachQuestion> notReactQuestions = new ArrayList<>();
    List<PreachQuestion> reactQuestions = new ArrayList<>();
    List<PreachQuestion> ignoreQuestions = new ArrayList<>();

    public interface QuestionCallBack extends AppCallback {
        void onQuestionLoad();
    }


}
