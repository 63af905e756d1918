/*
 * String constants naming JavaScript bridge entries, shared as interface fields.
 */
package unnamed;

public interface JsBridgeNames {
    String CHECK_MAIN = "checkMain";
    String CHECK_INVITE = "checkInvite";
    String WITH_HEAD = "withHead";
    String INJECT_JS = "injectJS";
    String HTML = "html";
    String CHECK_LOGIN = "checkLogin";
}
