/*
 * Callbacks a listener receives for server start, started, stop and error events.
 */
package tv.torridex.recruit.common.server;

/**
 * 服务器状态回调
 */
public interface ServerCallback
{
	void serverStart();

	void serverHasStarted();

	void serverStop();

	void serverError(Exception error);
}
