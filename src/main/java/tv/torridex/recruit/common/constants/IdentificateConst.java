/*
 * Review-state tokens from initial and submitted through approval or rejection.
 */
package tv.torridex.recruit.common.constants;

public interface IdentificateConst {

    String INIT = "init";
    String COMMIT = "commit";
    String RECOMMIT = "recommit";
    String PASS = "pass";
    String REJECT = "reject";

}
