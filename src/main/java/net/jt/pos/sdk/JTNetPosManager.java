/*
 * Binds to an external Android service and exchanges byte-array requests and replies with it
 * through Messengers. init must run once before getInstance; the constructor binds and rebinds on
 * disconnect. jtdmProcess logs each request, sends it as a Message and routes the reply to a
 * RequestCallback; destroy unbinds and clears the instance so init can build a new one.
 */
package net.jt.pos.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.io.UnsupportedEncodingException;

public class JTNetPosManager {
    private static final String TAG = "JTNetPosManager";
    static JTNetPosManager jtNetPosManager;
    Messenger mService = null;

    /**
     * Static, and jtdmProcess refuses to send while it is false.
     */
    static boolean mBound = false;

    static ServiceConnection mConnection;

    JTNetPosManager(Context context)
    {
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                JTNetPosManager.this.mService = new Messenger(service);
                mBound = true;
                JTNetLog.e(TAG, "onServiceConnected");
                JTNetLog.textLog("ServiceConnection", "onServiceConnected");
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                JTNetPosManager.this.mService = null;
                mBound = false;
                JTNetLog.e(TAG, "onServiceDisconnected");
                JTNetLog.textLog("[ServiceConnection]", "onServiceDisconnected");
                // Rebinds with the Context given to the constructor, so a dropped service is
                // reconnected automatically.
                JTNetPosManager.this.connect(context);
            }
        };
        connect(context);
    }


    private void connect(Context context)
    {
        Intent intent = new Intent();
        intent.setAction("net.jt.pos.demon.JTNetDemon");
        intent.setPackage("net.jt.pos.demon");
        // The explicit intent is limited to the named package; BIND_AUTO_CREATE starts the service
        // if it is not running.
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * SDK 사용전에 정의해줘야함.
     */
    public static void init(Context context)
    {
        // Later calls are ignored while an instance exists, even with a different Context.
        if(jtNetPosManager == null)
        {
            jtNetPosManager = new JTNetPosManager(context);
        }
    }

    public static JTNetPosManager getInstance()
    {
        if(jtNetPosManager == null)
        {
            // Unchecked exception when init has not run, or after destroy.
            throw new RuntimeException("init() required!!!");
        }

        return jtNetPosManager;
    }

    public static boolean isBound()
    {
        return mBound;
    }


    public void destroy(Context context) {

        // unbindService throws IllegalArgumentException for an unregistered connection; this is
        // logged and teardown continues.
        try {
            if (context != null) {
                context.unbindService(mConnection);
            }
        }
        catch (IllegalArgumentException ex) {

            JTNetLog.textLog("IllegalArgument","Jar Destroy : " + ex.getMessage());
        }

        mBound = false;
        jtNetPosManager = null;
    }



    public void jtdmProcess(int LogCode, final byte[] Request, RequestCallback requestCallback)
    {
        jtdmProcess(LogCode,  Request, false, requestCallback);
    }

    public void jtdmProcess(int LogCode, final byte[] Request, int limitTime, RequestCallback requestCallback)
    {
        jtdmProcess(LogCode,  Request, limitTime, false, requestCallback);
    }

    public void jtdmProcess(int LogCode, final byte[] Request, boolean isDemonJob, RequestCallback requestCallback)
    {
        // -1 is the limitTime when the caller gives none; the shorter overloads default isDemonJob
        // to false.
        jtdmProcess(LogCode,  Request, -1, isDemonJob, requestCallback);
    }

    public void jtdmProcess(int LogCode, final byte[] Request, int limitTime, boolean isDemonJob, RequestCallback requestCallback)
    {


        // Not bound yet: the request is dropped and requestCallback is never called, so callers
        // should check isBound first.
        if (!mBound)
        {
            JTNetLog.textLog("jtdmProcess", "!mBound");
            return;
        }

        // what carries the request code and arg1 the time limit; the LIMIT_TIME bundle key is not
        // used.
        Message msg = Message.obtain(null, LogCode, limitTime, 0);

        // new Handler() attaches to the calling thread's Looper, so the reply and callback run on
        // that thread, which must have one.
        Messenger mMessenger = new Messenger(new Handler(){
            @Override
            public void handleMessage(Message msg)
            {
                if(requestCallback != null)
                {
                    try 
            {
                        // The reply is decoded as EUC-KR, falling back to the platform charset,
                        // and logged under DAEMON_POS, so it is masked only for the request codes
                        // WriteLog lists.
                        JTNetLog.textLog(LogCode, "DAEMON_POS", new String(msg.getData().getByteArray(JTNetPosManager.BUNDLE.KEY.RESPONSE_MSG.name()), "euc-kr"));
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        JTNetLog.textLog(LogCode, "DAEMON_POS", new String(msg.getData().getByteArray(JTNetPosManager.BUNDLE.KEY.RESPONSE_MSG.name())));
                    }
                    requestCallback.onResponse(msg);
                }
                else 
            {
                    JTNetLog.textLog("DAEMON_POS", "requestCallback is null");
                }
            }
        });

        Bundle bundle = new Bundle();
        // Bundle keys are the KEY constant names, so renaming a constant changes what the service
        // must read.
        bundle.putParcelable(BUNDLE.KEY.MESSENGER.name(), mMessenger);
        bundle.putBoolean(BUNDLE.KEY.IS_DEMON_JOB.name(), isDemonJob);
        bundle.putByteArray(BUNDLE.KEY.REQUEST_MSG.name(), Request);
        msg.setData(bundle);

        try
        {
            if(Request == null)
            {
                JTNetLog.textLog(LogCode, "POS_DAEMON", String.format("Request Code [%d]", LogCode));
            }
            else
            {
                // Logged under POS_DAEMON, so the request text is always masked.
                JTNetLog.textLog(LogCode, "POS_DAEMON", new String(Request, "euc-kr"));
            }
        }
        catch (UnsupportedEncodingException e)
        {
            if(Request == null)
            {
                JTNetLog.textLog(LogCode, "POS_DAEMON", String.format("Request Code [%d]", LogCode));
            }
            else
            {
                JTNetLog.textLog(LogCode, "POS_DAEMON", new String(Request));
            }
        }

        try
        {
            // A RemoteException is logged and swallowed; the callback is then never invoked.
            mService.send(msg);
        }
        catch (RemoteException e)
        {
            JTNetLog.textLog("POS_DAEMON", "mService Send Remote Exception");
            e.printStackTrace();
        }

    }

    public interface RequestCallback
    {
        public void onResponse(Message msg);
    }

    public static class BUNDLE
    {
        public enum KEY
        {
            REQUEST_MSG,
            RESPONSE_MSG,
            MESSENGER,
            IS_DEMON_JOB,
            LIMIT_TIME,
            IS_SIGN_PAD_VIEW_WRITABLE,
            EXCEPTION,
            RESULT
        }
    }


}
