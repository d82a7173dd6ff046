package tv.torridex.recruit.common.messager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.torridex.recruit.common.command.ReplyCommand;
import tv.torridex.recruit.common.command.ResponseCommand;

/**
 * 消息总线: a recipient registers actions under a token; send delivers, on the sender's thread and in
 * registration order, to the actions registered under the same token. A typed action receives only
 * messages of its class; a plain action runs for every message on its token and for sendNoMsg.
 * Recipients call unregister when they go away (BaseViewModel.handleDestroy does).
 */
public class Messager {

    private static final Messager DEFAULT = new Messager();

    private final List<Registration> mRegistrations = new CopyOnWriteArrayList<>();

    public static Messager getDefault() {
        return DEFAULT;
    }

    public void register(Object recipient, String token, ReplyCommand action) {
        mRegistrations.add(new Registration(recipient, token, null, null, action));
    }

    public <T> void register(Object recipient, String token, Class<T> tClass, ResponseCommand<T> action) {
        mRegistrations.add(new Registration(recipient, token, tClass, action, null));
    }

    /**
     * A message with no token reaches only actions registered without a token.
     */
    public <T> void send(T message) {
        send(message, null);
    }

    @SuppressWarnings("unchecked")
    public <T> void send(T message, String token) {
        for (Registration r : mRegistrations) {
            if (!equals(r.token, token)) {
                continue;
            }
            if (r.replyCommand != null) {
                r.replyCommand.run();
            } else if (message == null || r.tClass.isInstance(message)) {
                ((ResponseCommand<Object>) r.responseCommand).accept(message);
            }
        }
    }

    /**
     * Runs the plain actions registered under the token.
     */
    public void sendNoMsg(String token) {
        for (Registration r : mRegistrations) {
            if (r.replyCommand != null && equals(r.token, token)) {
                r.replyCommand.run();
            }
        }
    }

    public void unregister(Object recipient) {
        for (Registration r : mRegistrations) {
            if (r.recipient == recipient) {
                mRegistrations.remove(r);
            }
        }
    }

    private static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static class Registration {
        final Object recipient;
        final String token;
        final Class<?> tClass;
        final ResponseCommand<?> responseCommand;
        final ReplyCommand replyCommand;

        Registration(Object recipient, String token, Class<?> tClass, ResponseCommand<?> responseCommand, ReplyCommand replyCommand) {
            this.recipient = recipient;
            this.token = token;
            this.tClass = tClass;
            this.responseCommand = responseCommand;
            this.replyCommand = replyCommand;
        }
    }
}
