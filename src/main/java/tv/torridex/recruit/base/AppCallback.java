package tv.torridex.recruit.base;

/**
 * app回调
 */

public interface AppCallback extends BaseCallback {
}
