package tv.torridex.recruit.common.command;

/**
 * Two-long callback; nothing here enforces that paramMin does not exceed paramMax.
 */
public interface Long2ParamCommand {
    void execute(long paramMin, long paramMax);
}
