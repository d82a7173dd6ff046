package tv.torridex.recruit.common.command;

/**
 * Two-string callback; no ordering or non-null rule is enforced between them.
 */
public interface String2ParamCommand {
    void execute(String paramMin, String paramMax);
}
