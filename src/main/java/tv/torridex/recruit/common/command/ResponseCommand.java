package tv.torridex.recruit.common.command;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * Redeclares Consumer.accept without throws Exception, so implementations cannot throw checked
 * exceptions.
 */
public interface ResponseCommand<T> extends Consumer<T> {
    @Override
    void accept(@NonNull T t);
}
