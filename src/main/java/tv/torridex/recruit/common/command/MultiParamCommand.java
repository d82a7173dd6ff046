package tv.torridex.recruit.common.command;

/**
 * Varargs callback; a call with no arguments passes an empty array.
 */
public interface MultiParamCommand {
    void execute(Object... paramArray);
}
