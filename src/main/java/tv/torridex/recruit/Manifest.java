/*
 * Exposes the app's custom JPush message permission name as a constant.
 */
package tv.torridex.recruit;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "tv.torridex.recruit.permission.JPUSH_MESSAGE";
  }
}
