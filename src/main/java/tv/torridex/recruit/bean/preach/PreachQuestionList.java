/*
 * Wraps a list of PreachQuestion objects; the constructor and chainable setter both keep the
 * caller's list reference rather than a copy.
 */
package tv.torridex.recruit.bean.preach;

import java.util.List;

public class PreachQuestionList {
    private List<PreachQuestion> questions;

    public List<PreachQuestion> getQuestions() {
        return questions;
    }

    public PreachQuestionList setQuestions(List<PreachQuestion> questions) {
        this.questions = questions;
        return this;
    }

    public PreachQuestionList(List<PreachQuestion> questions) {
        this.questions = questions;
    }
}
