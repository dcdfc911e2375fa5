// Stand-in for the NetEase IM SDK (the served basesdk 3.2.0 lacks classes and needs its servers):
// the local IM behind NIMClient. It keeps the logged-in account's sessions in memory: a message the
// user sends is stored in its session and moves the session to the top of the recent contacts; a
// received message (receiveMessage / receiveCustomMessage, as a server would deliver it) also counts
// as unread. Observers are called on the caller's thread.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalIm {

    /** Login fails with this code when the account or token is empty (the SDK's wrong-password code). */
    public static final int CODE_BAD_LOGIN = 302;

    private static final LocalIm INSTANCE = new LocalIm();

    public static LocalIm get() {
        return INSTANCE;
    }

    private Context context;
    private SDKOptions options;
    private boolean inited;
    boolean notificationOn = true;
    StatusBarNotificationConfig notificationConfig;

    private StatusCode status = StatusCode.UNLOGIN;
    private String account;
    private MsgAttachmentParser parser;
    /** Sessions of each account that logged in: contact id -> session, most recent last. */
    private final Map<String, LinkedHashMap<String, Session>> sessionsByAccount = new HashMap<>();

    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private LocalIm() {
        services.put(AuthService.class, new Auth());
        services.put(AuthServiceObserver.class, (AuthServiceObserver) (observer, register) -> register(statusObservers, observer, register));
        services.put(MsgService.class, new Msg());
        services.put(MsgServiceObserve.class, new MsgServiceObserve() {
            @Override
            public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
                LocalIm.register(receiveObservers, observer, register);
            }

            @Override
            public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
                LocalIm.register(recentObservers, observer, register);
            }
        });
    }

    void config(Context context, SDKOptions options) {
        this.context = context == null ? null : context.getApplicationContext();
        this.options = options;
    }

    void setInited() {
        inited = true;
    }

    public boolean isInited() {
        return inited;
    }

    public Context getContext() {
        return context;
    }

    public SDKOptions getOptions() {
        return options;
    }

    public StatusCode getStatus() {
        return status;
    }

    public String getAccount() {
        return account;
    }

    @SuppressWarnings("unchecked")
    <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            // Only the four services put in the constructor exist here; asking for any other
            // service class throws, while the SDK serves many more.
            throw new IllegalArgumentException("no local IM service " + clazz.getName());
        }
        return (T) service;
    }

    // ---- login ----

    synchronized Future<LoginInfo> login(LoginInfo info) {
        Future<LoginInfo> future = new Future<>();
        // Any non-empty account and token log in at once, with no check of the token, unlike the
        // SDK, which checks the login with its servers and answers later.
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            future.fail(CODE_BAD_LOGIN);
            return future;
        }
        setStatus(StatusCode.LOGINING);
        account = info.getAccount();
        setStatus(StatusCode.LOGINED);
        future.succeed(info);
        return future;
    }

    synchronized void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    private void setStatus(StatusCode code) {
        status = code;
        for (Observer<StatusCode> observer : statusObservers) {
            observer.onEvent(code);
        }
    }

    // ---- messages ----

    /** A text message arriving from another account, as the IM server would deliver it. */
    public void receiveMessage(String fromAccount, String text) {
        receive(new Message(fromAccount, SessionTypeEnum.P2P, fromAccount, text, null, new CustomMessageConfig()));
    }

    /** A custom message arriving from another account; its JSON goes through the app's attachment parser. */
    public void receiveCustomMessage(String fromAccount, String content, String attachmentJson) {
        MsgAttachment attachment = parser == null ? null : parser.parse(attachmentJson);
        receive(new Message(fromAccount, SessionTypeEnum.P2P, fromAccount, content, attachment, new CustomMessageConfig()));
    }

    private void receive(Message message) {
        synchronized (this) {
            // A message arriving while no one is logged in is dropped, whereas the SDK's servers
            // keep messages for an account until its next login.
            if (account == null) {
                return;
            }
            store(message, message.getConfig().enableUnreadCount);
        }
        List<IMMessage> list = Collections.singletonList(message);
        for (Observer<List<IMMessage>> observer : receiveObservers) {
            observer.onEvent(list);
        }
        notifyRecent(message.getSessionId());
    }

    /** Adds the message to its session of the logged-in account. Call with the lock held. */
    private void store(Message message, boolean unread) {
        LinkedHashMap<String, Session> sessions = sessions();
        Session session = sessions.remove(message.getSessionId());
        if (session == null) {
            session = new Session(message.getSessionId(), message.getSessionType());
        }
        sessions.put(session.contactId, session);
        session.messages.add(message);
        if (unread) {
            session.unread++;
        }
    }

    /**
     * Sessions live only in memory and are lost when the process ends, unlike the SDK, which keeps
     * messages and recent contacts in a local store.
     */
    private LinkedHashMap<String, Session> sessions() {
        LinkedHashMap<String, Session> sessions = sessionsByAccount.get(account);
        if (sessions == null) {
            sessions = new LinkedHashMap<>();
            sessionsByAccount.put(account, sessions);
        }
        return sessions;
    }

    private void notifyRecent(String contactId) {
        List<RecentContact> changed = new ArrayList<>();
        synchronized (this) {
            if (account != null && sessions().containsKey(contactId)) {
                changed.add(sessions().get(contactId).snapshot());
            }
        }
        for (Observer<List<RecentContact>> observer : recentObservers) {
            observer.onEvent(changed);
        }
    }

    private static <T> void register(List<T> observers, T observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    private class Auth implements AuthService {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            return LocalIm.this.login(info);
        }

        @Override
        public void logout() {
            LocalIm.this.logout();
        }
    }

    private class Msg implements MsgService {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            // Sending only stores the message in the sender's own session and succeeds at once;
            // nothing reaches the other account, unlike the SDK, which sends the message through
            // its servers.
            Future<Void> future = new Future<>();
            synchronized (LocalIm.this) {
                if (account == null) {
                    future.fail(StatusCode.UNLOGIN.ordinal());
                    return future;
                }
                store((Message) message, false);
            }
            notifyRecent(message.getSessionId());
            future.succeed(null);
            return future;
        }

        @Override
        public InvocationFuture<Void> insertLocalMessage(IMMessage message, String fromAccount) {
            Future<Void> future = new Future<>();
            synchronized (LocalIm.this) {
                if (account == null) {
                    future.fail(StatusCode.UNLOGIN.ordinal());
                    return future;
                }
                Message m = (Message) message;
                m.fromAccount = fromAccount;
                store(m, false);
            }
            notifyRecent(message.getSessionId());
            future.succeed(null);
            return future;
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser attachmentParser) {
            parser = attachmentParser;
        }

        @Override
        public int getTotalUnreadCount() {
            synchronized (LocalIm.this) {
                if (account == null) {
                    return 0;
                }
                int count = 0;
                for (Session session : sessions().values()) {
                    count += session.unread;
                }
                return count;
            }
        }

        @Override
        public void clearAllUnreadCount() {
            List<String> cleared = new ArrayList<>();
            synchronized (LocalIm.this) {
                if (account == null) {
                    return;
                }
                for (Session session : sessions().values()) {
                    if (session.unread > 0) {
                        session.unread = 0;
                        cleared.add(session.contactId);
                    }
                }
            }
            for (String contactId : cleared) {
                notifyRecent(contactId);
            }
        }

        @Override
        public void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
            synchronized (LocalIm.this) {
                Session session = account == null ? null : sessions().get(contactId);
                if (session == null || session.unread == 0) {
                    return;
                }
                session.unread = 0;
            }
            notifyRecent(contactId);
        }

        @Override
        public List<IMMessage> queryMessageListBlock(String contactId, SessionTypeEnum sessionType) {
            synchronized (LocalIm.this) {
                Session session = account == null ? null : sessions().get(contactId);
                return session == null ? new ArrayList<>() : new ArrayList<>(session.messages);
            }
        }

        @Override
        public List<RecentContact> queryRecentContactsBlock() {
            List<RecentContact> list = new ArrayList<>();
            synchronized (LocalIm.this) {
                if (account != null) {
                    for (Session session : sessions().values()) {
                        list.add(0, session.snapshot());
                    }
                }
            }
            return list;
        }
    }

    /** One session: its messages and unread count. */
    private static class Session {
        final String contactId;
        final SessionTypeEnum type;
        final List<IMMessage> messages = new ArrayList<>();
        int unread;

        Session(String contactId, SessionTypeEnum type) {
            this.contactId = contactId;
            this.type = type;
        }

        RecentContact snapshot() {
            final IMMessage last = messages.get(messages.size() - 1);
            final int unreadCount = unread;
            return new RecentContact() {
                @Override
                public String getContactId() {
                    return contactId;
                }

                @Override
                public SessionTypeEnum getSessionType() {
                    return type;
                }

                @Override
                public String getFromAccount() {
                    return last.getFromAccount();
                }

                @Override
                public String getContent() {
                    return last.getContent();
                }

                @Override
                public long getTime() {
                    return last.getTime();
                }

                @Override
                public int getUnreadCount() {
                    return unreadCount;
                }
            };
        }
    }

    /** A message of the local IM. */
    public static class Message implements IMMessage {
        private final String uuid = UUID.randomUUID().toString();
        private final String sessionId;
        private final SessionTypeEnum sessionType;
        private String fromAccount;
        private final String content;
        private final MsgAttachment attachment;
        private final CustomMessageConfig config;
        private final long time = System.currentTimeMillis();

        public Message(String sessionId, SessionTypeEnum sessionType, String fromAccount, String content,
                       MsgAttachment attachment, CustomMessageConfig config) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.fromAccount = fromAccount;
            this.content = content;
            this.attachment = attachment;
            this.config = config;
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public CustomMessageConfig getConfig() {
            return config;
        }

        @Override
        public long getTime() {
            return time;
        }
    }

    /** A request answered at once: the answer waits for the callback when it is set later. */
    static class Future<T> implements AbortableFuture<T> {
        private RequestCallback<T> callback;
        private boolean done;
        private boolean ok;
        private T result;
        private int code;

        void succeed(T value) {
            done = true;
            ok = true;
            result = value;
            deliver();
        }

        void fail(int failCode) {
            done = true;
            code = failCode;
            deliver();
        }

        @Override
        public void setCallback(RequestCallback<T> cb) {
            // The callback runs on the calling thread, and within this call when the answer
            // already exists, as it always does for requests made here; the SDK delivers answers
            // later, after its servers reply.
            callback = cb;
            deliver();
        }

        @Override
        public boolean abort() {
            boolean wasPending = callback != null && !done;
            callback = null;
            return wasPending;
        }

        private void deliver() {
            if (!done || callback == null) {
                return;
            }
            RequestCallback<T> cb = callback;
            callback = null;
            if (ok) {
                cb.onSuccess(result);
            } else {
                cb.onFailed(code);
            }
        }
    }
}
