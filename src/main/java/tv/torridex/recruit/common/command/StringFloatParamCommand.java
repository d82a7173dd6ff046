package tv.torridex.recruit.common.command;

/**
 * Callback pairing a string with a float; no range is enforced.
 */
public interface StringFloatParamCommand {
    void execute(String str, float floatValue);
}
