/*
 * Relays server lifecycle events through app broadcasts: static senders put a command number in an
 * Intent, and a registered instance maps it back to the matching ServerCallback method. The
 * exception does not travel in the Intent, so serverError stores it in a static field that
 * onReceive reads later, and unRegister clears it. register and unRegister must be paired, both on
 * the application context.
 */
package tv.torridex.recruit.common.server.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import tv.torridex.recruit.AppApplication;
import tv.torridex.recruit.common.server.ServerCallback;

/**
 * 服务器状态变更封装
 */
public class ServerStatusReceiver extends BroadcastReceiver
{
	private static final String ACTION = "tv.torridex.recruit.receiver";
	private static final String CMD_KEY = "CMD_KEY";
	private static final int CMD_VALUE_START = 1;
	private static final int CMD_VALUE_STARTED = 2;
	private static final int CMD_VALUE_STOP = 3;
	private static final int CMD_VALUE_ERROR = 4;


	private ServerCallback mModel;
	/**
	 * Shared by every instance; volatile so a receiver running on another thread sees the
	 * exception written before the broadcast.
	 */
	private static volatile Exception e = null;

	public ServerStatusReceiver(ServerCallback model)
	{
		this.mModel = model;
	}

	public static void serverStart(Context context)
	{
		sendBroadcast(context, CMD_VALUE_START);
	}

	public static void serverHasStarted(Context context)
	{
		sendBroadcast(context, CMD_VALUE_STARTED);
	}

	public static void serverStop(Context context)
	{
		sendBroadcast(context, CMD_VALUE_STOP);
	}

	private static void sendBroadcast(Context context, int cmd)
	{
		Intent intent = new Intent(ACTION);
		intent.putExtra(CMD_KEY, cmd);
		context.sendBroadcast(intent);
	}

	public void register()
	{
		IntentFilter intentFilter = new IntentFilter(ACTION);
		AppApplication.getAppContext().registerReceiver(this, intentFilter);
	}

	public void unRegister()
	{
		AppApplication.getAppContext().unregisterReceiver(this);
		e = null;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (ACTION.equals(intent.getAction()))
		{
			// A missing extra defaults to 0, which matches no case and is ignored.
			int cmd = intent.getIntExtra(CMD_KEY, 0);
			switch (cmd)
			{
				case CMD_VALUE_START:
					mModel.serverStart();
					break;
				case CMD_VALUE_STARTED:
					mModel.serverHasStarted();
					break;
				case CMD_VALUE_STOP:
					mModel.serverStop();
					break;
				case CMD_VALUE_ERROR:
					mModel.serverError(e);
					break;
			}
		}
	}

	public static void serverError(Context context, Exception e)
	{
		Intent intent = new Intent(ACTION);
		intent.putExtra(CMD_KEY, CMD_VALUE_ERROR);
		// Stored before sending so it is already in place when onReceive runs.
		ServerStatusReceiver.e = e;
		context.sendBroadcast(intent);
	}
}
