package tv.torridex.recruit.common.command;

import io.reactivex.functions.Action;

/**
 * Redeclares Action.run without throws Exception, so implementations cannot throw checked
 * exceptions.
 */
public interface ReplyCommand extends Action {
    @Override
    void run();
}
