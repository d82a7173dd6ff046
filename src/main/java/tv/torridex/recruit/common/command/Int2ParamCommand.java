package tv.torridex.recruit.common.command;

/**
 * Two-int callback; nothing here enforces that paramMin does not exceed paramMax.
 */
public interface Int2ParamCommand {
    void execute(int paramMin, int paramMax);
}
